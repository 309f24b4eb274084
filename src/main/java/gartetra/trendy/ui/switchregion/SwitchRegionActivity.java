/*
 * Screen for choosing a region, driven by SwitchRegionPresenter through the SwitchRegionView
 * callbacks. onCreate inflates the layout, wires the back button and attaches the presenter. It
 * then fills a RecyclerView whose LanguageAdapter sends each pick to presenter.switchRegion
 * through SwitchRegionFunction. The presenter reacts with showRegion, which redraws the button
 * text and flag in the chosen language, or with openMainScreen; it is detached in onDestroy and
 * notified in onResume.
 */
package gartetra.trendy.ui.switchregion;

import app.res.DrawableRes;
import app.res.MessageType;

import app.binding.ButtonImageListBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gartetra.trendy.ui.main.MainActivity;

import app.binding2.LocaleManager;

import ui.language.LanguageAdapter;

import regionswitch.SwitchRegionPresenter;
import regionswitch.SwitchRegionView;

public final class SwitchRegionActivity extends SwitchRegionBaseActivity implements SwitchRegionView {

    /**
     * Read only through getPresenter; every use assumes it is already set when onCreate's body
     * runs.
     */
    public SwitchRegionPresenter presenter;
    private ButtonImageListBinding binding;

    private static final void onBackClick(SwitchRegionActivity this$0, View it) {
        this$0.getPresenter().onBackClicked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass onCreate runs first, giving injection the chance to set presenter before
        // it is used below.
        super.onCreate(savedInstanceState);
        this.binding = ButtonImageListBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        this.binding.button.setOnClickListener((View view) -> SwitchRegionActivity.onBackClick(this, view));
        // Attached only after binding is assigned, so a view callback made during attach already
        // finds binding set.
        this.getPresenter().attach(this);
        RecyclerView recyclerView = this.binding.recyclerView;
        recyclerView.setHasFixedSize(true);
        // The adapter receives a function reference, so each selected item string goes straight to
        // presenter.switchRegion.
        recyclerView.setAdapter(new LanguageAdapter(new SwitchRegionFunction(this.getPresenter())));
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, so the presenter stops calling into this view before
        // teardown.
        this.getPresenter().detach();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.getPresenter().onResume();
    }

    @Override
    public void openMainScreen() {
        this.startActivity(MainActivity.Launcher.createIntent(this, null));
        // Finishing takes this screen off the back stack once the main screen has been started.
        this.finish();
    }

    @Override
    public void showRegion(String lang) {
        // Texts and images are loaded from a context using the chosen language.
        Context context = LocaleManager.INSTANCE.setLanguage(this, lang, false);
        // The text and the flag below both come from the localized context, not from this
        // activity's own resources.
        this.binding.button.setText(context.getText(MessageType.MESSAGE_SWITCH_REGION));
        Drawable drawable = ContextCompat.getDrawable(context, DrawableRes.REGION_FLAG);
        this.binding.imageView.setImageDrawable(drawable);
    }

    public final SwitchRegionPresenter getPresenter() {
        return this.presenter;
    }
}
