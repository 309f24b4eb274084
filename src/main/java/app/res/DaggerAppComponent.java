package app.res;

import app.profile.AccountDeleter;
import account.AvatarPickerFragmentInjector;
import app.profile.AvatarUploader;
import account.EditNameActivityInjector;
import account.EditPasswordActivityInjector;
import account.GenderPickerFragmentInjector;
import app.profile.GenderUpdater;
import account.LogoutHandler;
import app.profile.NameUpdater;
import app.profile.PasswordChanger;
import account.ProfileActivityInjector;
import account.ProfileLoader;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.L_2;
import androidx.work.WorkerParameters;

import api.ApiService;
import api.TokenAuthenticator;

import base.BaseActivityInjector;

import C4.ProductFeedFragment;
import C4.ProductFeedFragmentInjector;
import C4.ProductFeedViewModelKey;

import app.categories.CategoriesPresenter;
import categoriesui.CategoryActivityInjector;

import collections.CollectionDetailPresenter;
import collections.CollectionsPresenter;
import collectionsui.CollectionDetailFragment;
import collectionsui.CollectionDetailFragmentInjector;
import collectionsui.CollectionsFragment;
import collectionsui.CollectionsFragmentInjector;

import app.binding2.AnalyticsTracker;
import app.binding2.AppPreferences;
import core.HiddenItemsStore;
import app.binding2.NotificationsManager;
import core.ProductViewsStore;
import app.binding2.RatePreferences;
import core.RegionSwitcher;
import app.binding2.SessionPreferences;
import app.auth.SignFlowModel;

import d6.z_2;

import deeplinkkeys.DeeplinkViewModelKey;

import device.DeviceInfo;

import app.filters.FilterPresenter;
import filters.ProductCountLoader;
import filtersui.FilterActivityInjector;

import gallery.FullscreenGalleryPresenter;
import galleryui.FullscreenGalleryActivityInjector;

import gartetra.trendy.GartetraApplication;
import gartetra.trendy.lib.ui.view.ItemLikeButton;
import gartetra.trendy.lib.ui.view.ItemLikeButtonInjector;
import gartetra.trendy.service.CustomFirebaseMessagingService;
import gartetra.trendy.service.ProductViewsService;
import gartetra.trendy.ui.brands.BrandSegmentsActivity;
import gartetra.trendy.ui.brands.SegmentBrandsActivity;
import gartetra.trendy.ui.categories.CategoryActivity;
import gartetra.trendy.ui.deeplink.DeeplinkActivity;
import gartetra.trendy.ui.filters.FilterActivity;
import gartetra.trendy.ui.gallery.FullscreenGalleryActivity;
import gartetra.trendy.ui.hiddenitems.HiddenItemsActivity;
import gartetra.trendy.ui.hiddenitems.HiddenProductsFragment;
import gartetra.trendy.ui.login.GenderPickActivity;
import gartetra.trendy.ui.login.LoginActivity;
import gartetra.trendy.ui.login.LostPasswordActivity;
import gartetra.trendy.ui.login.RegisterActivity;
import gartetra.trendy.ui.main.MainActivity;
import gartetra.trendy.ui.productdetail.ProductDetailActivity;
import gartetra.trendy.ui.products.ProductsListActivity;
import gartetra.trendy.ui.products.SimpleProductListActivity;
import gartetra.trendy.ui.profile.AvatarPickerFragment;
import gartetra.trendy.ui.profile.EditNameActivity;
import gartetra.trendy.ui.profile.EditPasswordActivity;
import gartetra.trendy.ui.profile.GenderPickerFragment;
import gartetra.trendy.ui.profile.ProfileActivity;
import gartetra.trendy.ui.profile.mysizes.MySizesActivity;
import gartetra.trendy.ui.profile.mysizes.list.MySizesListActivity;
import gartetra.trendy.ui.search.SearchActivity;
import gartetra.trendy.ui.similar.SimilarProductsActivity;
import gartetra.trendy.ui.switchregion.SwitchRegionActivity;
import gartetra.trendy.ui.veldenix.results.VeldeNixResultsActivity;
import gartetra.trendy.ui.walkthrough.WalkthroughActivity;
import gartetra.trendy.worker.ApplicationLaunchWorker;
import gartetra.trendy.worker.NotificationsRegisterWorker;

import hiddenitems.HiddenItemsPresenter;
import hiddenitems.HiddenProductsPresenter;
import hiddenitemsui.HiddenItemsActivityInjector;
import hiddenitemsui.HiddenProductsFragmentInjector;

import ui.brands.BrandSegmentsViewModelKey;
import ui.brands.SegmentBrandsViewModelKey;

import app.integration.AbTestManager;
import integration.InMemoryRatesRepository;
import integration.LikesCache;
import app.integration.PhotoFileSource;
import integration.ProductListEvents;
import integration.SessionManager;
import app.integration.ViewedItemTracker;

import java.util.Map;
import java.util.Set;

import app.veldenix.GalleryPhotosLoader;
import app.veldenix.SimilarProductsUseCase;
import app.veldenix.VeldeNixCameraFragment;
import app.veldenix.VeldeNixCameraFragmentInjector;
import app.veldenix.VeldeNixCropFragment;
import app.veldenix.VeldeNixCropFragmentInjector;
import app.veldenix.VeldeNixGalleryFragment;
import app.veldenix.VeldeNixGalleryFragmentInjector;
import app.veldenix.VeldeNixIntroFragment;
import app.veldenix.VeldeNixIntroFragmentInjector;
import app.veldenix.VeldeNixUseCase;
import app.veldenix.VeldeNixViewModelKey;

import login.GenderPickPresenter;
import login.LoginManager;
import app.auth.LoginPresenter;
import app.auth.PasswordResetPresenter;
import app.auth.SignUpPresenter;
import loginui.GenderPickActivityInjector;
import loginui.LoginActivityInjector;
import loginui.LostPasswordActivityInjector;
import loginui.RegisterActivityInjector;

import main.MainPresenter;
import mainui.MainActivityInjector;

import modules.ApiClientFactory;
import modules.ApiServiceFactory;
import modules.AppPreferencesFactory;
import modules.AppScopeFactory;
import modules.AuthStorageFactory;
import modules.DefaultStorageFactory;
import modules.HiddenItemsStorageFactory;
import modules.HttpClientFactory;
import modules.LoggingFactory;
import modules.MoshiFactory;
import modules.PhotoFileSourceFactory;
import modules.ProductViewsStorageFactory;
import modules.RateStorageFactory;

import mysizeslist.MySizesListViewModelKey;

import network.AppInterceptor;
import network.HostnameInterceptor;

import notifications.NotificationsPresenter;
import notifications.view.NotificationsFragment;
import notificationsui.NotificationsFragmentInjector;

import app.productdetail3.ProductDetailPresenter;
import productdetailui.ProductDetailActivityInjector;
import app.productdetail.ProductDetailTracker;

import productfeed.ProductFeedCache;

import productgrid.ProductGridPresenter;
import productgridui.ProductGridFragment;
import productgridui.ProductGridFragmentInjector;

import app.browse.ItemLikePresenter;
import app.browse.ProductListLoader;
import app.browse.ProductListPresenter;
import products.ProductsMenuAccountPresenter;
import products.ProductsMenuPresenter;
import productsui.ProductsListActivityInjector;
import productsui.ProductsMenuFragment;
import productsui.ProductsMenuFragmentInjector;
import productsui.SimpleProductListActivityInjector;

import profilepresenters.AvatarPickerPresenter;
import app.profile.edit.EditNamePresenter;
import app.profile.edit.EditPasswordPresenter;
import profilepresenters.GenderPickerPresenter;
import app.profile.edit.ProfileSettingsPresenter;

import app.rating.RatePromptManager;

import app.likes.AppLaunchRepository;
import app.likes.AuthRepository;
import repository.BrandRepository;
import repository.CategoryRepository;
import repository.CollectionsRepository;
import app.likes.ConfigRepository;
import app.likes.LikesRepository;
import app.likes.MySizesRepository;
import app.likes.NotificationsRepository;
import repository.ProductFeedRepository;
import app.likes.ProductRepository;
import repository.SearchRepository;
import app.likes.UserRepository;
import repository.VisualSearchRepository;

import S5.I_2;

import app.search.RecentSearchesStore;
import app.search.SearchPresenter;
import searchui.SearchActivityInjector;

import services.FirebaseMessagingServiceInjector;
import services.ProductViewsServiceInjector;

import app.session.AuthPreferences;

import app.similar.SimilarProductsPresenter;
import similarui.SimilarProductsActivityInjector;

import switchregion.SwitchRegionPresenter;
import switchregionui.SwitchRegionActivityInjector;

import t6.F_2;

import visualsearchresults.BoundProductsUseCase;
import visualsearchresults.DetectBoundsUseCase;
import visualsearchresults.UploadPhotoUseCase;
import visualsearchresults.VeldeNixResultsActivityInjector;
import visualsearchresults.VeldeNixResultsViewModelKey;

import walkthrough.WalkthroughPresenter;
import walkthroughui.WalkthroughActivityInjector;

import X4.MySizesViewModelKey;

/**
 * Root of the object graph. App-wide objects live in AppComponentImpl. The activity-retained,
 * activity, fragment, view, view-model and service components sit below it, and each child keeps
 * direct references to all of its ancestors so it can read their provider fields without walking a
 * chain.
 */
public abstract class DaggerAppComponent {
  /**
   * The only way to get a builder. The builder's constructor is private, and build() is the only
   * place an AppComponentImpl is constructed.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  public static final class AppComponentBuilder {
    private J3.a_2 appModule;

    private AppComponentBuilder() {
    }

    /**
     * The module passes through L3.d_2.b before it is stored. Calling this more than once keeps
     * only the last module.
     */
    public AppComponentBuilder appModule(J3.a_2 appModule) {
      this.appModule = L3.d_2.b(appModule);
      return this;
    }

    /**
     * Each call constructs a new AppComponentImpl with its own set of app-level providers.
     */
    public AppComponent build() {
      L3.d_2.a(appModule, J3.a_2.class);
      return new AppComponentImpl(appModule);
    }
  }

  /**
   * Carries the four ancestor components from FragmentComponentImpl.e() and adds only the View.
   */
  private static final class ViewWithFragmentComponentBuilder implements G3.g_2 {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponent;

    private View view;

    private ViewWithFragmentComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }

    @Override
    public ViewWithFragmentComponentBuilder b(View view) {
      this.view = L3.d_2.b(view);
      return this;
    }

    /**
     * Each call creates a new ViewWithFragmentComponentImpl from the View set last through b().
     */
    @Override
    public ViewWithFragmentComponent a() {
      L3.d_2.a(view, View.class);
      return new ViewWithFragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragmentComponent, view);
    }
  }

  /**
   * Built from ActivityComponentImpl.n(), so the view component sits under that activity
   * component.
   */
  private static final class ViewComponentBuilder implements G3.e_2 {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private View view;

    private ViewComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public ViewComponentBuilder b(View view) {
      this.view = L3.d_2.b(view);
      return this;
    }

    @Override
    public ViewComponent a() {
      L3.d_2.a(view, View.class);
      return new ViewInjectorImpl(appComponent, activityRetainedComponent, activityComponent, view);
    }
  }

  /**
   * A new builder is made on each ActivityComponentImpl.a() call and then collects the two
   * per-view-model inputs.
   */
  private static final class ViewModelComponentBuilder implements G3.f_2 {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private L_2 savedStateHandle;

    private C3.c_2 viewModelLifecycle;

    private ViewModelComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder b(L_2 savedStateHandle) {
      this.savedStateHandle = L3.d_2.b(savedStateHandle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder c(C3.c_2 viewModelLifecycle) {
      this.viewModelLifecycle = L3.d_2.b(viewModelLifecycle);
      return this;
    }

    /**
     * The handle checked here is stored in ViewModelComponentImpl and passed to the view models at
     * ids 0, 1, 2, 3 and 5. Ids 4, 6 and 7 do not take it.
     */
    @Override
    public ViewModelComponent a() {
      L3.d_2.a(savedStateHandle, L_2.class);
      L3.d_2.a(viewModelLifecycle, C3.c_2.class);
      return new ViewModelComponentImpl(appComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Carries only the app component; services have no activity-level parent here.
   */
  private static final class ServiceComponentBuilder implements G3.d_2 {
    private final AppComponentImpl appComponent;

    private Service service;

    private ServiceComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceComponentBuilder b(Service service) {
      this.service = L3.d_2.b(service);
      return this;
    }

    @Override
    public ServiceComponent a() {
      L3.d_2.a(service, Service.class);
      return new ServiceInjectorImpl(appComponent, service);
    }
  }

  /**
   * Created by ActivityComponentImpl.y(), so a fragment's graph always sits under the activity
   * component that built it.
   */
  private static final class FragmentComponentBuilder implements G3.c_2 {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private Fragment fragment;

    private FragmentComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder b(Fragment fragment) {
      this.fragment = L3.d_2.b(fragment);
      return this;
    }

    @Override
    public FragmentComponent a() {
      L3.d_2.a(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  /**
   * Obtained from ActivityRetainedComponentImpl.a(), so each activity component is nested in an
   * activity-retained component.
   */
  private static final class ActivityComponentBuilder implements G3.a_2 {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private Activity activity;

    private ActivityComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder b(Activity activity) {
      this.activity = L3.d_2.b(activity);
      return this;
    }

    @Override
    public ActivityComponent a() {
      L3.d_2.a(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Obtained from AppComponentImpl.d(). It holds the I3.g_2 argument until a() builds the
   * component.
   */
  private static final class ActivityRetainedComponentBuilder implements G3.b_2 {
    private final AppComponentImpl appComponent;

    private I3.g_2 savedStateHandleHolder;

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponentBuilder b(I3.g_2 savedStateHandleHolder) {
      this.savedStateHandleHolder = L3.d_2.b(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponent a() {
      L3.d_2.a(savedStateHandleHolder, I3.g_2.class);
      return new ActivityRetainedComponentImpl(appComponent, savedStateHandleHolder);
    }
  }

  /**
   * Holds its ancestors only and injects nothing itself.
   */
  private static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponent;

    private final ViewWithFragmentComponentImpl viewWithFragmentComponentImpl = this;

    private ViewWithFragmentComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent,
        View viewWithFragmentParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }
  }

  /**
   * Injects ItemLikeButton, the only view type handled here.
   */
  private static final class ViewInjectorImpl extends ViewComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final ViewInjectorImpl viewInjectorImpl = this;

    private ViewInjectorImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, View viewParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * Reads likesCache.get() on every injection. LikesRepository is built from this same field at
     * id 35.
     */
    private ItemLikeButton injectItemLikeButton(ItemLikeButton instance) {
      ItemLikeButtonInjector.injectLikesCache(instance, (LikesCache) appComponent.likesCache.get());
      return instance;
    }

    @Override
    public void injectViewMembers(ItemLikeButton button) {
      injectItemLikeButton(button);
    }
  }

  private static final class ViewModelComponentImpl extends ViewModelComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Kept as a field because ViewModelSwitchingProvider reads it at get() time, after the
     * constructor has returned.
     */
    private final L_2 savedStateHandle;

    private final ViewModelComponentImpl viewModelComponentImpl = this;

    private L3.e_2 brandSegmentsViewModelProvider;

    private L3.e_2 deeplinkViewModelProvider;

    private L3.e_2 productFeedViewModelProvider;

    private L3.e_2 mySizesListViewModelProvider;

    private L3.e_2 mySizesViewModelProvider;

    private L3.e_2 segmentBrandsViewModelProvider;

    private L3.e_2 veldeNixViewModelProvider;

    private L3.e_2 veldeNixResultsViewModelProvider;

    private ViewModelComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        L_2 savedStateHandleParam,
        C3.c_2 viewModelLifecycleParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.savedStateHandle = savedStateHandleParam;
      // The ancestor fields must be assigned before initialize(). initialize() copies appComponent
      // and activityRetainedComponent by value into each new provider, so calling it earlier would
      // leave every provider holding null.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Each newX helper builds a fresh use case on every call and nothing stores them. Each view
     * model therefore gets its own use-case objects, while the repository behind them is read from
     * the app component's veldeNixRepository field.
     */
    private DetectBoundsUseCase newDetectBoundsUseCase() {
      return new DetectBoundsUseCase((VisualSearchRepository) appComponent.veldeNixRepository.get());
    }

    private GalleryPhotosLoader newGalleryPhotosLoader() {
      return new GalleryPhotosLoader(J3.c_2.a(appComponent.appModule));
    }

    private BoundProductsUseCase newBoundProductsUseCase() {
      return new BoundProductsUseCase((VisualSearchRepository) appComponent.veldeNixRepository.get());
    }

    private SimilarProductsUseCase newSimilarProductsUseCase() {
      return new SimilarProductsUseCase((ProductRepository) appComponent.productRepository.get());
    }

    private VeldeNixUseCase newVeldeNixUseCase() {
      return new VeldeNixUseCase((VisualSearchRepository) appComponent.veldeNixRepository.get());
    }

    /**
     * These providers are stored unwrapped, unlike the activity, fragment and app ones. Every
     * get() therefore runs the switch again and constructs a new view model. Each number must
     * match its case in ViewModelSwitchingProvider.get(): brandSegmentsViewModelProvider is id 0
     * and case 0 builds i4.k_2, and veldeNixResultsViewModelProvider is id 7.
     */
    private void initialize(final L_2 savedStateHandleParam,
        final C3.c_2 viewModelLifecycleParam) {
      this.brandSegmentsViewModelProvider = new ViewModelSwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 0);
      this.deeplinkViewModelProvider = new ViewModelSwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 1);
      this.productFeedViewModelProvider = new ViewModelSwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 2);
      this.mySizesListViewModelProvider = new ViewModelSwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 3);
      this.mySizesViewModelProvider = new ViewModelSwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 4);
      this.segmentBrandsViewModelProvider = new ViewModelSwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 5);
      this.veldeNixViewModelProvider = new ViewModelSwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 6);
      this.veldeNixResultsViewModelProvider = new ViewModelSwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 7);
    }

    private UploadPhotoUseCase newUploadPhotoUseCase() {
      return new UploadPhotoUseCase((VisualSearchRepository) appComponent.veldeNixRepository.get(), (PhotoFileSource) appComponent.photoFileSource.get());
    }

    @Override
    public Map a() {
      return C2.o_2.h();
    }

    /**
     * The 8 passed to C2.o_2.a equals the number of f(...) entries chained after it. The keys come
     * from ViewModelClassNames. Both this map and ActivityComponentImpl.getViewModelKeys() are
     * built from the same eight names, so they must stay identical.
     */
    @Override
    public Map b() {
      return L3.c_2.a(C2.o_2.a(8).f(ViewModelClassNames.brandSegmentsViewModel, brandSegmentsViewModelProvider).f(ViewModelClassNames.deeplinkViewModel, deeplinkViewModelProvider).f(ViewModelClassNames.productFeedViewModel, productFeedViewModelProvider).f(ViewModelClassNames.mySizesListViewModel, mySizesListViewModelProvider).f(ViewModelClassNames.mySizesViewModel, mySizesViewModelProvider).f(ViewModelClassNames.segmentBrandsViewModel, segmentBrandsViewModelProvider).f(ViewModelClassNames.veldeNixViewModel, veldeNixViewModelProvider).f(ViewModelClassNames.veldeNixResultsViewModel, veldeNixResultsViewModelProvider).a());
    }

    /**
     * Builds one view model per get() call, selected by id. Dependencies are read from the owning
     * components when get() runs, not when the provider is constructed.
     */
    private static final class ViewModelSwitchingProvider implements L3.e_2 {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ViewModelComponentImpl viewModelComponentImpl;

      private final int id;

      ViewModelSwitchingProvider(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Each case casts an Object returned by a provider field. If a field's provider starts
        // returning another type, the failure is a ClassCastException here when get() runs, not
        // when the component is built.
        switch (id) {
          case 0:
          return new i4.k_2(viewModelComponentImpl.savedStateHandle, (AnalyticsTracker) appComponent.analyticsTracker.get(), (BrandRepository) appComponent.brandRepository.get());

          case 1:
          return new gartetra.trendy.ui.deeplink.a_2((AppPreferences) appComponent.appPreferences.get(), (AuthPreferences) appComponent.authPreferences.get(), (DeviceInfo) appComponent.deviceInfo.get(), (SignFlowModel) appComponent.signFlowModel.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (ViewedItemTracker) appComponent.viewedItemTracker.get(), (I_2) appComponent.appScope.get(), (RegionSwitcher) appComponent.regionSwitcher.get(), (SessionPreferences) appComponent.sessionPreferences.get(), (InMemoryRatesRepository) appComponent.ratesRepository.get(), (NotificationsRepository) appComponent.notificationsRepository.get(), (AbTestManager) appComponent.abTestManager.get(), viewModelComponentImpl.savedStateHandle);

          case 2:
          return new C4.v_2((ProductFeedRepository) appComponent.productFeedRepository.get(), (LikesRepository) appComponent.likesRepository.get(), (DeviceInfo) appComponent.deviceInfo.get(), (SignFlowModel) appComponent.signFlowModel.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (ProductListEvents) appComponent.productListEvents.get(), (ProductFeedCache) appComponent.productFeedCache.get(), viewModelComponentImpl.savedStateHandle);

          case 3:
          return new gartetra.trendy.ui.profile.mysizes.list.c_2(viewModelComponentImpl.savedStateHandle, (AnalyticsTracker) appComponent.analyticsTracker.get(), (MySizesRepository) appComponent.mySizesRepository.get());

          case 4:
          return new X4.g_2((AnalyticsTracker) appComponent.analyticsTracker.get(), (MySizesRepository) appComponent.mySizesRepository.get());

          case 5:
          return new i4.w_2(viewModelComponentImpl.savedStateHandle, (AnalyticsTracker) appComponent.analyticsTracker.get(), (BrandRepository) appComponent.brandRepository.get());

          case 6:
          // Cases 6 and 7 build their use cases through viewModelComponentImpl helpers, so every
          // new view model receives new use-case objects.
          return new app.veldenix.I_2((AnalyticsTracker) appComponent.analyticsTracker.get(), viewModelComponentImpl.newGalleryPhotosLoader(), viewModelComponentImpl.newVeldeNixUseCase(), (AppPreferences) appComponent.appPreferences.get());

          case 7:
          // Four use cases are created anew for each view model. Upload, detect-bounds and
          // bound-products read veldeNixRepository (upload also reads photoFileSource);
          // similar-products reads productRepository.
          return new gartetra.trendy.ui.veldenix.results.c_2((AnalyticsTracker) appComponent.analyticsTracker.get(), (LikesRepository) appComponent.likesRepository.get(), viewModelComponentImpl.newUploadPhotoUseCase(), viewModelComponentImpl.newDetectBoundsUseCase(), viewModelComponentImpl.newBoundProductsUseCase(), viewModelComponentImpl.newSimilarProductsUseCase(), (ProductListEvents) appComponent.productListEvents.get(), (SignFlowModel) appComponent.signFlowModel.get());

          // Reached only for an id without a case. initialize() creates ids 0 to 7 only, and each
          // has a case.
          default: throw new AssertionError(id);
        }
      }
    }

    // Class names of the view models, used as the map keys
    private abstract static class ViewModelClassNames {
      /**
       * These strings must match ActivityComponentImpl.ViewModelKeys field by field. The two
       * classes list their fields in a different order, so compare them by name, not by position.
       */
      static String productFeedViewModel = "C4.v";

      static String veldeNixResultsViewModel = "gartetra.trendy.ui.veldenix.results.c";

      static String mySizesListViewModel = "gartetra.trendy.ui.profile.mysizes.list.c";

      static String deeplinkViewModel = "gartetra.trendy.ui.deeplink.a";

      static String veldeNixViewModel = "k5.I";

      static String mySizesViewModel = "X4.g";

      static String brandSegmentsViewModel = "i4.k";

      static String segmentBrandsViewModel = "i4.w";
    }
  }

  /**
   * Each inject method reads the app providers when it is called.
   */
  private static final class ServiceInjectorImpl extends ServiceComponent {
    private final AppComponentImpl appComponent;

    private final ServiceInjectorImpl serviceInjectorImpl = this;

    private ServiceInjectorImpl(AppComponentImpl appComponent, Service serviceParam) {
      this.appComponent = appComponent;
    }

    private CustomFirebaseMessagingService injectCustomFirebaseMessagingService(
        CustomFirebaseMessagingService instance) {
      FirebaseMessagingServiceInjector.injectAppPreferences(instance, (AppPreferences) appComponent.appPreferences.get());
      FirebaseMessagingServiceInjector.injectNotificationsManager(instance, (NotificationsManager) appComponent.notificationsManager.get());
      return instance;
    }

    private ProductViewsService injectProductViewsService(ProductViewsService instance) {
      ProductViewsServiceInjector.injectProductRepository(instance, (ProductRepository) appComponent.productRepository.get());
      ProductViewsServiceInjector.injectProductViewsStore(instance, (ProductViewsStore) appComponent.productViewsStore.get());
      // appScope is read from the same app field (id 22) that MainPresenter, FilterPresenter and
      // several managers use.
      ProductViewsServiceInjector.injectAppScope(instance, (I_2) appComponent.appScope.get());
      return instance;
    }

    @Override
    public void injectProductViews(ProductViewsService service) {
      injectProductViewsService(service);
    }

    @Override
    public void injectMessagingService(CustomFirebaseMessagingService service) {
      injectCustomFirebaseMessagingService(service);
    }
  }

  /**
   * Fragment-level graph. A new FragmentComponentImpl, with a new set of presenter providers, is
   * created for each FragmentComponentBuilder.a() call.
   */
  private static final class FragmentComponentImpl extends FragmentComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    private L3.e_2 hiddenProductsPresenter;

    private L3.e_2 productGridPresenter;

    private L3.e_2 collectionsPresenter;

    private L3.e_2 collectionDetailPresenter;

    private L3.e_2 notificationsPresenter;

    private L3.e_2 productsMenuPresenter;

    private L3.e_2 productsMenuAccountPresenter;

    private L3.e_2 avatarPickerPresenter;

    private L3.e_2 genderPickerPresenter;

    private FragmentComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, Fragment fragmentParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      // Same ordering rule as the other components. initialize() copies appComponent,
      // activityRetainedComponent and activityComponent into each provider, so they must be
      // assigned first.
      initialize(fragmentParam);
    }

    private VeldeNixCameraFragment injectVeldeNixCameraFragment(
        VeldeNixCameraFragment instance) {
      VeldeNixCameraFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      return instance;
    }

    private VeldeNixCropFragment injectVeldeNixCropFragment(
        VeldeNixCropFragment instance) {
      VeldeNixCropFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      return instance;
    }

    private VeldeNixGalleryFragment injectVeldeNixGalleryFragment(
        VeldeNixGalleryFragment instance) {
      VeldeNixGalleryFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      return instance;
    }

    /**
     * Ids 0 to 8 must match the cases in FragmentSwitchingProvider.get(). Each provider passes
     * through L3.b_2.b before being stored, unlike the view-model providers.
     */
    private void initialize(final Fragment fragmentParam) {
      this.hiddenProductsPresenter = L3.b_2.b(new FragmentSwitchingProvider(appComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 0));
      this.productGridPresenter = L3.b_2.b(new FragmentSwitchingProvider(appComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 1));
      this.collectionsPresenter = L3.b_2.b(new FragmentSwitchingProvider(appComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 2));
      this.collectionDetailPresenter = L3.b_2.b(new FragmentSwitchingProvider(appComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 3));
      this.notificationsPresenter = L3.b_2.b(new FragmentSwitchingProvider(appComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 4));
      this.productsMenuPresenter = L3.b_2.b(new FragmentSwitchingProvider(appComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 5));
      this.productsMenuAccountPresenter = L3.b_2.b(new FragmentSwitchingProvider(appComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 6));
      this.avatarPickerPresenter = L3.b_2.b(new FragmentSwitchingProvider(appComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 7));
      this.genderPickerPresenter = L3.b_2.b(new FragmentSwitchingProvider(appComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 8));
    }

    private AvatarPickerFragment injectAvatarPickerFragment(AvatarPickerFragment instance) {
      AvatarPickerFragmentInjector.injectPresenter(instance, (AvatarPickerPresenter) avatarPickerPresenter.get());
      return instance;
    }

    private GenderPickerFragment injectGenderPickerFragment(GenderPickerFragment instance) {
      GenderPickerFragmentInjector.injectPresenter(instance, (GenderPickerPresenter) genderPickerPresenter.get());
      return instance;
    }

    private HiddenProductsFragment injectHiddenProductsFragment(HiddenProductsFragment instance) {
      HiddenProductsFragmentInjector.injectPresenter(instance, (HiddenProductsPresenter) hiddenProductsPresenter.get());
      return instance;
    }

    private ProductGridFragment injectProductGridFragment(ProductGridFragment instance) {
      ProductGridFragmentInjector.injectPresenter(instance, (ProductGridPresenter) productGridPresenter.get());
      ProductGridFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      return instance;
    }

    private ProductFeedFragment injectProductFeedFragment(ProductFeedFragment instance) {
      ProductFeedFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      return instance;
    }

    private CollectionsFragment injectCollectionsFragment(CollectionsFragment instance) {
      CollectionsFragmentInjector.injectPresenter(instance, (CollectionsPresenter) collectionsPresenter.get());
      return instance;
    }

    private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
      NotificationsFragmentInjector.injectPresenter(instance, (NotificationsPresenter) notificationsPresenter.get());
      return instance;
    }

    private CollectionDetailFragment injectCollectionDetailFragment(
        CollectionDetailFragment instance) {
      CollectionDetailFragmentInjector.injectPresenter(instance, (CollectionDetailPresenter) collectionDetailPresenter.get());
      return instance;
    }

    /**
     * The two presenters come from separate providers (ids 5 and 6) and are injected in this
     * order.
     */
    private ProductsMenuFragment injectProductsMenuFragment(ProductsMenuFragment instance) {
      ProductsMenuFragmentInjector.injectPresenter(instance, (ProductsMenuPresenter) productsMenuPresenter.get());
      ProductsMenuFragmentInjector.injectAccountPresenter(instance, (ProductsMenuAccountPresenter) productsMenuAccountPresenter.get());
      return instance;
    }

    private VeldeNixIntroFragment injectVeldeNixIntroFragment(
        VeldeNixIntroFragment instance) {
      VeldeNixIntroFragmentInjector.injectAppPreferences(instance, (AppPreferences) appComponent.appPreferences.get());
      return instance;
    }

    /**
     * Fragments do not build their own view-model map. Each call goes to the activity component
     * and yields whatever that call builds.
     */
    @Override
    public H3.a_2.c_2 a() {
      return activityComponent.a();
    }

    @Override
    public void injectProductFeed(ProductFeedFragment fragment) {
      injectProductFeedFragment(fragment);
    }

    @Override
    public void injectHiddenProducts(HiddenProductsFragment fragment) {
      injectHiddenProductsFragment(fragment);
    }

    @Override
    public void injectCollections(CollectionsFragment fragment) {
      injectCollectionsFragment(fragment);
    }

    /**
     * The view-with-fragment builder gets this fragment component plus its three ancestors.
     */
    @Override
    public G3.g_2 e() {
      return new ViewWithFragmentComponentBuilder(appComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl);
    }

    @Override
    public void injectGenderPicker(GenderPickerFragment fragment) {
      injectGenderPickerFragment(fragment);
    }

    @Override
    public void injectProductsMenu(ProductsMenuFragment fragment) {
      injectProductsMenuFragment(fragment);
    }

    @Override
    public void injectNotifications(NotificationsFragment fragment) {
      injectNotificationsFragment(fragment);
    }

    @Override
    public void injectVeldeNixGallery(VeldeNixGalleryFragment fragment) {
      injectVeldeNixGalleryFragment(fragment);
    }

    @Override
    public void injectProductGrid(ProductGridFragment fragment) {
      injectProductGridFragment(fragment);
    }

    @Override
    public void injectVeldeNixCamera(VeldeNixCameraFragment fragment) {
      injectVeldeNixCameraFragment(fragment);
    }

    @Override
    public void injectVeldeNixCrop(VeldeNixCropFragment fragment) {
      injectVeldeNixCropFragment(fragment);
    }

    @Override
    public void injectVeldeNixIntro(VeldeNixIntroFragment fragment) {
      injectVeldeNixIntroFragment(fragment);
    }

    @Override
    public void injectAvatarPicker(AvatarPickerFragment fragment) {
      injectAvatarPickerFragment(fragment);
    }

    @Override
    public void injectCollectionDetail(CollectionDetailFragment fragment) {
      injectCollectionDetailFragment(fragment);
    }

    private static final class FragmentSwitchingProvider implements L3.e_2 {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ActivityComponentImpl activityComponent;

      private final FragmentComponentImpl fragmentComponentImpl;

      private final int id;

      FragmentSwitchingProvider(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponentImpl,
          int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
        this.fragmentComponentImpl = fragmentComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Each case builds a new presenter from app-level inputs only. None of these presenters
        // receives the fragment or the activity.
        switch (id) {
          case 0:
          return new HiddenProductsPresenter((UserRepository) appComponent.userRepository.get(), (LikesRepository) appComponent.likesRepository.get(), (AnalyticsTracker) appComponent.analyticsTracker.get());

          case 1:
          return new ProductGridPresenter((AnalyticsTracker) appComponent.analyticsTracker.get(), (ProductRepository) appComponent.productRepository.get(), (LikesRepository) appComponent.likesRepository.get(), (SignFlowModel) appComponent.signFlowModel.get(), (ProductListEvents) appComponent.productListEvents.get());

          case 2:
          return new CollectionsPresenter((AnalyticsTracker) appComponent.analyticsTracker.get());

          case 3:
          return new CollectionDetailPresenter((CollectionsRepository) appComponent.collectionsRepository.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (LikesRepository) appComponent.likesRepository.get());

          case 4:
          // J3.c_2.a is called anew for each construction, not read from a provider field.
          return new NotificationsPresenter((AnalyticsTracker) appComponent.analyticsTracker.get(), (NotificationsRepository) appComponent.notificationsRepository.get(), J3.c_2.a(appComponent.appModule), (NotificationsManager) appComponent.notificationsManager.get(), (AppPreferences) appComponent.appPreferences.get(), (DeviceInfo) appComponent.deviceInfo.get(), (I_2) appComponent.appScope.get());

          case 5:
          return new ProductsMenuPresenter((AnalyticsTracker) appComponent.analyticsTracker.get(), (AppPreferences) appComponent.appPreferences.get(), J3.c_2.a(appComponent.appModule));

          case 6:
          return new ProductsMenuAccountPresenter((AuthPreferences) appComponent.authPreferences.get());

          case 7:
          return new AvatarPickerPresenter((AnalyticsTracker) appComponent.analyticsTracker.get());

          case 8:
          return new GenderPickerPresenter((AuthPreferences) appComponent.authPreferences.get(), (AnalyticsTracker) appComponent.analyticsTracker.get());

          // Reached only for an id without a case. initialize() creates ids 0 to 8, and each has a
          // case.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One instance per ActivityRetainedComponentBuilder.a() call. Its only provider field is the id
   * 0 provider created in initialize().
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private L3.e_2 activityRetainedLifecycleProvider;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private final AppComponentImpl appComponent;

    /**
     * Runs from the constructor after appComponent is assigned. The provider captures appComponent
     * at this point, so moving that assignment below the call would leave the provider holding
     * null.
     */
    private void initialize(final I3.g_2 savedStateHandleHolderParam) {
      this.activityRetainedLifecycleProvider = L3.b_2.b(new ActivityRetainedSwitchingProvider(appComponent, activityRetainedComponentImpl, 0));
    }

    @Override
    public G3.a_2 a() {
      return new ActivityComponentBuilder(appComponent, activityRetainedComponentImpl);
    }

    @Override
    public C3.a_2 b() {
      // Casts whatever the id 0 provider returns. If I3.c_2.a() returns another type, this line
      // throws a ClassCastException.
      return (C3.a_2) activityRetainedLifecycleProvider.get();
    }

    private ActivityRetainedComponentImpl(AppComponentImpl appComponent,
        I3.g_2 savedStateHandleHolderParam) {
      this.appComponent = appComponent;
      initialize(savedStateHandleHolderParam);
    }

    private static final class ActivityRetainedSwitchingProvider implements L3.e_2 {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final int id;

      ActivityRetainedSwitchingProvider(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedComponent, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:
          // Only id 0 is ever created for this provider.
          return I3.c_2.a();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-level graph. Its presenter providers are created per instance, and several presenters
   * receive the Activity itself.
   */
  private static final class ActivityComponentImpl extends ActivityComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Kept so ActivitySwitchingProvider can hand the Activity, at get() time, to FilterPresenter,
     * LoginPresenter, SignUpPresenter, ProductListPresenter and SearchPresenter. Those presenters
     * hold this Activity, so they belong in this component and not in the app one.
     */
    private final Activity activity;

    private final ActivityComponentImpl activityComponentImpl = this;

    private L3.e_2 categoriesPresenter;

    private L3.e_2 filterPresenter;

    private L3.e_2 fullscreenGalleryPresenter;

    private L3.e_2 hiddenItemsPresenter;

    private L3.e_2 genderPickPresenter;

    private L3.e_2 loginPresenter;

    private L3.e_2 passwordResetPresenter;

    private L3.e_2 signUpPresenter;

    private L3.e_2 mainPresenter;

    private L3.e_2 ratePromptManager;

    private L3.e_2 productDetailPresenter;

    private L3.e_2 productListPresenter;

    private L3.e_2 itemLikePresenter;

    private L3.e_2 nameUpdater;

    private L3.e_2 editNamePresenter;

    private L3.e_2 passwordChanger;

    private L3.e_2 editPasswordPresenter;

    private L3.e_2 profileSettingsPresenter;

    private L3.e_2 searchPresenter;

    private L3.e_2 similarProductsPresenter;

    private L3.e_2 switchRegionPresenter;

    private L3.e_2 walkthroughPresenter;

    private ActivityComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activityParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activity = activityParam;
      // Fields are set first, then initialize(). The providers copy appComponent,
      // activityRetainedComponent and activityComponentImpl when they are constructed.
      initialize(activityParam);
    }

    /**
     * Each newX helper builds a new object per call. AccountDeleter, GenderUpdater, ProfileLoader,
     * AvatarUploader and LogoutHandler are used only by case 17, so each ProfileSettingsPresenter
     * construction gets its own set.
     */
    private AccountDeleter newAccountDeleter() {
      return new AccountDeleter((UserRepository) appComponent.userRepository.get(), (AppPreferences) appComponent.appPreferences.get(), (AuthPreferences) appComponent.authPreferences.get());
    }

    private GenderUpdater newGenderUpdater() {
      return new GenderUpdater((UserRepository) appComponent.userRepository.get(), (AuthPreferences) appComponent.authPreferences.get());
    }

    /**
     * Used only by case 1. Every FilterPresenter construction gets a new ProductCountLoader.
     */
    private ProductCountLoader newProductCountLoader() {
      return new ProductCountLoader((ProductRepository) appComponent.productRepository.get());
    }

    private ProfileLoader newProfileLoader() {
      return new ProfileLoader((UserRepository) appComponent.userRepository.get());
    }

    /**
     * Field order and id order differ here. nameUpdater (id 14) is assigned before
     * editNamePresenter (id 13), and passwordChanger (id 16) before editPasswordPresenter (id 15).
     * Case 13 reads nameUpdater and case 15 reads passwordChanger, so those fields are set ahead
     * of the presenters that need them.
     */
    private void initialize(final Activity activityParam) {
      this.categoriesPresenter = L3.b_2.b(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 0));
      this.filterPresenter = L3.b_2.b(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 1));
      this.fullscreenGalleryPresenter = L3.b_2.b(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 2));
      this.hiddenItemsPresenter = L3.b_2.b(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 3));
      this.genderPickPresenter = L3.b_2.b(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 4));
      this.loginPresenter = L3.b_2.b(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 5));
      this.passwordResetPresenter = L3.b_2.b(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 6));
      this.signUpPresenter = L3.b_2.b(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 7));
      this.mainPresenter = L3.b_2.b(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 8));
      this.ratePromptManager = L3.b_2.b(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 9));
      this.productDetailPresenter = L3.b_2.b(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 10));
      this.productListPresenter = L3.b_2.b(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 11));
      this.itemLikePresenter = L3.b_2.b(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 12));
      this.nameUpdater = L3.b_2.b(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 14));
      this.editNamePresenter = L3.b_2.b(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 13));
      this.passwordChanger = L3.b_2.b(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 16));
      this.editPasswordPresenter = L3.b_2.b(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 15));
      this.profileSettingsPresenter = L3.b_2.b(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 17));
      this.searchPresenter = L3.b_2.b(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 18));
      this.similarProductsPresenter = L3.b_2.b(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 19));
      this.switchRegionPresenter = L3.b_2.b(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 20));
      this.walkthroughPresenter = L3.b_2.b(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 21));
    }

    /**
     * Every activity injector starts with BaseActivityInjector.injectViewedItemTracker, so all of
     * them read the app component's viewedItemTracker field. An activity added here should do the
     * same. BrandSegments, MySizes, MySizesList and SegmentBrands get nothing beyond it.
     */
    private BrandSegmentsActivity injectBrandSegmentsActivity(BrandSegmentsActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      return instance;
    }

    private CategoryActivity injectCategoryActivity(CategoryActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      CategoryActivityInjector.injectPresenter(instance, (CategoriesPresenter) categoriesPresenter.get());
      return instance;
    }

    private EditNameActivity injectEditNameActivity(EditNameActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      EditNameActivityInjector.injectPresenter(instance, (EditNamePresenter) editNamePresenter.get());
      return instance;
    }

    private EditPasswordActivity injectEditPasswordActivity(EditPasswordActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      EditPasswordActivityInjector.injectPresenter(instance, (EditPasswordPresenter) editPasswordPresenter.get());
      return instance;
    }

    private FilterActivity injectFilterActivity(FilterActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      FilterActivityInjector.injectPresenter(instance, (FilterPresenter) filterPresenter.get());
      return instance;
    }

    private FullscreenGalleryActivity injectFullscreenGalleryActivity(
        FullscreenGalleryActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      FullscreenGalleryActivityInjector.injectPresenter(instance, (FullscreenGalleryPresenter) fullscreenGalleryPresenter.get());
      return instance;
    }

    private GenderPickActivity injectGenderPickActivity(GenderPickActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      GenderPickActivityInjector.injectPresenter(instance, (GenderPickPresenter) genderPickPresenter.get());
      return instance;
    }

    private HiddenItemsActivity injectHiddenItemsActivity(HiddenItemsActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      HiddenItemsActivityInjector.injectPresenter(instance, (HiddenItemsPresenter) hiddenItemsPresenter.get());
      return instance;
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      LoginActivityInjector.injectPresenter(instance, (LoginPresenter) loginPresenter.get());
      LoginActivityInjector.injectSessionManager(instance, (SessionManager) appComponent.sessionManager.get());
      return instance;
    }

    private LostPasswordActivity injectLostPasswordActivity(LostPasswordActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      LostPasswordActivityInjector.injectPresenter(instance, (PasswordResetPresenter) passwordResetPresenter.get());
      return instance;
    }

    /**
     * MainActivity gets four objects. mainPresenter and ratePromptManager come from this activity
     * component; viewedItemTracker and sessionManager come from the app component.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      MainActivityInjector.injectPresenter(instance, (MainPresenter) mainPresenter.get());
      MainActivityInjector.injectRatePromptManager(instance, (RatePromptManager) ratePromptManager.get());
      MainActivityInjector.injectSessionManager(instance, (SessionManager) appComponent.sessionManager.get());
      return instance;
    }

    private MySizesActivity injectMySizesActivity(MySizesActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      return instance;
    }

    private MySizesListActivity injectMySizesListActivity(MySizesListActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      return instance;
    }

    private ProductDetailActivity injectProductDetailActivity(ProductDetailActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      ProductDetailActivityInjector.injectPresenter(instance, (ProductDetailPresenter) productDetailPresenter.get());
      return instance;
    }

    private ProductsListActivity injectProductsListActivity(ProductsListActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      ProductsListActivityInjector.injectPresenter(instance, (ProductListPresenter) productListPresenter.get());
      return instance;
    }

    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      ProfileActivityInjector.injectPresenter(instance, (ProfileSettingsPresenter) profileSettingsPresenter.get());
      return instance;
    }

    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      RegisterActivityInjector.injectPresenter(instance, (SignUpPresenter) signUpPresenter.get());
      return instance;
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      SearchActivityInjector.injectPresenter(instance, (SearchPresenter) searchPresenter.get());
      return instance;
    }

    private SegmentBrandsActivity injectSegmentBrandsActivity(SegmentBrandsActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      return instance;
    }

    private SimilarProductsActivity injectSimilarProductsActivity(
        SimilarProductsActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      SimilarProductsActivityInjector.injectPresenter(instance, (SimilarProductsPresenter) similarProductsPresenter.get());
      return instance;
    }

    private SimpleProductListActivity injectSimpleProductListActivity(
        SimpleProductListActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      // The presenter comes from the itemLikePresenter field (id 12), not from
      // productListPresenter (id 11).
      SimpleProductListActivityInjector.injectPresenter(instance, (ItemLikePresenter) itemLikePresenter.get());
      return instance;
    }

    private SwitchRegionActivity injectSwitchRegionActivity(SwitchRegionActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      SwitchRegionActivityInjector.injectPresenter(instance, (SwitchRegionPresenter) switchRegionPresenter.get());
      return instance;
    }

    private VeldeNixResultsActivity injectVeldeNixResultsActivity(
        VeldeNixResultsActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      VeldeNixResultsActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      return instance;
    }

    private WalkthroughActivity injectWalkthroughActivity(WalkthroughActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      WalkthroughActivityInjector.injectPresenter(instance, (WalkthroughPresenter) walkthroughPresenter.get());
      WalkthroughActivityInjector.injectSessionManager(instance, (SessionManager) appComponent.sessionManager.get());
      return instance;
    }

    /**
     * Only case 10 uses this, so each ProductDetailPresenter construction gets a new tracker.
     */
    private ProductDetailTracker newProductDetailTracker() {
      return new ProductDetailTracker((SignFlowModel) appComponent.signFlowModel.get());
    }

    /**
     * Only case 11 uses this, so each ProductListPresenter construction gets a new loader.
     */
    private ProductListLoader newProductListLoader() {
      return new ProductListLoader((ProductRepository) appComponent.productRepository.get());
    }

    private LogoutHandler newLogoutHandler() {
      return new LogoutHandler((AuthRepository) appComponent.authRepository.get(), (AuthPreferences) appComponent.authPreferences.get());
    }

    private AvatarUploader newAvatarUploader() {
      return new AvatarUploader((UserRepository) appComponent.userRepository.get(), (AuthPreferences) appComponent.authPreferences.get(), (PhotoFileSource) appComponent.photoFileSource.get());
    }

    @Override
    public void injectSearch(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    @Override
    public void injectLostPassword(LostPasswordActivity activity) {
      injectLostPasswordActivity(activity);
    }

    /**
     * This uses the same eight names as ViewModelComponentImpl.ViewModelClassNames, each mapped to
     * the value of its matching provide(). The 8 equals the entry count. Adding a view model
     * touches several places: a new case in ViewModelSwitchingProvider, a field and a map entry in
     * ViewModelComponentImpl, an entry here, and a matching string in both name classes.
     */
    public Map getViewModelKeys() {
      return L3.c_2.a(C2.o_2.a(8).f(ViewModelKeys.brandSegmentsViewModel, BrandSegmentsViewModelKey.provide()).f(ViewModelKeys.deeplinkViewModel, DeeplinkViewModelKey.provide()).f(ViewModelKeys.productFeedViewModel, ProductFeedViewModelKey.provide()).f(ViewModelKeys.mySizesListViewModel, MySizesListViewModelKey.provide()).f(ViewModelKeys.mySizesViewModel, MySizesViewModelKey.provide()).f(ViewModelKeys.segmentBrandsViewModel, SegmentBrandsViewModelKey.provide()).f(ViewModelKeys.veldeNixViewModel, VeldeNixViewModelKey.provide()).f(ViewModelKeys.veldeNixResultsViewModel, VeldeNixResultsViewModelKey.provide()).a());
    }

    @Override
    public H3.a_2.c_2 a() {
      // Builds a new result with a new ViewModelComponentBuilder on every call.
      // FragmentComponentImpl.a() delegates here, so fragments see the activity's key set.
      return H3.b_2.a(getViewModelKeys(), new ViewModelComponentBuilder(appComponent, activityRetainedComponent));
    }

    @Override
    public void injectMySizesList(MySizesListActivity activity) {
      injectMySizesListActivity(activity);
    }

    @Override
    public void injectRegister(RegisterActivity activity) {
      injectRegisterActivity(activity);
    }

    @Override
    public void injectFilter(FilterActivity activity) {
      injectFilterActivity(activity);
    }

    @Override
    public void injectWalkthrough(WalkthroughActivity activity) {
      injectWalkthroughActivity(activity);
    }

    @Override
    public void injectFullscreenGallery(FullscreenGalleryActivity activity) {
      injectFullscreenGalleryActivity(activity);
    }

    @Override
    public void injectBrandSegments(BrandSegmentsActivity activity) {
      injectBrandSegmentsActivity(activity);
    }

    @Override
    public void injectCategory(CategoryActivity activity) {
      injectCategoryActivity(activity);
    }

    @Override
    public void injectMain(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * DeeplinkActivity receives no members from this component, not even the ViewedItemTracker
     * that every other activity injector sets.
     */
    @Override
    public void injectDeeplink(DeeplinkActivity activity) {
    }

    @Override
    public void injectProductsList(ProductsListActivity activity) {
      injectProductsListActivity(activity);
    }

    @Override
    public void injectLogin(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    @Override
    public void injectGenderPick(GenderPickActivity activity) {
      injectGenderPickActivity(activity);
    }

    /**
     * The view builder gets this activity component plus its two ancestors.
     */
    @Override
    public G3.e_2 n() {
      return new ViewComponentBuilder(appComponent, activityRetainedComponent, activityComponentImpl);
    }

    @Override
    public void injectProfile(ProfileActivity activity) {
      injectProfileActivity(activity);
    }

    @Override
    public void injectSwitchRegion(SwitchRegionActivity activity) {
      injectSwitchRegionActivity(activity);
    }

    @Override
    public void injectHiddenItems(HiddenItemsActivity activity) {
      injectHiddenItemsActivity(activity);
    }

    @Override
    public void injectSegmentBrands(SegmentBrandsActivity activity) {
      injectSegmentBrandsActivity(activity);
    }

    @Override
    public void injectVeldeNixResults(VeldeNixResultsActivity activity) {
      injectVeldeNixResultsActivity(activity);
    }

    @Override
    public void injectEditPassword(EditPasswordActivity activity) {
      injectEditPasswordActivity(activity);
    }

    @Override
    public void injectMySizes(MySizesActivity activity) {
      injectMySizesActivity(activity);
    }

    @Override
    public void injectProductDetail(ProductDetailActivity activity) {
      injectProductDetailActivity(activity);
    }

    @Override
    public void injectEditName(EditNameActivity activity) {
      injectEditNameActivity(activity);
    }

    @Override
    public void injectSimilarProducts(SimilarProductsActivity activity) {
      injectSimilarProductsActivity(activity);
    }

    /**
     * Each call returns a new fragment builder tied to this activity component.
     */
    @Override
    public G3.c_2 y() {
      return new FragmentComponentBuilder(appComponent, activityRetainedComponent, activityComponentImpl);
    }

    @Override
    public void injectSimpleProductList(SimpleProductListActivity activity) {
      injectSimpleProductListActivity(activity);
    }

    /**
     * Ids 0 to 21 each have exactly one case. The id passed in initialize() alone decides which
     * presenter a field yields.
     */
    private static final class ActivitySwitchingProvider implements L3.e_2 {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ActivityComponentImpl activityComponentImpl;

      private final int id;

      ActivitySwitchingProvider(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ActivityComponentImpl activityComponentImpl, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponentImpl = activityComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Cases 13 and 15 read nameUpdater and passwordChanger through this component's stored
        // fields rather than constructing them. The newX helpers, by contrast, construct a fresh
        // object on every call.
        switch (id) {
          case 0:
          return new CategoriesPresenter((CategoryRepository) appComponent.categoryRepository.get(), (AnalyticsTracker) appComponent.analyticsTracker.get());

          case 1:
          return new FilterPresenter((AnalyticsTracker) appComponent.analyticsTracker.get(), (ProductRepository) appComponent.productRepository.get(), (CategoryRepository) appComponent.categoryRepository.get(), activityComponentImpl.newProductCountLoader(), (MySizesRepository) appComponent.mySizesRepository.get(), (I_2) appComponent.appScope.get(), activityComponentImpl.activity);

          case 2:
          return new FullscreenGalleryPresenter((AnalyticsTracker) appComponent.analyticsTracker.get());

          case 3:
          return new HiddenItemsPresenter((AnalyticsTracker) appComponent.analyticsTracker.get());

          case 4:
          return new GenderPickPresenter((LoginManager) appComponent.loginManager.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (AppPreferences) appComponent.appPreferences.get());

          case 5:
          return new LoginPresenter((LoginManager) appComponent.loginManager.get(), activityComponentImpl.activity, (AnalyticsTracker) appComponent.analyticsTracker.get(), (AuthRepository) appComponent.authRepository.get(), (AuthPreferences) appComponent.authPreferences.get());

          case 6:
          return new PasswordResetPresenter((LoginManager) appComponent.loginManager.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (AuthRepository) appComponent.authRepository.get());

          case 7:
          return new SignUpPresenter((LoginManager) appComponent.loginManager.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), activityComponentImpl.activity, (AuthRepository) appComponent.authRepository.get());

          case 8:
          return new MainPresenter((AnalyticsTracker) appComponent.analyticsTracker.get(), (UserRepository) appComponent.userRepository.get(), J3.c_2.a(appComponent.appModule), (SessionPreferences) appComponent.sessionPreferences.get(), (HiddenItemsStore) appComponent.hiddenItemsStore.get(), (AppPreferences) appComponent.appPreferences.get(), (I_2) appComponent.appScope.get(), (InMemoryRatesRepository) appComponent.ratesRepository.get(), (AppLaunchRepository) appComponent.appLaunchRepository.get());

          case 9:
          return new RatePromptManager((AppLaunchRepository) appComponent.appLaunchRepository.get(), (RatePreferences) appComponent.ratePreferences.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (I_2) appComponent.appScope.get());

          case 10:
          return new ProductDetailPresenter((AnalyticsTracker) appComponent.analyticsTracker.get(), (ProductRepository) appComponent.productRepository.get(), (LikesRepository) appComponent.likesRepository.get(), (AuthPreferences) appComponent.authPreferences.get(), activityComponentImpl.newProductDetailTracker(), (ProductListEvents) appComponent.productListEvents.get(), (SessionPreferences) appComponent.sessionPreferences.get(), (I_2) appComponent.appScope.get(), (AbTestManager) appComponent.abTestManager.get(), (ProductRepository) appComponent.productRepository.get());

          case 11:
          return new ProductListPresenter(activityComponentImpl.activity, activityComponentImpl.newProductListLoader(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (CategoryRepository) appComponent.categoryRepository.get(), (SignFlowModel) appComponent.signFlowModel.get(), (ProductRepository) appComponent.productRepository.get(), (LikesRepository) appComponent.likesRepository.get(), (MySizesRepository) appComponent.mySizesRepository.get(), (ProductListEvents) appComponent.productListEvents.get(), (I_2) appComponent.appScope.get());

          case 12:
          return new ItemLikePresenter((AnalyticsTracker) appComponent.analyticsTracker.get(), (ProductRepository) appComponent.productRepository.get(), (LikesRepository) appComponent.likesRepository.get(), (ProductListEvents) appComponent.productListEvents.get(), (SignFlowModel) appComponent.signFlowModel.get());

          case 13:
          return new EditNamePresenter((AuthPreferences) appComponent.authPreferences.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (NameUpdater) activityComponentImpl.nameUpdater.get());

          case 14:
          return new NameUpdater((UserRepository) appComponent.userRepository.get(), (AuthPreferences) appComponent.authPreferences.get());

          case 15:
          return new EditPasswordPresenter((AnalyticsTracker) appComponent.analyticsTracker.get(), (PasswordChanger) activityComponentImpl.passwordChanger.get());

          case 16:
          return new PasswordChanger((AuthRepository) appComponent.authRepository.get());

          case 17:
          // Five of the arguments come from newX helpers and are built fresh for this one
          // presenter. The rest are read from app-level fields.
          return new ProfileSettingsPresenter(J3.c_2.a(appComponent.appModule), (AuthPreferences) appComponent.authPreferences.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (NotificationsManager) appComponent.notificationsManager.get(), (AppPreferences) appComponent.appPreferences.get(), (RegionSwitcher) appComponent.regionSwitcher.get(), (SessionPreferences) appComponent.sessionPreferences.get(), (RecentSearchesStore) appComponent.recentSearchesStore.get(), activityComponentImpl.newAccountDeleter(), activityComponentImpl.newAvatarUploader(), activityComponentImpl.newGenderUpdater(), activityComponentImpl.newProfileLoader(), (AbTestManager) appComponent.abTestManager.get(), (SignFlowModel) appComponent.signFlowModel.get(), activityComponentImpl.newLogoutHandler());

          case 18:
          return new SearchPresenter((RecentSearchesStore) appComponent.recentSearchesStore.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (SearchRepository) appComponent.searchRepository.get(), activityComponentImpl.activity);

          case 19:
          return new SimilarProductsPresenter((ProductRepository) appComponent.productRepository.get(), (LikesRepository) appComponent.likesRepository.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (ProductListEvents) appComponent.productListEvents.get(), (SignFlowModel) appComponent.signFlowModel.get());

          case 20:
          return new SwitchRegionPresenter((RegionSwitcher) appComponent.regionSwitcher.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (AppPreferences) appComponent.appPreferences.get(), J3.c_2.a(appComponent.appModule));

          case 21:
          return new WalkthroughPresenter((AppPreferences) appComponent.appPreferences.get(), (AnalyticsTracker) appComponent.analyticsTracker.get());

          // Reached only for an id without a case. initialize() uses every id from 0 to 21.
          default: throw new AssertionError(id);
        }
      }
    }

    // Class names of the view models, used as the map keys
    private abstract static class ViewModelKeys {
      /**
       * Each field here holds the same string as the field of the same name in
       * ViewModelComponentImpl.ViewModelClassNames, only listed in another order.
       */
      static String productFeedViewModel = "C4.v";

      static String mySizesListViewModel = "gartetra.trendy.ui.profile.mysizes.list.c";

      static String brandSegmentsViewModel = "i4.k";

      static String segmentBrandsViewModel = "i4.w";

      static String veldeNixViewModel = "k5.I";

      static String veldeNixResultsViewModel = "gartetra.trendy.ui.veldenix.results.c";

      static String deeplinkViewModel = "gartetra.trendy.ui.deeplink.a";

      static String mySizesViewModel = "X4.g";
    }
  }

  /**
   * The app-wide graph, one per build(). Child components read these provider fields directly
   * through their appComponent reference.
   */
  private static final class AppComponentImpl extends AppComponent {
    private final J3.a_2 appModule;

    /**
     * Set by the field initializer, which runs before the constructor body. initialize() can
     * therefore already pass it to each AppSwitchingProvider.
     */
    private final AppComponentImpl appComponentImpl = this;

    private L3.e_2 sharedPreferences;

    private L3.e_2 appPreferences;

    private L3.e_2 authSharedPreferences;

    private L3.e_2 authPreferences;

    private L3.e_2 signFlowModel;

    private L3.e_2 sessionPreferences;

    private L3.e_2 analyticsTracker;

    private L3.e_2 appInterceptor;

    private L3.e_2 apiService;

    private L3.e_2 authRepository;

    private L3.e_2 tokenAuthenticator;

    private L3.e_2 hostnameInterceptor;

    private L3.e_2 loggingInterceptor;

    private L3.e_2 httpClient;

    private L3.e_2 moshi;

    private L3.e_2 apiClient;

    private L3.e_2 appLaunchRepository;

    private L3.e_2 applicationLaunchWorkerFactory;

    private L3.e_2 notificationsRepository;

    private L3.e_2 notificationsRegisterWorkerFactory;

    private L3.e_2 configRepository;

    private L3.e_2 appScope;

    private L3.e_2 abTestManager;

    private L3.e_2 viewedItemTracker;

    private L3.e_2 categoryRepository;

    private L3.e_2 productRepository;

    private L3.e_2 mySizesRepository;

    private L3.e_2 loginManager;

    private L3.e_2 sessionManager;

    private L3.e_2 userRepository;

    private L3.e_2 hiddenItemsSharedPreferences;

    private L3.e_2 hiddenItemsStore;

    private L3.e_2 ratesRepository;

    private L3.e_2 rateSharedPreferences;

    private L3.e_2 ratePreferences;

    private L3.e_2 likesCache;

    private L3.e_2 likesRepository;

    private L3.e_2 productListEvents;

    private L3.e_2 notificationsManager;

    private L3.e_2 regionSwitcher;

    private L3.e_2 recentSearchesStore;

    private L3.e_2 photoFileSource;

    private L3.e_2 searchRepository;

    private L3.e_2 collectionsRepository;

    private L3.e_2 deviceInfo;

    private L3.e_2 brandRepository;

    private L3.e_2 productFeedRepository;

    private L3.e_2 productFeedCache;

    private L3.e_2 veldeNixRepository;

    private L3.e_2 productViewsSharedPreferences;

    private L3.e_2 productViewsStore;

    private AppComponentImpl(J3.a_2 appModuleParam) {
      // appModule is assigned before initialize(). The providers do not capture it; each case
      // reads appComponent.appModule when get() runs.
      this.appModule = appModuleParam;
      initialize(appModuleParam);
    }

    /**
     * Builds a new factory from a new map on each call. Only injectGartetraApplication calls it, once
     * per injection.
     */
    private W.a_2 createWorkerFactory() {
      return W.d_2.a(workerFactoryMap());
    }

    /**
     * Fields are not assigned in id order: sharedPreferences is id 2 but is assigned first. The
     * switch reads sibling fields only when get() runs, so every field must be set before the
     * first get() on any of them. All assignments happen here, inside the constructor, before
     * build() can return the component.
     */
    private void initialize(final J3.a_2 appModuleParam) {
      // Several objects read this one sharedPreferences field: appPreferences (id 1),
      // sessionPreferences (id 6), abTestManager (id 20) and recentSearchesStore (id 40). Auth,
      // hidden items, rate and product views each have their own storage field from a dedicated
      // factory.
      this.sharedPreferences = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 2));
      this.appPreferences = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 1));
      this.authSharedPreferences = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 4));
      this.authPreferences = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 3));
      this.signFlowModel = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 0));
      this.sessionPreferences = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 6));
      this.analyticsTracker = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 5));
      this.appInterceptor = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 12));
      // Delegate breaks the cycle ApiService -> HTTP client -> TokenAuthenticator -> AuthRepository -> ApiService
      this.apiService = new L3.a_2();
      this.authRepository = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 14));
      this.tokenAuthenticator = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 13));
      this.hostnameInterceptor = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 15));
      this.loggingInterceptor = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 16));
      this.httpClient = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 11));
      this.moshi = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 17));
      this.apiClient = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 10));
      // This points the apiService delegate at the id 9 provider. AuthRepository,
      // AppLaunchRepository, NotificationsRepository and every other repository read ApiService
      // through that delegate.
      L3.a_2.a(this.apiService, L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 9)));
      this.appLaunchRepository = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 8));
      // The two worker-factory providers pass through L3.g_2.a rather than L3.b_2.b like the rest
      // of this method.
      this.applicationLaunchWorkerFactory = L3.g_2.a(new AppSwitchingProvider(appComponentImpl, 7));
      this.notificationsRepository = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 19));
      this.notificationsRegisterWorkerFactory = L3.g_2.a(new AppSwitchingProvider(appComponentImpl, 18));
      this.configRepository = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 21));
      this.appScope = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 22));
      this.abTestManager = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 20));
      this.viewedItemTracker = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 23));
      this.categoryRepository = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 24));
      this.productRepository = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 25));
      this.mySizesRepository = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 26));
      this.loginManager = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 27));
      this.sessionManager = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 28));
      this.userRepository = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 29));
      this.hiddenItemsSharedPreferences = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 31));
      this.hiddenItemsStore = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 30));
      this.ratesRepository = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 32));
      this.rateSharedPreferences = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 34));
      this.ratePreferences = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 33));
      this.likesCache = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 36));
      this.likesRepository = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 35));
      this.productListEvents = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 37));
      this.notificationsManager = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 38));
      this.regionSwitcher = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 39));
      this.recentSearchesStore = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 40));
      this.photoFileSource = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 41));
      this.searchRepository = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 42));
      this.collectionsRepository = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 43));
      this.deviceInfo = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 44));
      this.brandRepository = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 45));
      this.productFeedRepository = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 46));
      this.productFeedCache = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 47));
      this.veldeNixRepository = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 48));
      this.productViewsSharedPreferences = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 50));
      this.productViewsStore = L3.b_2.b(new AppSwitchingProvider(appComponentImpl, 49));
    }

    private GartetraApplication injectGartetraApplication(GartetraApplication instance) {
      // signFlowModel and analyticsTracker go to the application through L3.b_2.a rather than
      // get(). The remaining four are resolved right here with get().
      GartetraApplicationInjector.injectSignFlowModel(instance, L3.b_2.a(signFlowModel));
      GartetraApplicationInjector.injectAnalyticsTracker(instance, L3.b_2.a(analyticsTracker));
      GartetraApplicationInjector.injectAppPreferences(instance, (AppPreferences) appPreferences.get());
      GartetraApplicationInjector.injectWorkerFactory(instance, createWorkerFactory());
      GartetraApplicationInjector.injectAuthPreferences(instance, (AuthPreferences) authPreferences.get());
      GartetraApplicationInjector.injectAbTestManager(instance, (AbTestManager) abTestManager.get());
      return instance;
    }

    /**
     * The keys are spelled as the fully qualified names of the imported ApplicationLaunchWorker
     * and NotificationsRegisterWorker. A move or rename of either class leaves its key stale.
     */
    private Map workerFactoryMap() {
      return C2.o_2.i("gartetra.trendy.worker.ApplicationLaunchWorker", applicationLaunchWorkerFactory, "gartetra.trendy.worker.NotificationsRegisterWorker", notificationsRegisterWorkerFactory);
    }

    @Override
    public void injectApplication(GartetraApplication application) {
      injectGartetraApplication(application);
    }

    @Override
    public G3.b_2 d() {
      // Each call returns a new builder tied to this app component.
      return new ActivityRetainedComponentBuilder(appComponentImpl);
    }

    @Override
    public G3.d_2 a() {
      // Each call returns a new service builder tied to this app component.
      return new ServiceComponentBuilder(appComponentImpl);
    }

    @Override
    public Set b() {
      return C2.q_2.B();
    }

    /**
     * One class serves all 51 app objects, chosen by id. The id given in initialize() decides
     * which object a field yields, so renumbering one line rewires that field.
     */
    private static final class AppSwitchingProvider implements L3.e_2 {
      private final AppComponentImpl appComponent;

      private final int id;

      AppSwitchingProvider(AppComponentImpl appComponent, int id) {
        this.appComponent = appComponent;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          // SignFlowModel needs appPreferences and authPreferences. AuthPreferences (id 3) itself
          // needs appPreferences, so resolving this case builds appPreferences first along both
          // paths.
          case 0:
          return new SignFlowModel(J3.c_2.a(appComponent.appModule), (AppPreferences) appComponent.appPreferences.get(), (AuthPreferences) appComponent.authPreferences.get());

          case 1:
          return AppPreferencesFactory.provide(J3.b_2.a(appComponent.appModule), (SharedPreferences) appComponent.sharedPreferences.get());

          case 2:
          return DefaultStorageFactory.provide(J3.b_2.a(appComponent.appModule));

          case 3:
          return new AuthPreferences((SharedPreferences) appComponent.authSharedPreferences.get(), (AppPreferences) appComponent.appPreferences.get());

          case 4:
          return AuthStorageFactory.provide(J3.b_2.a(appComponent.appModule));

          case 5:
          // AnalyticsTracker depends on sessionPreferences, appPreferences and signFlowModel. None
          // of those three reads analyticsTracker, so no cycle runs through here.
          return new AnalyticsTracker(J3.c_2.a(appComponent.appModule), (SessionPreferences) appComponent.sessionPreferences.get(), (AppPreferences) appComponent.appPreferences.get(), (SignFlowModel) appComponent.signFlowModel.get());

          case 6:
          return new SessionPreferences((SharedPreferences) appComponent.sharedPreferences.get());

          case 7:
          // The anonymous factory resolves appLaunchRepository on every a(...) call, once per
          // worker built, not once when the factory is made.
          return new W.b_2() {
            @Override
            public ApplicationLaunchWorker a(Context context,
                WorkerParameters workerParameters) {
              return new ApplicationLaunchWorker(context, workerParameters, (AppLaunchRepository) appComponent.appLaunchRepository.get());
            }
          };

          case 8:
          return new AppLaunchRepository((AppPreferences) appComponent.appPreferences.get(), (ApiService) appComponent.apiService.get());

          case 9:
          // ApiService comes from the API client at id 10. That client needs the HTTP client at id
          // 11, which needs TokenAuthenticator; this is the path through which the cycle around
          // apiService closes.
          return ApiServiceFactory.provide((F_2) appComponent.apiClient.get());

          case 10:
          return ApiClientFactory.provide(J3.c_2.a(appComponent.appModule), (z_2) appComponent.httpClient.get(), (com.squareup.moshi.r_2) appComponent.moshi.get());

          case 11:
          // The HTTP client is assembled from four app-level parts. hostnameInterceptor is also
          // handed to RegionSwitcher at id 39, so both read the same field.
          return HttpClientFactory.provide((AppInterceptor) appComponent.appInterceptor.get(), (TokenAuthenticator) appComponent.tokenAuthenticator.get(), (HostnameInterceptor) appComponent.hostnameInterceptor.get(), (q6.a_2) appComponent.loggingInterceptor.get());

          case 12:
          return new AppInterceptor((AuthPreferences) appComponent.authPreferences.get(), (SignFlowModel) appComponent.signFlowModel.get());

          case 13:
          // AuthRepository reaches this provider through L3.b_2.a and is not resolved with get().
          // Resolving it here would build AuthRepository, which reads apiService, which leads to
          // the API client at id 10, then the HTTP client at id 11, then tokenAuthenticator again,
          // and that provider is the one still being constructed.
          return new TokenAuthenticator(J3.c_2.a(appComponent.appModule), (AuthPreferences) appComponent.authPreferences.get(), L3.b_2.a(appComponent.authRepository));

          case 14:
          // Reads apiService through the delegate set up in initialize(). This repository is also
          // what TokenAuthenticator reaches back to.
          return new AuthRepository((AppPreferences) appComponent.appPreferences.get(), (ApiService) appComponent.apiService.get(), (AuthPreferences) appComponent.authPreferences.get());

          case 15:
          return new HostnameInterceptor();

          case 16:
          return LoggingFactory.provide();

          case 17:
          return MoshiFactory.provide();

          case 18:
          // Like the id 7 factory, this reads notificationsRepository, appPreferences and
          // authPreferences again for every worker it builds.
          return new W.b_2() {
            @Override
            public NotificationsRegisterWorker a(Context context,
                WorkerParameters workerParameters) {
              return new NotificationsRegisterWorker(context, workerParameters, (NotificationsRepository) appComponent.notificationsRepository.get(), (AppPreferences) appComponent.appPreferences.get(), (AuthPreferences) appComponent.authPreferences.get());
            }
          };

          case 19:
          return new NotificationsRepository((AppPreferences) appComponent.appPreferences.get(), (ApiService) appComponent.apiService.get());

          case 20:
          // Reads configRepository (id 21) and appScope (id 22), both assigned ahead of
          // abTestManager in initialize(). It also reads the shared moshi and sharedPreferences
          // fields.
          return new AbTestManager((ConfigRepository) appComponent.configRepository.get(), (I_2) appComponent.appScope.get(), (AppPreferences) appComponent.appPreferences.get(), (SharedPreferences) appComponent.sharedPreferences.get(), (SignFlowModel) appComponent.signFlowModel.get(), (com.squareup.moshi.r_2) appComponent.moshi.get());

          case 21:
          return new ConfigRepository((ApiService) appComponent.apiService.get());

          case 22:
          return AppScopeFactory.provide();

          case 23:
          // Has no dependencies. ProductRepository, CollectionsRepository, ProductFeedRepository,
          // VisualSearchRepository and the activity injectors all read it from the
          // viewedItemTracker field.
          return new ViewedItemTracker();

          case 24:
          return new CategoryRepository((ApiService) appComponent.apiService.get());

          case 25:
          return new ProductRepository((AppPreferences) appComponent.appPreferences.get(), (ApiService) appComponent.apiService.get(), (ViewedItemTracker) appComponent.viewedItemTracker.get());

          case 26:
          return new MySizesRepository((ApiService) appComponent.apiService.get());

          case 27:
          return new LoginManager((AuthPreferences) appComponent.authPreferences.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (SessionPreferences) appComponent.sessionPreferences.get(), (AppPreferences) appComponent.appPreferences.get(), (SignFlowModel) appComponent.signFlowModel.get(), (AbTestManager) appComponent.abTestManager.get());

          case 28:
          return new SessionManager(J3.c_2.a(appComponent.appModule), (AppPreferences) appComponent.appPreferences.get(), (AnalyticsTracker) appComponent.analyticsTracker.get());

          case 29:
          return new UserRepository((ApiService) appComponent.apiService.get());

          case 30:
          return new HiddenItemsStore((SharedPreferences) appComponent.hiddenItemsSharedPreferences.get());

          case 31:
          return HiddenItemsStorageFactory.provide(J3.b_2.a(appComponent.appModule));

          case 32:
          return new InMemoryRatesRepository(J3.c_2.a(appComponent.appModule));

          case 33:
          return new RatePreferences((SharedPreferences) appComponent.rateSharedPreferences.get());

          case 34:
          return RateStorageFactory.provide(J3.b_2.a(appComponent.appModule));

          case 35:
          // LikesRepository reads the likesCache field, the same field ItemLikeButton is injected
          // from in ViewInjectorImpl.
          return new LikesRepository((ApiService) appComponent.apiService.get(), (LikesCache) appComponent.likesCache.get());

          case 36:
          return new LikesCache();

          case 37:
          return new ProductListEvents();

          case 38:
          return new NotificationsManager((NotificationsRepository) appComponent.notificationsRepository.get(), (I_2) appComponent.appScope.get());

          case 39:
          // Reads hostnameInterceptor, the same field the HTTP client at id 11 is built from.
          return new RegionSwitcher((AnalyticsTracker) appComponent.analyticsTracker.get(), (SignFlowModel) appComponent.signFlowModel.get(), (HostnameInterceptor) appComponent.hostnameInterceptor.get(), (AuthPreferences) appComponent.authPreferences.get(), J3.c_2.a(appComponent.appModule));

          case 40:
          return new RecentSearchesStore((SharedPreferences) appComponent.sharedPreferences.get());

          case 41:
          return PhotoFileSourceFactory.provide(J3.c_2.a(appComponent.appModule));

          case 42:
          return new SearchRepository((ApiService) appComponent.apiService.get());

          case 43:
          return new CollectionsRepository((ApiService) appComponent.apiService.get(), (ViewedItemTracker) appComponent.viewedItemTracker.get());

          case 44:
          return new DeviceInfo(J3.c_2.a(appComponent.appModule));

          case 45:
          return new BrandRepository((ApiService) appComponent.apiService.get());

          case 46:
          return new ProductFeedRepository((ApiService) appComponent.apiService.get(), (ViewedItemTracker) appComponent.viewedItemTracker.get());

          case 47:
          return new ProductFeedCache();

          case 48:
          return new VisualSearchRepository((ApiService) appComponent.apiService.get(), (ViewedItemTracker) appComponent.viewedItemTracker.get());

          case 49:
          // Uses its own preferences field (id 50) plus moshi (id 17), which the API client and
          // AbTestManager also read.
          return new ProductViewsStore((SharedPreferences) appComponent.productViewsSharedPreferences.get(), (com.squareup.moshi.r_2) appComponent.moshi.get());

          case 50:
          return ProductViewsStorageFactory.provide(J3.b_2.a(appComponent.appModule));

          // Reached only for an id outside 0 to 50. initialize() uses every id in that range
          // exactly once, and each has a case.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
