/*
 * Runs the visual-search home screen: a homepage list fed by VeldeNixHomeViewModel, plus a layout
 * shown when search is disabled. The constructor registers four activity-result launchers (gallery
 * picker, camera capture, app settings and camera permission) and sets up the lazily created view
 * model. onViewCreated finds the views and builds the adapter and divider, then subscribes to the
 * view model. Its one-shot events start the camera, the gallery, the results activity or a
 * permission flow, and its state toggles the disabled layout and refreshes the adapter. Launcher
 * results flow back into the view model.
 */
package app.veldenix;

import app.binding2.AnalyticsTracker;
import app.fragments.FragmentViewModels;
import app.integration.Permissions;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.events.EventObserver;

import app.analytics.AnalyticsScreen;

import settings.OpenAppSettingsContract;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gartetra.trendy.network.model.VeldeNixImageItem;
import gartetra.trendy.ui.veldenix.results.VeldeNixResultsActivity;

import java.io.File;

import search.ui.VeldeNixHomepageAdapter;

import kotlin.Unit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

public final class VeldeNixFragment extends HiltFragmentBeta {

    /**
     * Public so the injector classes can assign it directly; getAnalyticsUtils throws until it is
     * set.
     */
    public AnalyticsTracker analyticsUtils;

    /**
     * These views and the adapter are assigned in onViewCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private RecyclerView homepageList;

    private View searchDisabledLayout;

    private VeldeNixHomepageAdapter homepageAdapter;

    /**
     * Created on the first getViewModel call through FragmentViewModels, using the providers built
     * in the constructor.
     */
    private final Lazy viewModel;

    /**
     * Content URI of the temp file handed to the camera; it is kept until a successful capture
     * result is forwarded, then cleared.
     */
    private Uri pendingPhotoUri;

    private final ActivityResultLauncher galleryLauncher;

    private final ActivityResultLauncher cameraLauncher;

    private final String cameraPermission;

    private final ActivityResultLauncher settingsLauncher;

    private final ActivityResultLauncher permissionLauncher;

    public VeldeNixFragment() {
        // FragmentOwnerProvider yields this fragment, StoreOwnerProvider casts it to a
        // ViewModelStoreOwner, and the lazy below caches that owner.
        FragmentOwnerProvider fragmentOwner = new FragmentOwnerProvider(this);
        // LazyThreadSafetyMode.NONE skips locking, so the owner must be read from a single thread
        // only.
        final Lazy stablevmViewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(fragmentOwner));
        // The store, extras and factory providers share one lazy owner, so the view model's store
        // and creation inputs come from the same place.
        this.viewModel = FragmentViewModels.fragmentViewModels(this, Reflection.getOrCreateKotlinClass(VeldeNixHomeViewModel.class), new ViewModelStoreProvider(stablevmViewModel$delegate), new CreationExtrasProvider(null, stablevmViewModel$delegate), new FactoryProvider(this, stablevmViewModel$delegate));
        // Launchers are registered here because registerForActivityResult must be called before
        // the fragment is created; GetContent yields a null Uri when the user cancels.
        ActivityResultLauncher launcher = this.registerForActivityResult(new ActivityResultContracts.GetContent(), (result) -> onGalleryImagePicked(this, (Uri) result));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.galleryLauncher = launcher;
        // TakePicture writes into the URI passed to launch and reports only a success Boolean,
        // which is why pendingPhotoUri is kept.
        launcher = this.registerForActivityResult(new ActivityResultContracts.TakePicture(), (result) -> onPhotoCaptured(this, (Boolean) result));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.cameraLauncher = launcher;
        this.cameraPermission = Permissions.cameraPermission();
        // The settings contract returns no data, so its handler checks the permission again
        // itself.
        launcher = this.registerForActivityResult(new OpenAppSettingsContract(), (result) -> onReturnFromSettings(this, (Unit) result));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.settingsLauncher = launcher;
        launcher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), (result) -> onCameraPermissionGranted(this, (Boolean) result));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.permissionLauncher = launcher;
    }

    private final void launchCameraWithTempFile() {
        try {
            // createTempFile builds a unique name from the prefix and suffix in the cache
            // directory, so repeated captures never overwrite each other.
            File photoFile = File.createTempFile("veldenix", ".jpg", this.requireContext().getCacheDir());
            // getUriForFile throws IllegalArgumentException unless this authority matches a
            // FileProvider declared in the manifest. The URI is saved before launching so the
            // result callback can find it.
            this.pendingPhotoUri = FileProvider.getUriForFile(this.requireContext(), "gartetra.trendy.fileprovider", photoFile);
            this.cameraLauncher.launch(this.pendingPhotoUri);
        } catch (Throwable thrown) {
            // IOException from createTempFile is a checked exception; sneakyThrow rethrows it
            // unchanged without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    private final void openAppSettings() {
        // The package name is the input passed to OpenAppSettingsContract.
        this.settingsLauncher.launch(this.requireContext().getPackageName());
    }

    private static final void onCameraPermissionGranted(VeldeNixFragment this$0, Boolean isGranted) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(isGranted, "isGranted");
        // Only a grant triggers reloadScreenshots; a denial leaves the screen as it is.
        if (isGranted) {
            this$0.getViewModel().reloadScreenshots();
        }

    }

    private static final void onPhotoCaptured(VeldeNixFragment this$0, Boolean isSuccess) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(isSuccess, "isSuccess");
        // A cancelled or failed capture, or a missing pending URI, sends nothing to the view
        // model.
        if (isSuccess) {
            Uri photoUri = this$0.pendingPhotoUri;
            if (photoUri != null) {
                VeldeNixHomeViewModel homeViewModel = this$0.getViewModel();
                String uriString = photoUri.toString();
                Intrinsics.checkNotNullExpressionValue(uriString, "toString(...)");
                homeViewModel.onPhotoUriPicked(uriString);
                // Cleared after forwarding so that a later result does not send the same photo
                // again.
                this$0.pendingPhotoUri = null;
            }
        }

    }

    private static final void onReturnFromSettings(VeldeNixFragment this$0, Unit it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int permissionState = ContextCompat.checkSelfPermission(this$0.requireContext(), this$0.cameraPermission);
        // 0 is PackageManager.PERMISSION_GRANTED; the user may have granted the camera in
        // settings, and the screen reloads only in that case.
        if (permissionState == 0) {
            this$0.getViewModel().reloadScreenshots();
        }

    }

    private static final void onGalleryImagePicked(VeldeNixFragment this$0, Uri uri) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Null means the picker closed without a choice. Gallery picks go to onPhotoUriReceived,
        // while camera shots go to onPhotoUriPicked.
        if (uri != null) {
            VeldeNixHomeViewModel homeViewModel = this$0.getViewModel();
            String uriString = uri.toString();
            Intrinsics.checkNotNullExpressionValue(uriString, "toString(...)");
            homeViewModel.onPhotoUriReceived(uriString);
        }

    }

    /**
     * Creates the view model on the first call; later calls return the same instance.
     */
    private final VeldeNixHomeViewModel getViewModel() {
        return (VeldeNixHomeViewModel)this.viewModel.getValue();
    }

    private final void observeViewModel() {
        // Each observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed and added again on the next onViewCreated. EventObserver wraps the one-shot
        // events, and FunctionObserver wraps the state streams.
        this.getViewModel().getUploadClickEvent().observe(this.getViewLifecycleOwner(), new EventObserver(value -> observeViewModel$lambda$1(this, (Unit) value)));
        this.getViewModel().getPhotoUriEvent().observe(this.getViewLifecycleOwner(), new EventObserver(value -> observeViewModel$lambda$2(this, (String) value)));
        this.getViewModel().getRecentClickEvent().observe(this.getViewLifecycleOwner(), new EventObserver(value -> observeViewModel$lambda$3(this, (VeldeNixImageItem) value)));
        this.getViewModel().getTryOutfitEvent().observe(this.getViewLifecycleOwner(), new EventObserver(value -> observeViewModel$lambda$4(this, (VeldeNixImageItem) value)));
        this.getViewModel().getCameraEvent().observe(this.getViewLifecycleOwner(), new EventObserver(value -> observeViewModel$lambda$5(this, (Unit) value)));
        this.getViewModel().getShowAllEvent().observe(this.getViewLifecycleOwner(), new EventObserver(value -> observeViewModel$lambda$6(this, (Unit) value)));
        this.getViewModel().getPermissionErrorState().observe(this.getViewLifecycleOwner(), new FunctionObserver(value -> observeViewModel$lambda$7(this, (Boolean) value)));
        this.getViewModel().getHomepageState().observe(this.getViewLifecycleOwner(), new FunctionObserver(value -> observeViewModel$lambda$8(this, (VeldeNixHomepageData) value)));
    }

    private static final Unit observeViewModel$lambda$1(VeldeNixFragment this$0, Unit it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // An upload click starts a camera capture into a new temp file.
        this$0.launchCameraWithTempFile();
        return Unit.INSTANCE;
    }

    private static final Unit observeViewModel$lambda$2(VeldeNixFragment this$0, String uriString) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(uriString, "uriString");
        VeldeNixResultsActivity.IntentFactory intentFactory = VeldeNixResultsActivity.IntentFactory;
        Context context = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // The view model emits the URI as text; it is parsed back into a Uri to build the results
        // intent.
        Uri uri = Uri.parse(uriString);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
        this$0.startActivity(intentFactory.createFileUriIntent(context, uri));
        return Unit.INSTANCE;
    }

    private static final Unit observeViewModel$lambda$3(VeldeNixFragment this$0, VeldeNixImageItem it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "item");
        VeldeNixResultsActivity.IntentFactory intentFactory = VeldeNixResultsActivity.IntentFactory;
        Context context = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // Taps on a recent item and taps on try-outfit both open the results screen by image id
        // alone.
        this$0.startActivity(intentFactory.createImageIntent(context, it.getImageId()));
        return Unit.INSTANCE;
    }

    private static final Unit observeViewModel$lambda$4(VeldeNixFragment this$0, VeldeNixImageItem it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "item");
        VeldeNixResultsActivity.IntentFactory intentFactory = VeldeNixResultsActivity.IntentFactory;
        Context context = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        this$0.startActivity(intentFactory.createImageIntent(context, it.getImageId()));
        return Unit.INSTANCE;
    }

    private static final Unit observeViewModel$lambda$5(VeldeNixFragment this$0, Unit it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // A camera event opens the content picker, limited to image MIME types.
        this$0.galleryLauncher.launch("image/*");
        return Unit.INSTANCE;
    }

    private static final Unit observeViewModel$lambda$6(VeldeNixFragment this$0, Unit it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // When the system reports that no rationale is needed, the user is sent to app settings;
        // otherwise the runtime permission dialog is launched.
        if (!this$0.shouldShowRequestPermissionRationale(this$0.cameraPermission)) {
            this$0.openAppSettings();
        } else {
            this$0.permissionLauncher.launch(this$0.cameraPermission);
        }

        return Unit.INSTANCE;
    }

    private static final Unit observeViewModel$lambda$7(VeldeNixFragment this$0, Boolean isDisabled) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View disabledLayout = this$0.searchDisabledLayout;
        if (disabledLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchDisabledLayout");
            disabledLayout = null;
        }

        int visibility;
        // 0 is View.VISIBLE and 8 is View.GONE; for example, isDisabled true shows the disabled
        // layout and hides the list.
        if (isDisabled) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        disabledLayout.setVisibility(visibility);
        View list = this$0.homepageList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homepageList");
            list = null;
        }

        View currentLayout = this$0.searchDisabledLayout;
        if (currentLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchDisabledLayout");
            currentLayout = null;
        }

        // The list is shown only while the disabled layout is gone.
        if (currentLayout.getVisibility() == 8) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        list.setVisibility(visibility);
        return Unit.INSTANCE;
    }

    private static final Unit observeViewModel$lambda$8(VeldeNixFragment this$0, VeldeNixHomepageData pageData) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Null page data is ignored and leaves the list unchanged.
        if (pageData != null) {
            // Permission state is read fresh on each emission, so the adapter reflects any grant
            // made since the last update.
            boolean isGranted = ContextCompat.checkSelfPermission(this$0.requireContext(), this$0.cameraPermission) == 0;
            VeldeNixHomepageAdapter adapter = this$0.homepageAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homepageAdapter");
                adapter = null;
            }

            adapter.updateItems(pageData, isGranted);
        }

        return Unit.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.FRAGMENT_VELDE_NIX, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume together with a refresh, so returning to the screen reloads its
        // data; this throws if analyticsUtils was never injected.
        this.getAnalyticsUtils().sendScreenView(AnalyticsScreen.VISUAL_SEARCH_HOMEPAGE);
        this.getViewModel().refresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both views must exist in the inflated layout; a missing id leaves the field null, and
        // the next access throws.
        this.homepageList = view.findViewById(ViewIds.HOMEPAGE_LIST);
        this.searchDisabledLayout = view.findViewById(ViewIds.SEARCH_DISABLED_LAYOUT);
        RecyclerView list = this.homepageList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homepageList");
            list = null;
        }

        // A fixed size lets RecyclerView skip measuring itself again when the adapter's contents
        // change.
        list.setHasFixedSize(true);
        list = this.homepageList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homepageList");
            list = null;
        }

        Context context = this.requireContext();
        list.setLayoutManager(new LinearLayoutManager(context));
        Object adapterCompanion = VeldeNixHomepageAdapter.Companion;
        Context adapterContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(adapterContext, "requireContext(...)");
        VeldeNixHomeViewModel homeViewModel = this.getViewModel();
        // The adapter receives the view model directly.
        this.homepageAdapter = new VeldeNixHomepageAdapter(adapterContext, homeViewModel);
        list = this.homepageList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homepageList");
            list = null;
        }

        VeldeNixHomepageAdapter adapter = this.homepageAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homepageAdapter");
            adapter = null;
        }

        list.setAdapter(adapter);
        list = this.homepageList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homepageList");
            list = null;
        }

        context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // Added once per view creation, since each onViewCreated works on a newly inflated list.
        list.addItemDecoration(new HorizontalDividerDecoration(context));
        // Subscribed last because the handlers read homepageList, searchDisabledLayout and
        // homepageAdapter, which must already be assigned.
        this.observeViewModel();
    }

    public final AnalyticsTracker getAnalyticsUtils() {
        AnalyticsTracker tracker = this.analyticsUtils;
        if (tracker != null) {
            return tracker;
        }
        // Throws UninitializedPropertyAccessException, so the null return is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("analyticsUtils");
        return null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
