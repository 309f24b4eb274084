/*
 * Shows a sheet where the user picks a new avatar from the camera or the gallery, or removes the
 * current one. Taps are forwarded to the presenter, which is attached from onStart to onStop and
 * reaches back through the AvatarView callbacks requestGallery and openCamera. Each picker runs
 * through an activity-result launcher. A successful result is handed to the host activity's
 * Listener as a URI string, and then the sheet dismisses. The binding is only valid between
 * onCreateView and onDestroyView, so view work belongs in that window.
 */
package gartetra.trendy.ui.profile;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.binding.ItemRowBinding;
import edit.AvatarPresenter;
import edit.AvatarView;
import app.integration.Permissions;
import app.profile.ProfileSheetBase;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

public final class AvatarPickerFragment extends ProfileSheetBase implements AvatarView {

    public interface Listener {
        void onPhotoSelected(final String photoUrl);
        void notifyRefresh();
    }


    @Inject public AvatarPresenter presenter;
    private Listener listener;
    private ItemRowBinding binding;
    private Uri photoUri;
    private File photoFile;

    
    /**
     * The launchers are field initializers so they are registered before the fragment is created,
     * which registerForActivityResult requires. TakePicture reports true only when the camera app
     * saved an image to the URI that openCamera prepared in photoUri.
     */
    private final ActivityResultLauncher<Uri> cameraLauncher =
            registerForActivityResult(
                new ActivityResultContracts.TakePicture(),
                result -> {
                    if (result && photoUri != null) {
                        if (listener != null) {
                            listener.onPhotoSelected(photoUri.toString());
                        }

                        dismiss();
                    }
                });


    
    /**
     * GetContent yields null when the user backs out of the picker, so a cancel leaves the sheet
     * open instead of dismissing it.
     */
    private final ActivityResultLauncher<String> galleryLauncher =
            registerForActivityResult(
                new ActivityResultContracts.GetContent(),
                result -> {
                    if (result != null) {
                        if (listener != null) {
                            listener.onPhotoSelected(result.toString());
                        }

                        dismiss();
                    }
                });


    
    /**
     * A denied permission does nothing, so the sheet stays open and the user can try again or
     * choose another option.
     */
    private final ActivityResultLauncher<String> storagePermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    isAllowed -> {
                        if (isAllowed) {
                            openGallery();
                        }
                    });





    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // If the host activity does not implement Listener, picks are dropped silently, but the
        // launcher callbacks still dismiss the sheet.
        if (context instanceof Listener) {
            listener = (Listener)context;
        }
    }

    @Override
    public void onDismiss() {
        // The host is told to refresh before the sheet closes, so it can reload the profile after
        // a dismissal.
        if (listener != null) {
            listener.notifyRefresh();
        }

        dismiss();
    }

    public final AvatarPresenter getPresenter() { return presenter; }


    @Nullable @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        binding = ItemRowBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing the binding stops the fragment from holding the destroyed view hierarchy, which
        // may outlive its views.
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

        // The presenter only has a view while the fragment is started, so its callbacks land on a
        // live sheet.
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

        // The feature camera.any matches a front or a back camera. Without one, the camera row and
        // its divider are hidden.
        final boolean hasCamera =
                requireActivity().getPackageManager().hasSystemFeature("android.hardware.camera.any");

        binding.divider.setVisibility(hasCamera ? View.VISIBLE : View.GONE);
        binding.titleView.setVisibility(hasCamera ? View.VISIBLE : View.GONE);
        binding.closeButton.setOnClickListener(this::onCloseClick);
        // captionView removes the avatar, titleView opens the camera and subtitleView opens the
        // gallery.
        binding.captionView.setOnClickListener(this::onRemoveAvatarClick);
        binding.titleView.setOnClickListener(this::onCameraClick);
        binding.subtitleView.setOnClickListener(this::onGalleryClick);
    }


    private void onCloseClick(final View view) {
        dismiss();
    }

    private void onRemoveAvatarClick(final View view) {
        presenter.onRemoveAvatarClicked();
    }

    private void onCameraClick(final View view) {
        presenter.onCameraClicked();
    }

    private void onGalleryClick(final View view) {
        presenter.onGalleryClicked();
    }



    @Override
    public void requestGallery() {
        final var permission = Permissions.storagePermission();

        // Runtime permissions only exist from API 23 (M). Below that the permission is granted at
        // install time, so the gallery opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {

            storagePermissionLauncher.launch(permission);
        } else {
            openGallery();
        }
    }

    private void openGallery() {
        galleryLauncher.launch("image/*");
    }

    @Override
    public void openCamera() {
        try {
            // createTempFile adds a unique part to the name, for example avatar12345.jpg, in the
            // app cache directory. The camera app gets write access through the content URI, not
            // through the file path.
            photoFile = File.createTempFile("avatar", ".jpg", requireContext().getCacheDir());
            // getUriForFile throws IllegalArgumentException unless this authority belongs to a
            // FileProvider that serves the cache directory.
            photoUri = FileProvider.getUriForFile(requireContext(), "gartetra.trendy.fileprovider", photoFile);

            cameraLauncher.launch(photoUri);
        } catch (final IOException ex) {
            // An IOException from creating the temp file leaves the method unchecked, so
            // openCamera can keep the interface signature without a throws clause.
            throw AvatarPickerFragment.<RuntimeException>sneakyThrow(ex);
        }
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // T is erased, so the cast does nothing at runtime and the original exception propagates
        // unchanged. The RuntimeException return type only lets callers write throw so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
