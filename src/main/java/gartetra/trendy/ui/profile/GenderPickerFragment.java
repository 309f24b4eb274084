/*
 * Shows a dialog where the user picks a gender. Taps on the two options go to the presenter's
 * selectGender. The presenter, attached from onStart to onStop, answers through showGender to mark
 * the current choice and onGenderChosen to confirm it. A confirmed choice goes to the host
 * activity's Listener, and then the dialog dismisses. The binding exists only between onCreateView
 * and onDestroyView, so view callbacks are only valid while the view is alive.
 */
package gartetra.trendy.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.ToolbarBinding;
import edit.GenderPresenter;
import edit.GenderView;
import app.profile.ProfileDialogBase;
import app.session.Gender;

import javax.inject.Inject;

public final class GenderPickerFragment extends ProfileDialogBase implements GenderView {

    public interface Listener {

        void onGenderSelected(final Gender gender);
    }


    @Inject public GenderPresenter presenter;
    private Listener listener;
    private ToolbarBinding binding;

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);

        if (context instanceof Listener) {
            // The listener is set only when the host activity implements Listener. Otherwise
            // onGenderChosen still dismisses the dialog but reports nothing.
            listener = (Listener)context;
        }
    }

    public final GenderPresenter getPresenter() { return presenter; }

    @Override
    public void showGender(final Gender gender) {
        // The bottom icon marks MALE and the top icon marks FEMALE. Any other value, such as null,
        // hides both.
        binding.bottomIcon.setVisibility(gender == Gender.MALE ? View.VISIBLE : View.GONE);
        binding.topIcon.setVisibility(gender == Gender.FEMALE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGenderChosen(final Gender gender) {
        if (listener != null) {
            listener.onGenderSelected(gender);
        }

        // The dialog closes after a choice whether or not a listener received it.
        dismiss();
    }


    @Nullable @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        binding = ToolbarBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropping the binding here keeps showGender from touching views after the view is
        // destroyed, but a call after this point would throw NullPointerException.
        binding = null;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Attaching in onStart, after onViewCreated, means showGender can safely use the binding
        // as soon as the presenter calls it.
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        presenter.detachView();
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        binding.button.setOnClickListener(this::onCloseClick);
        // The left layout selects FEMALE and the right layout selects MALE, matching the handlers
        // below.
        binding.leftLayout.setOnClickListener(this::onFemaleClick);
        binding.rightLayout.setOnClickListener(this::onMaleClick);
    }


    private void onCloseClick(final View view) {
        dismiss();
    }

    private void onFemaleClick(final View view) {
        presenter.selectGender(Gender.FEMALE);
    }

    private void onMaleClick(final View view) {
        presenter.selectGender(Gender.MALE);
    }
}
