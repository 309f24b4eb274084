package app.veldenix;

import app.binding2.AnalyticsTracker;
import app.fragments.FragmentViewModels;
import app.integration.Permissions;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.events.EventObserver;

import app.analytics.AnalyticsScreen;

import settings.OpenAppSettingsContract;

import H5.l_2;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gartetra.trendy.network.model.VeldeNixImageItem;
import gartetra.trendy.ui.veldenix.results.VeldeNixResultsActivity;

import java.io.File;

import search.ui.VeldeNixHomepageAdapter;

import t5.r_2;

/**
 * Visual search home screen. It gets a photo from the camera or gallery, handles the camera
 * permission, and opens the results screen.
 */
public final class VeldeNixFragment extends HiltFragmentBeta {

    public AnalyticsTracker analyticsUtils;

    private RecyclerView homepageList;

    private View searchDisabledLayout;

    private VeldeNixHomepageAdapter homepageAdapter;

    private final t5.f_2 viewModel;

    /**
     * Holds the content URI given to the camera until a successful capture reports back. After
     * that it is cleared.
     */
    private Uri pendingPhotoUri;

    private final e.b_2 galleryLauncher;

    private final e.b_2 cameraLauncher;

    private final String cameraPermission;

    private final e.b_2 settingsLauncher;

    private final e.b_2 permissionLauncher;

    /**
     * All result launchers are registered in the constructor. AndroidX requires
     * registerForActivityResult before the fragment is created, and a later call throws.
     */
    public VeldeNixFragment() {
        FragmentOwnerProvider fragmentOwner = new FragmentOwnerProvider(this);
        final t5.f_2 stablevmViewModel$delegate = t5.g_2.b(t5.j_2.NONE, new StoreOwnerProvider(fragmentOwner));
        this.viewModel = FragmentViewModels.fragmentViewModels(this, H5.z_2.b(VeldeNixHomeViewModel.class), new ViewModelStoreProvider(stablevmViewModel$delegate), new CreationExtrasProvider(null, stablevmViewModel$delegate), new FactoryProvider(this, stablevmViewModel$delegate));
        e.b_2 launcher = this.registerForActivityResult(new f.b_2(), (result) -> onGalleryImagePicked(this, (Uri) result));
        l_2.e(launcher, "registerForActivityResult(...)");
        this.galleryLauncher = launcher;
        launcher = this.registerForActivityResult(new f.f_2(), (result) -> onPhotoCaptured(this, (Boolean) result));
        l_2.e(launcher, "registerForActivityResult(...)");
        this.cameraLauncher = launcher;
        // The required permission is resolved once per fragment instance.
        this.cameraPermission = Permissions.cameraPermission();
        launcher = this.registerForActivityResult(new OpenAppSettingsContract(), (result) -> onReturnFromSettings(this, (r_2) result));
        l_2.e(launcher, "registerForActivityResult(...)");
        this.settingsLauncher = launcher;
        launcher = this.registerForActivityResult(new f.d_2(), (result) -> onCameraPermissionGranted(this, (Boolean) result));
        l_2.e(launcher, "registerForActivityResult(...)");
        this.permissionLauncher = launcher;
    }

    /**
     * Every call creates a new JPEG in the cache directory and hands its content URI to
     * cameraLauncher. Files are never deleted here.
     */
    private final void launchCameraWithTempFile() {
        try {
            File photoFile = File.createTempFile("veldenix", ".jpg", this.requireContext().getCacheDir());
            this.pendingPhotoUri = FileProvider.getUriForFile(this.requireContext(), "com.example.app.fileprovider", photoFile);
            this.cameraLauncher.a(this.pendingPhotoUri);
        } catch (Throwable thrown) {
            // Any failure, including an IOException from creating the temp file, propagates
            // unchecked to the caller.
            throw sneakyThrow(thrown);
        }
    }

    private final void openAppSettings() {
        // The settings contract receives this app's package name.
        this.settingsLauncher.a(this.G4().getPackageName());
    }

    /**
     * A denial is ignored. Only a grant reloads.
     */
    private static final void onCameraPermissionGranted(VeldeNixFragment this$0, Boolean isGranted) {
        l_2.f(this$0, "this$0");
        l_2.f(isGranted, "isGranted");
        if (isGranted) {
            this$0.getViewModel().reloadScreenshots();
        }

    }

    /**
     * Only a successful capture with a pending URI is forwarded. The URI is then cleared, so a
     * repeated callback cannot resend it. After a failed capture the URI stays set.
     */
    private static final void onPhotoCaptured(VeldeNixFragment this$0, Boolean isSuccess) {
        l_2.f(this$0, "this$0");
        l_2.f(isSuccess, "isSuccess");
        if (isSuccess) {
            Uri photoUri = this$0.pendingPhotoUri;
            if (photoUri != null) {
                VeldeNixHomeViewModel homeViewModel = this$0.getViewModel();
                String uriString = photoUri.toString();
                l_2.e(uriString, "toString(...)");
                homeViewModel.onPhotoUriPicked(uriString);
                this$0.pendingPhotoUri = null;
            }
        }

    }

    /**
     * The settings screen returns no result, so the permission is checked again here. 0 is
     * PERMISSION_GRANTED.
     */
    private static final void onReturnFromSettings(VeldeNixFragment this$0, r_2 it) {
        l_2.f(this$0, "this$0");
        int permissionState = ContextCompat.checkSelfPermission(this$0.requireContext(), this$0.cameraPermission);
        if (permissionState == 0) {
            this$0.getViewModel().reloadScreenshots();
        }

    }

    /**
     * A null URI means no image came back, and nothing is forwarded. Gallery images go to
     * onPhotoUriReceived, camera photos to onPhotoUriPicked.
     */
    private static final void onGalleryImagePicked(VeldeNixFragment this$0, Uri uri) {
        l_2.f(this$0, "this$0");
        if (uri != null) {
            VeldeNixHomeViewModel homeViewModel = this$0.getViewModel();
            String uriString = uri.toString();
            l_2.e(uriString, "toString(...)");
            homeViewModel.onPhotoUriReceived(uriString);
        }

    }

    private final VeldeNixHomeViewModel getViewModel() {
        return (VeldeNixHomeViewModel)this.viewModel.getValue();
    }

    /**
     * Every observer is bound to the view lifecycle owner, not the fragment, so this must run
     * after the view exists.
     */
    private final void observeViewModel() {
        this.getViewModel().getUploadClickEvent().i(this.getViewLifecycleOwner(), new EventObserver(value -> observeViewModel$lambda$1(this, (r_2) value)));
        this.getViewModel().getPhotoUriEvent().i(this.getViewLifecycleOwner(), new EventObserver(value -> observeViewModel$lambda$2(this, (String) value)));
        this.getViewModel().getRecentClickEvent().i(this.getViewLifecycleOwner(), new EventObserver(value -> observeViewModel$lambda$3(this, (VeldeNixImageItem) value)));
        this.getViewModel().getTryOutfitEvent().i(this.getViewLifecycleOwner(), new EventObserver(value -> observeViewModel$lambda$4(this, (VeldeNixImageItem) value)));
        this.getViewModel().getCameraEvent().i(this.getViewLifecycleOwner(), new EventObserver(value -> observeViewModel$lambda$5(this, (r_2) value)));
        this.getViewModel().getShowAllEvent().i(this.getViewLifecycleOwner(), new EventObserver(value -> observeViewModel$lambda$6(this, (r_2) value)));
        this.getViewModel().getPermissionErrorState().i(this.getViewLifecycleOwner(), new FunctionObserver(value -> observeViewModel$lambda$7(this, (Boolean) value)));
        this.getViewModel().getHomepageState().i(this.getViewLifecycleOwner(), new FunctionObserver(value -> observeViewModel$lambda$8(this, (VeldeNixHomepageData) value)));
    }

    /**
     * An upload click starts the camera capture.
     */
    private static final r_2 observeViewModel$lambda$1(VeldeNixFragment this$0, r_2 it) {
        l_2.f(this$0, "this$0");
        l_2.f(it, "it");
        this$0.launchCameraWithTempFile();
        return r_2.a;
    }

    /**
     * The URI string from the view model is parsed back into a Uri for the results intent.
     */
    private static final r_2 observeViewModel$lambda$2(VeldeNixFragment this$0, String uriString) {
        l_2.f(this$0, "this$0");
        l_2.f(uriString, "uriString");
        VeldeNixResultsActivity.IntentFactory intentFactory = VeldeNixResultsActivity.Companion;
        Context context = this$0.requireContext();
        l_2.e(context, "requireContext(...)");
        Uri uri = Uri.parse(uriString);
        l_2.e(uri, "parse(...)");
        this$0.W4(intentFactory.createFileUriIntent(context, uri));
        return r_2.a;
    }

    private static final r_2 observeViewModel$lambda$3(VeldeNixFragment this$0, VeldeNixImageItem it) {
        l_2.f(this$0, "this$0");
        l_2.f(it, "item");
        VeldeNixResultsActivity.IntentFactory intentFactory = VeldeNixResultsActivity.Companion;
        Context context = this$0.requireContext();
        l_2.e(context, "requireContext(...)");
        this$0.W4(intentFactory.createImageIntent(context, it.getImageId()));
        return r_2.a;
    }

    /**
     * Behaves exactly like a recent-item click and opens the same image intent.
     */
    private static final r_2 observeViewModel$lambda$4(VeldeNixFragment this$0, VeldeNixImageItem it) {
        l_2.f(this$0, "this$0");
        l_2.f(it, "item");
        VeldeNixResultsActivity.IntentFactory intentFactory = VeldeNixResultsActivity.Companion;
        Context context = this$0.requireContext();
        l_2.e(context, "requireContext(...)");
        this$0.W4(intentFactory.createImageIntent(context, it.getImageId()));
        return r_2.a;
    }

    /**
     * A camera event opens the gallery, limited to image MIME types.
     */
    private static final r_2 observeViewModel$lambda$5(VeldeNixFragment this$0, r_2 it) {
        l_2.f(this$0, "this$0");
        l_2.f(it, "it");
        this$0.galleryLauncher.a("image/*");
        return r_2.a;
    }

    /**
     * The rationale check is false both before the first request and after the user chose not to
     * be asked again. Here false always opens app settings, and true requests again.
     */
    private static final r_2 observeViewModel$lambda$6(VeldeNixFragment this$0, r_2 it) {
        l_2.f(this$0, "this$0");
        l_2.f(it, "it");
        if (!this$0.shouldShowRequestPermissionRationale(this$0.cameraPermission)) {
            this$0.openAppSettings();
        } else {
            this$0.permissionLauncher.a(this$0.cameraPermission);
        }

        return r_2.a;
    }

    /**
     * A null value fails on unboxing. 0 is VISIBLE and 8 is GONE.
     */
    private static final r_2 observeViewModel$lambda$7(VeldeNixFragment this$0, Boolean isDisabled) {
        l_2.f(this$0, "this$0");
        View disabledLayout = this$0.searchDisabledLayout;
        if (disabledLayout == null) {
            l_2.t("searchDisabledLayout");
            disabledLayout = null;
        }

        int visibility;
        if (isDisabled) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        disabledLayout.setVisibility(visibility);
        View list = this$0.homepageList;
        if (list == null) {
            l_2.t("homepageList");
            list = null;
        }

        View currentLayout = this$0.searchDisabledLayout;
        if (currentLayout == null) {
            l_2.t("searchDisabledLayout");
            currentLayout = null;
        }

        // The list is shown only while the disabled layout is gone.
        if (currentLayout.getVisibility() == 8) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        list.setVisibility(visibility);
        return r_2.a;
    }

    /**
     * Null states are ignored. The permission is read on every update, so the adapter reflects
     * grants made since the last update.
     */
    private static final r_2 observeViewModel$lambda$8(VeldeNixFragment this$0, VeldeNixHomepageData pageData) {
        l_2.f(this$0, "this$0");
        if (pageData != null) {
            boolean isGranted = ContextCompat.checkSelfPermission(this$0.requireContext(), this$0.cameraPermission) == 0;
            VeldeNixHomepageAdapter adapter = this$0.homepageAdapter;
            if (adapter == null) {
                l_2.t("homepageAdapter");
                adapter = null;
            }

            adapter.updateItems(pageData, isGranted);
        }

        return r_2.a;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        l_2.f(inflater, "inflater");
        // The layout is inflated without attaching it. The fragment machinery adds the returned
        // view.
        return inflater.inflate(LayoutIds.Z, container, false);
    }

    /**
     * Every call sends a screen view and refreshes the view model.
     */
    @Override
    public void Z3() {
        super.Z3();
        this.getAnalyticsUtils().sendScreenView(AnalyticsScreen.VISUAL_SEARCH_HOMEPAGE);
        this.getViewModel().refresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        l_2.f(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.homepageList = view.findViewById(ViewIds.B0);
        this.searchDisabledLayout = view.findViewById(ViewIds.G2);
        RecyclerView list = this.homepageList;
        if (list == null) {
            l_2.t("homepageList");
            list = null;
        }

        // The list's own size does not depend on its adapter contents.
        list.setHasFixedSize(true);
        list = this.homepageList;
        if (list == null) {
            l_2.t("homepageList");
            list = null;
        }

        Context context = this.requireContext();
        list.setLayoutManager(new LinearLayoutManager(context));
        Object adapterCompanion = VeldeNixHomepageAdapter.Companion;
        Context adapterContext = this.requireContext();
        l_2.e(adapterContext, "requireContext(...)");
        VeldeNixHomeViewModel homeViewModel = this.getViewModel();
        // Each new view gets its own adapter, built from the current context and the view model.
        this.homepageAdapter = new VeldeNixHomepageAdapter(adapterContext, homeViewModel);
        list = this.homepageList;
        if (list == null) {
            l_2.t("homepageList");
            list = null;
        }

        VeldeNixHomepageAdapter adapter = this.homepageAdapter;
        if (adapter == null) {
            l_2.t("homepageAdapter");
            adapter = null;
        }

        list.setAdapter(adapter);
        list = this.homepageList;
        if (list == null) {
            l_2.t("homepageList");
            list = null;
        }

        context = this.requireContext();
        l_2.e(context, "requireContext(...)");
        list.j(new HorizontalDividerDecoration(context));
        // Observers attach last because their callbacks use the list, the disabled layout and the
        // adapter set above.
        this.observeViewModel();
    }

    public final AnalyticsTracker getAnalyticsUtils() {
        AnalyticsTracker tracker = this.analyticsUtils;
        if (tracker != null) {
            return tracker;
        }
        l_2.t("analyticsUtils");
        return null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original Throwable is thrown unchanged.
        throw (T) thrown;
    }
}
