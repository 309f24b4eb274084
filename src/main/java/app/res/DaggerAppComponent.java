/*
 * Builds and holds the app's dependency graph as a tree of nested components. A builder takes an
 * ApplicationContextModule and creates the app component, which hands out builders for
 * activity-retained and service components. Each activity-retained component builds activity
 * components, and those build fragment, view and view-model components. Every component keeps
 * references to its ancestors and reads app-wide objects through the app component's provider
 * fields. Objects are made by per-level switching providers whose int id selects one case of a
 * switch, so each id must match its case. Provider fields cache their first result everywhere
 * except in the view-model component, where each get() builds a new object.
 */
package app.res;

import app.profile.AccountDeleter;
import app.profile.ProfileFragmentFieldInjector;
import app.profile.AvatarUploader;
import app.profile.EditNameActivityFieldInjector;
import app.profile.EditPasswordActivityFieldInjector;
import app.profile.ProfileSheetFieldInjector;
import app.profile.GenderUpdater;
import app.profile.DeleteAvatarUseCase;
import app.profile.NameUpdater;
import app.profile.PasswordChanger;
import app.profile.ProfileActivityFieldInjector;
import app.profile.GetHiddenItemsStatsUseCase;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkerParameters;

import api.ApiService;
import api.TokenAuthenticator;

import base.BaseActivityInjector;

import app.home.InjectionUtils;
import home.HomeViewModel;

import app.categories.CategoriesPresenter;
import categoriesui.CategoryActivityInjector;

import favourites.presenter.FavouritesPresenter;
import favourites.presenter.LikesTabAnalytics;
import app.ui.LikedProductsFragment;
import collectionsui.CollectionDetailFragmentInjector;
import app.ui.TabsFragment;
import collectionsui.CollectionsFragmentInjector;

import app.binding2.AnalyticsTracker;
import app.binding2.AppPreferences;
import app.binding2.TimingPreferences;
import app.binding2.NotificationsManager;
import app.binding2.TrackingObjectsStore;
import app.binding2.RatePreferences;
import app.binding2.LanguageChanger;
import app.binding2.SessionPreferences;
import app.auth.SignFlowModel;

import okhttp3.OkHttpClient;

import gartetra.trendy.ui.deeplink.DeeplinkViewModel;

import app.deeplink.DeepLinkParser;

import app.filters.FilterPresenter;
import app.filters.FiltersLoader;
import filtersui.FilterActivityInjector;

import gallery.FullscreenGalleryPresenter;
import galleryui.FullscreenGalleryActivityInjector;

import gartetra.trendy.GartetraApplication;
import gartetra.trendy.lib.ui.view.ItemLikeButton;
import gartetra.trendy.lib.ui.view.PresenterInjector;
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

import hidden.HiddenItemsPresenter;
import hidden.HiddenProductsPresenter;
import hiddenitemsui.HiddenItemsActivityInjector;
import hiddenitemsui.HiddenProductsFragmentInjector;

import ui.brands.BrandSegmentsViewModel;
import ui.brands.SegmentBrandsViewModel;

import app.integration.AbTestManager;
import app.integration.ApplicationLaunchStarter;
import app.integration.ItemEventStream;
import app.integration.PhotoFileSource;
import app.integration.AttemptCounter;
import app.integration.InstallReferrerFetcher;
import app.integration.ViewedItemTracker;

import java.util.Map;
import java.util.Set;

import app.veldenix.ScreenshotsLoader;
import app.veldenix.SimilarItemsUseCase;
import app.veldenix.VeldeNixFragment;
import app.veldenix.AnalyticsUtilsInjector;
import app.veldenix.VeldeNixPermissionsFragment;
import app.veldenix.StateAnalyticsInjector;
import app.veldenix.InjectableFragment;
import app.veldenix.ResultsAnalyticsInjector;
import app.veldenix.VeldeNixIntroFragment;
import app.veldenix.FieldInjector;
import app.veldenix.HomepageDataUseCase;
import app.veldenix.VeldeNixHomeViewModel;

import app.binding2.AnalyticsTracker2;
import app.auth.LoginPresenter;
import app.auth.PasswordResetPresenter;
import app.auth.SignUpPresenter;
import loginui.GenderPickActivityInjector;
import loginui.LoginActivityInjector;
import loginui.LostPasswordActivityInjector;
import loginui.RegisterActivityInjector;

import notifications2.NotificationsViewModel;
import mainui.MainActivityInjector;

import app.di.RetrofitModule;
import app.di.ApiModule;
import app.di.SettingsModule;
import app.di.CoroutineScopeModule;
import app.di.ClientPreferencesModule;
import app.di.DefaultPreferencesModule;
import app.di.NewItemsPreferencesModule;
import app.di.OkHttpModule;
import app.di.LoggingModule;
import app.di.MoshiModule;
import app.di.StorageModule;
import app.di.ProductsViewsPreferencesModule;
import app.di.RatePreferencesModule;

import gartetra.trendy.ui.profile.mysizes.list.MySizesListViewModel;

import network.AppInterceptor;
import network.HostnameInterceptor;

import notifications.NotificationsPresenter;
import notifications.view.NotificationsFragment;
import notificationsui.NotificationsFragmentInjector;

import app.productdetail3.ProductDetailPresenter;
import productdetailui.ProductDetailActivityInjector;
import app.productdetail.ProductDetailTracker;

import categories.HomepageCategoriesUtil;

import presenter.CategoryPresenter;
import ui.category.CategoryFragment;
import productgridui.ProductGridFragmentInjector;

import app.browse.ItemLikePresenter;
import app.browse.ProductListLoader;
import app.browse.ProductListPresenter;
import app.browse.PendingSearchPresenter;
import app.browse.HomePresenter;
import app.ui2.ProductsListInjectionSetters;
import app.ui2.FragmentInjectionSetters;
import app.ui2.SimpleProductListInjectionSetters;

import edit.AvatarPresenter;
import app.profile.edit.EditNamePresenter;
import app.profile.edit.EditPasswordPresenter;
import edit.GenderPresenter;
import app.profile.edit.ProfileSettingsPresenter;

import app.rating.RatePromptManager;

import app.likes.AppLaunchRepository;
import app.likes.AuthRepository;
import app.likes.ListingRepository;
import app.likes.SettingsRepository;
import app.likes.LikeRepository;
import app.likes.ConfigRepository;
import app.likes.LikesRepository;
import app.likes.MySizesRepository;
import app.likes.NotificationsRepository;
import app.likes.TrackingRepository;
import app.likes.ProductRepository;
import app.likes.ItemsRepository;
import app.likes.UserRepository;
import app.likes.ApiRepository;

import kotlinx.coroutines.CoroutineScope;

import app.search.RecentSearchesStore;
import app.search.SearchPresenter;
import searchui.SearchActivityInjector;

import services.FirebaseMessagingServiceInjector;
import services.ProductViewsServiceInjector;

import app.session.AuthPreferences;

import app.similar.SimilarProductsPresenter;
import similar.SimilarProductsModule;

import regionswitch.SwitchRegionPresenter;
import switchregionui.SwitchRegionActivityInjector;

import retrofit2.Retrofit;

import app.talritra.OffersViewModel;
import app.talritra.BoundsViewModel;
import app.talritra.PhotoUploadViewModel;
import visualsearchresults.VeldeNixResultsActivityInjector;
import gartetra.trendy.ui.veldenix.results.VeldeNixResultsViewModel;

import app.intro.IntroPresenter;
import walkthroughui.WalkthroughActivityInjector;

import sizes.MySizesViewModel;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.squareup.moshi.Moshi;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class DaggerAppComponent {
  /**
   * Each call returns a new, empty builder. appModule(...) must be called on it before build(), or
   * build() throws.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  public static final class AppComponentBuilder {
    /**
     * Stays null until appModule(...) is called; build() checks it before anything is constructed.
     */
    private ApplicationContextModule appModule;

    /**
     * Private, so a builder can only be obtained through DaggerAppComponent.builder().
     */
    private AppComponentBuilder() {
    }

    /**
     * The module passes through Preconditions.checkNotNull before it is stored. Calling this more than once keeps
     * only the last module.
     */
    public AppComponentBuilder appModule(ApplicationContextModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException naming ApplicationContextModule when appModule(...) was never
      // called, so an AppComponentImpl never exists without its module.
      Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
      // Every build() call creates a separate AppComponentImpl with its own set of singletons. Two
      // calls on one builder give two independent graphs that share only the module object.
      return new AppComponentImpl(appModule);
    }
  }

  /**
   * Carries the four ancestor components from FragmentComponentImpl.viewWithFragmentComponentBuilder() and adds only the View.
   */
  private static final class ViewWithFragmentComponentBuilder implements dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponent;

    /**
     * Null until view(...) is called; build() rejects a missing view with IllegalStateException.
     */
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
    public ViewWithFragmentComponentBuilder view(View view) {
      // checkNotNull throws NullPointerException on a null view before the field is touched, so an
      // earlier non-null view is kept on failure.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Each call creates a new ViewWithFragmentComponentImpl from the View set last through view().
     */
    @Override
    public ViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragmentComponent, view);
    }
  }

  /**
   * Built from ActivityComponentImpl.viewComponentBuilder(), so the view component sits under that activity
   * component.
   */
  private static final class ViewComponentBuilder implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    /**
     * Null until view(...) is called; build() refuses to run without it.
     */
    private View view;

    private ViewComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public ViewComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // The View is handed to ViewInjectorImpl, whose constructor stores only the three ancestor
      // components, so this builder's view decides nothing about which objects get injected.
      return new ViewInjectorImpl(appComponent, activityRetainedComponent, activityComponent, view);
    }
  }

  /**
   * A new builder is made on each ActivityComponentImpl.getHiltInternalFactoryFactory() call and then collects the two
   * per-view-model inputs.
   */
  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Both this field and viewModelLifecycle must be set before build(); the order of the two
     * setter calls does not matter.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // Each check throws IllegalStateException naming the missing type, so a component is never
      // built with only one of the two inputs.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Of the two inputs, only savedStateHandle is stored by the new component. It is the handle
      // that cases 0, 1, 2, 3 and 5 of ViewModelSwitchingProvider pass to their view models.
      return new ViewModelComponentImpl(appComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Obtained from AppComponentImpl.serviceComponentBuilder(), so service components hang directly
   * off the app component, with no activity-retained or activity level between them.
   */
  private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    private final AppComponentImpl appComponent;

    /**
     * Null until service(...) is called; build() rejects a missing service.
     */
    private Service service;

    private ServiceComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // The Service goes to ServiceInjectorImpl, which stores only the app component, so every
      // object a service receives is an app-wide singleton.
      return new ServiceInjectorImpl(appComponent, service);
    }
  }

  /**
   * Created by ActivityComponentImpl.fragmentComponentBuilder(), so a fragment's graph always sits under the activity
   * component that built it.
   */
  private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    /**
     * Null until fragment(...) is called; build() rejects a missing fragment.
     */
    private Fragment fragment;

    private FragmentComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Each build() makes a new FragmentComponentImpl. Presenters cached in one fragment
      // component are not shared with another, even if both are built for the same fragment.
      return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  /**
   * Obtained from ActivityRetainedComponentImpl.activityComponentBuilder(), so each activity component is nested in an
   * activity-retained component.
   */
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Null until activity(...) is called; build() rejects a missing activity.
     */
    private Activity activity;

    private ActivityComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // The Activity is stored by ActivityComponentImpl and passed into the presenters built for
      // ids 1, 5, 7, 11 and 18 of its switching provider.
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Obtained from AppComponentImpl.retainedComponentBuilder(). It holds the SavedStateHandleHolder argument until build() builds the
   * component.
   */
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponent;

    /**
     * Null until savedStateHandleHolder(...) is called.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Throws IllegalStateException when savedStateHandleHolder(...) was never called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Each build() creates a new retained component with its own lifecycle provider, sharing
      // only the app component.
      return new ActivityRetainedComponentImpl(appComponent, savedStateHandleHolder);
    }
  }

  /**
   * Holds the four ancestor components of a view created under a fragment. The View passed to the
   * constructor is not stored, and this class declares no providers or inject methods.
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
   * View component created under an activity component; ItemLikeButton is its one injection
   * target.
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

    private ItemLikeButton injectItemLikeButton(ItemLikeButton instance) {
      // likesCache is the app-wide ItemEventStream (id 36), cached by DoubleCheck, so every
      // ItemLikeButton shares the one stream object that LikeRepository (id 35) also receives.
      PresenterInjector.injectPresenter(instance, (ItemEventStream) appComponent.likesCache.get());
      return instance;
    }

    @Override
    public void injectViewMembers(ItemLikeButton button) {
      injectItemLikeButton(button);
    }
  }

  /**
   * Created by ViewModelComponentBuilder.build(). The SavedStateHandle stored here is the one
   * every view model built from this component receives.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final SavedStateHandle savedStateHandle;

    private final ViewModelComponentImpl viewModelComponentImpl = this;

    private Provider brandSegmentsViewModelProvider;

    private Provider deeplinkViewModelProvider;

    private Provider productFeedViewModelProvider;

    private Provider mySizesListViewModelProvider;

    private Provider mySizesViewModelProvider;

    private Provider segmentBrandsViewModelProvider;

    private Provider veldeNixViewModelProvider;

    private Provider veldeNixResultsViewModelProvider;

    private ViewModelComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      // Stored before initialize runs, although the switching providers only read it later, inside
      // get().
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Each newX helper builds a fresh use case on every call and nothing stores them. Each view
     * model therefore gets its own use-case objects, while the repository behind them is read from
     * the app component's veldeNixRepository field.
     */
    private BoundsViewModel newDetectBoundsUseCase() {
      return new BoundsViewModel((ApiRepository) appComponent.veldeNixRepository.get());
    }

    private ScreenshotsLoader newGalleryPhotosLoader() {
      // The Context comes from ApplicationContextModule_ProvideContextFactory.provideContext on
      // the stored module, so it is the module's application context rather than any activity.
      return new ScreenshotsLoader(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));
    }

    private OffersViewModel newBoundProductsUseCase() {
      return new OffersViewModel((ApiRepository) appComponent.veldeNixRepository.get());
    }

    private SimilarItemsUseCase newSimilarProductsUseCase() {
      // Unlike the other use-case helpers, this one reads productRepository (id 25, a
      // TrackingRepository) rather than veldeNixRepository.
      return new SimilarItemsUseCase((TrackingRepository) appComponent.productRepository.get());
    }

    private HomepageDataUseCase newVeldeNixUseCase() {
      // Called only from case 6, so each VeldeNixHomeViewModel gets its own HomepageDataUseCase
      // over the shared veldeNixRepository (id 48).
      return new HomepageDataUseCase((ApiRepository) appComponent.veldeNixRepository.get());
    }

    /**
     * These providers are stored unwrapped, unlike the activity, fragment and app ones. Every
     * get() therefore runs the switch again and constructs a new view model. Each number must
     * match its case in ViewModelSwitchingProvider.get(): brandSegmentsViewModelProvider is id 0
     * and case 0 builds BrandSegmentsViewModel, and veldeNixResultsViewModelProvider is id 7.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.brandSegmentsViewModelProvider = new ViewModelSwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 0);
      this.deeplinkViewModelProvider = new ViewModelSwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 1);
      this.productFeedViewModelProvider = new ViewModelSwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 2);
      this.mySizesListViewModelProvider = new ViewModelSwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 3);
      this.mySizesViewModelProvider = new ViewModelSwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 4);
      this.segmentBrandsViewModelProvider = new ViewModelSwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 5);
      this.veldeNixViewModelProvider = new ViewModelSwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 6);
      this.veldeNixResultsViewModelProvider = new ViewModelSwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 7);
    }

    private PhotoUploadViewModel newUploadPhotoUseCase() {
      // Both arguments are app singletons: veldeNixRepository (id 48) and photoFileSource (id 41,
      // built by StorageModule.provideStorage on the application context).
      return new PhotoUploadViewModel((ApiRepository) appComponent.veldeNixRepository.get(), (PhotoFileSource) appComponent.photoFileSource.get());
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
      // Empty, so no view model in this graph is looked up through an assisted-injection factory.
      return ImmutableMap.of();
    }

    /**
     * The 8 passed to ImmutableMap.builderWithExpectedSize equals the number of put(...) entries chained after it. The keys come
     * from ViewModelClassNames. Both this map and ActivityComponentImpl.getViewModelKeys() are
     * built from the same eight names, so they must stay identical.
     */
    @Override
    public Map getHiltViewModelMap() {
      return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(8).put(ViewModelClassNames.brandSegmentsViewModel, brandSegmentsViewModelProvider).put(ViewModelClassNames.deeplinkViewModel, deeplinkViewModelProvider).put(ViewModelClassNames.productFeedViewModel, productFeedViewModelProvider).put(ViewModelClassNames.mySizesListViewModel, mySizesListViewModelProvider).put(ViewModelClassNames.mySizesViewModel, mySizesViewModelProvider).put(ViewModelClassNames.segmentBrandsViewModel, segmentBrandsViewModelProvider).put(ViewModelClassNames.veldeNixViewModel, veldeNixViewModelProvider).put(ViewModelClassNames.veldeNixResultsViewModel, veldeNixResultsViewModelProvider).build());
    }

    /**
     * Each get() runs the switch again. For example, an instance with id 4 builds a new
     * MySizesViewModel from the shared analyticsTracker and mySizesRepository singletons every
     * time it is asked.
     */
    private static final class ViewModelSwitchingProvider implements Provider {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ViewModelComponentImpl viewModelComponentImpl;

      /**
       * Fixed at construction. Values outside 0 to 7 reach the default branch and throw
       * AssertionError on the first get().
       */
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
        switch (id) {
          case 0:
          // Takes the same three inputs, in the same order, as case 5; only the class built
          // differs. brandRepository is id 45, a ListingRepository.
          return new BrandSegmentsViewModel(viewModelComponentImpl.savedStateHandle, (AnalyticsTracker) appComponent.analyticsTracker.get(), (ListingRepository) appComponent.brandRepository.get());

          case 1:
          // Pulls thirteen arguments, all app singletons except savedStateHandle, which comes last
          // here rather than first as in cases 0, 3 and 5. Reading notificationsRepository or
          // abTestManager builds the API stack on first use if nothing has built it yet.
          return new DeeplinkViewModel((AppPreferences) appComponent.appPreferences.get(), (AuthPreferences) appComponent.authPreferences.get(), (DeepLinkParser) appComponent.deviceInfo.get(), (AnalyticsTracker2) appComponent.signFlowModel.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (ViewedItemTracker) appComponent.viewedItemTracker.get(), (CoroutineScope) appComponent.appScope.get(), (LanguageChanger) appComponent.regionSwitcher.get(), (SessionPreferences) appComponent.sessionPreferences.get(), (ApplicationLaunchStarter) appComponent.ratesRepository.get(), (NotificationsRepository) appComponent.notificationsRepository.get(), (AbTestManager) appComponent.abTestManager.get(), viewModelComponentImpl.savedStateHandle);

          case 2:
          // HomeViewModel takes productFeedRepository (id 46), likesRepository (id 35) and
          // productFeedCache (id 47, a HomepageCategoriesUtil), with savedStateHandle last.
          return new HomeViewModel((ProductRepository) appComponent.productFeedRepository.get(), (LikeRepository) appComponent.likesRepository.get(), (DeepLinkParser) appComponent.deviceInfo.get(), (AnalyticsTracker2) appComponent.signFlowModel.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (AttemptCounter) appComponent.productListEvents.get(), (HomepageCategoriesUtil) appComponent.productFeedCache.get(), viewModelComponentImpl.savedStateHandle);

          case 3:
          // Reads mySizesRepository (id 26), the same singleton case 4 uses, so
          // MySizesListViewModel and MySizesViewModel work on one repository object.
          return new MySizesListViewModel(viewModelComponentImpl.savedStateHandle, (AnalyticsTracker) appComponent.analyticsTracker.get(), (MySizesRepository) appComponent.mySizesRepository.get());

          case 4:
          // The only view model here, apart from case 6, built without the SavedStateHandle.
          return new MySizesViewModel((AnalyticsTracker) appComponent.analyticsTracker.get(), (MySizesRepository) appComponent.mySizesRepository.get());

          case 5:
          return new SegmentBrandsViewModel(viewModelComponentImpl.savedStateHandle, (AnalyticsTracker) appComponent.analyticsTracker.get(), (ListingRepository) appComponent.brandRepository.get());

          case 6:
          // Two of its four inputs are made fresh for each view model: a new ScreenshotsLoader and
          // a new HomepageDataUseCase. The tracker and appPreferences are shared singletons.
          return new VeldeNixHomeViewModel((AnalyticsTracker) appComponent.analyticsTracker.get(), viewModelComponentImpl.newGalleryPhotosLoader(), viewModelComponentImpl.newVeldeNixUseCase(), (AppPreferences) appComponent.appPreferences.get());

          case 7:
          // Four use cases are created anew for each view model. Upload, detect-bounds and
          // bound-products read veldeNixRepository (upload also reads photoFileSource);
          // similar-products reads productRepository.
          return new VeldeNixResultsViewModel((AnalyticsTracker) appComponent.analyticsTracker.get(), (LikeRepository) appComponent.likesRepository.get(), viewModelComponentImpl.newUploadPhotoUseCase(), viewModelComponentImpl.newDetectBoundsUseCase(), viewModelComponentImpl.newBoundProductsUseCase(), viewModelComponentImpl.newSimilarProductsUseCase(), (AttemptCounter) appComponent.productListEvents.get(), (AnalyticsTracker2) appComponent.signFlowModel.get());

          // Reached only when an id outside 0 to 7 was given to the constructor.
          default: throw new AssertionError(id);
        }
      }
    }

    // Class names of the view models, used as the map keys
    private abstract static class ViewModelClassNames {
      /**
       * Each value is written out as a fully qualified class name, such as home.HomeViewModel for
       * the view model built in case 2. Moving that class to another package would need this
       * string changed as well.
       */
      static String productFeedViewModel = "home.HomeViewModel";

      static String veldeNixResultsViewModel = "gartetra.trendy.ui.veldenix.results.VeldeNixResultsViewModel";

      static String mySizesListViewModel = "gartetra.trendy.ui.profile.mysizes.list.MySizesListViewModel";

      static String deeplinkViewModel = "gartetra.trendy.ui.deeplink.DeeplinkViewModel";

      static String veldeNixViewModel = "app.veldenix.VeldeNixHomeViewModel";

      static String mySizesViewModel = "sizes.MySizesViewModel";

      static String brandSegmentsViewModel = "ui.brands.BrandSegmentsViewModel";

      static String segmentBrandsViewModel = "ui.brands.SegmentBrandsViewModel";
    }
  }

  /**
   * Service-level graph with two injection targets. All their inputs are app singletons, read
   * through appComponent at injection time.
   */
  private static final class ServiceInjectorImpl extends ServiceComponent {
    private final AppComponentImpl appComponent;

    private final ServiceInjectorImpl serviceInjectorImpl = this;

    private ServiceInjectorImpl(AppComponentImpl appComponent, Service serviceParam) {
      this.appComponent = appComponent;
    }

    private CustomFirebaseMessagingService injectCustomFirebaseMessagingService(
        CustomFirebaseMessagingService instance) {
      // appPreferences is id 1. notificationsManager (id 38) is built on notificationsRepository
      // and appScope, so the first injection may build the API stack behind
      // notificationsRepository.
      FirebaseMessagingServiceInjector.injectAppPreferences(instance, (AppPreferences) appComponent.appPreferences.get());
      FirebaseMessagingServiceInjector.injectNotificationsManager(instance, (NotificationsManager) appComponent.notificationsManager.get());
      return instance;
    }

    private ProductViewsService injectProductViewsService(ProductViewsService instance) {
      // productRepository is id 25. productViewsStore (id 49) is a TrackingObjectsStore over the
      // product-views SharedPreferences (id 50) and moshi (id 17). appScope (id 22) is the one
      // app-wide CoroutineScope.
      ProductViewsServiceInjector.injectProductRepository(instance, (TrackingRepository) appComponent.productRepository.get());
      ProductViewsServiceInjector.injectProductViewsStore(instance, (TrackingObjectsStore) appComponent.productViewsStore.get());
      ProductViewsServiceInjector.injectAppScope(instance, (CoroutineScope) appComponent.appScope.get());
      return instance;
    }

    @Override
    public void injectProductViews(ProductViewsService service) {
      // Each public inject method only forwards to its private helper; the helper's returned
      // instance is dropped here.
      injectProductViewsService(service);
    }

    @Override
    public void injectMessagingService(CustomFirebaseMessagingService service) {
      injectCustomFirebaseMessagingService(service);
    }
  }

  /**
   * Fragment-level graph. A new FragmentComponentImpl, with a new set of presenter providers, is
   * created for each FragmentComponentBuilder.build() call.
   */
  private static final class FragmentComponentImpl extends FragmentComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    /**
     * These nine fields hold DoubleCheck-wrapped providers, so within one fragment component each
     * presenter is built at most once, on its first get().
     */
    private Provider hiddenProductsPresenter;

    private Provider productGridPresenter;

    private Provider collectionsPresenter;

    private Provider collectionDetailPresenter;

    private Provider notificationsPresenter;

    private Provider productsMenuPresenter;

    private Provider productsMenuAccountPresenter;

    private Provider avatarPickerPresenter;

    private Provider genderPickerPresenter;

    private FragmentComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, Fragment fragmentParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      initialize(fragmentParam);
    }

    private VeldeNixFragment injectVeldeNixCameraFragment(
        VeldeNixFragment instance) {
      // Only the app-wide analyticsTracker (id 5) is injected; this fragment receives no
      // fragment-scoped presenter.
      AnalyticsUtilsInjector.setAnalyticsUtils(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      return instance;
    }

    private VeldeNixPermissionsFragment injectVeldeNixCropFragment(
        VeldeNixPermissionsFragment instance) {
      // Gets the same analyticsTracker instance as the other two VeldeNix fragments, each through
      // its own setter class.
      StateAnalyticsInjector.setAnalyticsUtils(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      return instance;
    }

    private VeldeNixIntroFragment injectVeldeNixGalleryFragment(
        VeldeNixIntroFragment instance) {
      ResultsAnalyticsInjector.setAnalyticsUtils(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      return instance;
    }

    /**
     * Ids 0 to 8 must match the cases in FragmentSwitchingProvider.get(). Each provider passes
     * through DoubleCheck.provider before being stored, unlike the view-model providers.
     */
    private void initialize(final Fragment fragmentParam) {
      this.hiddenProductsPresenter = DoubleCheck.provider(new FragmentSwitchingProvider(appComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 0));
      this.productGridPresenter = DoubleCheck.provider(new FragmentSwitchingProvider(appComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 1));
      this.collectionsPresenter = DoubleCheck.provider(new FragmentSwitchingProvider(appComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 2));
      this.collectionDetailPresenter = DoubleCheck.provider(new FragmentSwitchingProvider(appComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 3));
      this.notificationsPresenter = DoubleCheck.provider(new FragmentSwitchingProvider(appComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 4));
      this.productsMenuPresenter = DoubleCheck.provider(new FragmentSwitchingProvider(appComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 5));
      this.productsMenuAccountPresenter = DoubleCheck.provider(new FragmentSwitchingProvider(appComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 6));
      this.avatarPickerPresenter = DoubleCheck.provider(new FragmentSwitchingProvider(appComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 7));
      this.genderPickerPresenter = DoubleCheck.provider(new FragmentSwitchingProvider(appComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 8));
    }

    private AvatarPickerFragment injectAvatarPickerFragment(AvatarPickerFragment instance) {
      // avatarPickerPresenter (id 7) builds an AvatarPresenter from analyticsTracker alone.
      // Because of the DoubleCheck wrapper, a second injection through this component gets the
      // same presenter.
      ProfileFragmentFieldInjector.injectPresenter(instance, (AvatarPresenter) avatarPickerPresenter.get());
      return instance;
    }

    private GenderPickerFragment injectGenderPickerFragment(GenderPickerFragment instance) {
      // genderPickerPresenter (id 8) builds a GenderPresenter from authPreferences and
      // analyticsTracker.
      ProfileSheetFieldInjector.injectPresenter(instance, (GenderPresenter) genderPickerPresenter.get());
      return instance;
    }

    private HiddenProductsFragment injectHiddenProductsFragment(HiddenProductsFragment instance) {
      // hiddenProductsPresenter (id 0) builds a HiddenProductsPresenter from userRepository (id
      // 29), likesRepository (id 35) and analyticsTracker.
      HiddenProductsFragmentInjector.injectPresenter(instance, (HiddenProductsPresenter) hiddenProductsPresenter.get());
      return instance;
    }

    private CategoryFragment injectProductGridFragment(CategoryFragment instance) {
      // The presenter is fragment-scoped (id 1), while the tracker comes straight from the app
      // component. The presenter also receives that same tracker instance in its constructor.
      ProductGridFragmentInjector.injectPresenter(instance, (CategoryPresenter) productGridPresenter.get());
      ProductGridFragmentInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      return instance;
    }

    private app.home.HomeFragment injectProductFeedFragment(app.home.HomeFragment instance) {
      // The only input is the app-wide analyticsTracker; nothing fragment-scoped is used.
      InjectionUtils.assignHolder(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      return instance;
    }

    private TabsFragment injectCollectionsFragment(TabsFragment instance) {
      // collectionsPresenter (id 2) yields a LikesTabAnalytics built from analyticsTracker alone.
      CollectionsFragmentInjector.injectPresenter(instance, (LikesTabAnalytics) collectionsPresenter.get());
      return instance;
    }

    private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
      // notificationsPresenter (id 4) yields a NotificationsViewModel, cached per fragment
      // component like the presenters.
      NotificationsFragmentInjector.injectPresenter(instance, (NotificationsViewModel) notificationsPresenter.get());
      return instance;
    }

    private LikedProductsFragment injectCollectionDetailFragment(
        LikedProductsFragment instance) {
      // collectionDetailPresenter (id 3) yields a FavouritesPresenter.
      CollectionDetailFragmentInjector.injectPresenter(instance, (FavouritesPresenter) collectionDetailPresenter.get());
      return instance;
    }

    private app.ui2.HomeFragment injectProductsMenuFragment(app.ui2.HomeFragment instance) {
      // Two fragment-scoped providers feed one fragment: id 5 gives the HomePresenter for the
      // first setter, and id 6 gives the PendingSearchPresenter for the second.
      FragmentInjectionSetters.injectFirstField(instance, (HomePresenter) productsMenuPresenter.get());
      FragmentInjectionSetters.injectSecondField(instance, (PendingSearchPresenter) productsMenuAccountPresenter.get());
      return instance;
    }

    private InjectableFragment injectVeldeNixIntroFragment(
        InjectableFragment instance) {
      // appPreferences (id 1) is the settings object built from the application and the default
      // SharedPreferences (id 2).
      FieldInjector.injectField(instance, (AppPreferences) appComponent.appPreferences.get());
      return instance;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectProductFeed(app.home.HomeFragment fragment) {
      injectProductFeedFragment(fragment);
    }

    @Override
    public void injectHiddenProducts(HiddenProductsFragment fragment) {
      injectHiddenProductsFragment(fragment);
    }

    @Override
    public void injectCollections(TabsFragment fragment) {
      injectCollectionsFragment(fragment);
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // This fragment component becomes the fourth ancestor, so a view built through the returned
      // builder is tied to this fragment's graph.
      return new ViewWithFragmentComponentBuilder(appComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl);
    }

    @Override
    public void injectGenderPicker(GenderPickerFragment fragment) {
      injectGenderPickerFragment(fragment);
    }

    @Override
    public void injectProductsMenu(app.ui2.HomeFragment fragment) {
      injectProductsMenuFragment(fragment);
    }

    @Override
    public void injectNotifications(NotificationsFragment fragment) {
      injectNotificationsFragment(fragment);
    }

    @Override
    public void injectVeldeNixGallery(VeldeNixIntroFragment fragment) {
      injectVeldeNixGalleryFragment(fragment);
    }

    @Override
    public void injectProductGrid(CategoryFragment fragment) {
      injectProductGridFragment(fragment);
    }

    @Override
    public void injectVeldeNixCamera(VeldeNixFragment fragment) {
      injectVeldeNixCameraFragment(fragment);
    }

    @Override
    public void injectVeldeNixCrop(VeldeNixPermissionsFragment fragment) {
      injectVeldeNixCropFragment(fragment);
    }

    @Override
    public void injectVeldeNixIntro(InjectableFragment fragment) {
      injectVeldeNixIntroFragment(fragment);
    }

    @Override
    public void injectAvatarPicker(AvatarPickerFragment fragment) {
      injectAvatarPickerFragment(fragment);
    }

    @Override
    public void injectCollectionDetail(LikedProductsFragment fragment) {
      injectCollectionDetailFragment(fragment);
    }

    /**
     * Cases 0 to 8 build the objects for the fields set in initialize. Every argument is an app
     * singleton or, in cases 4 and 5, the application Context; none reads the fragment or the
     * activity.
     */
    private static final class FragmentSwitchingProvider implements Provider {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ActivityComponentImpl activityComponent;

      private final FragmentComponentImpl fragmentComponentImpl;

      /**
       * Fixed at construction. Values outside 0 to 8 throw AssertionError on the first get().
       */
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
        switch (id) {
          case 0:
          // Three app singletons: userRepository (id 29), likesRepository (id 35) and
          // analyticsTracker (id 5).
          return new HiddenProductsPresenter((UserRepository) appComponent.userRepository.get(), (LikeRepository) appComponent.likesRepository.get(), (AnalyticsTracker) appComponent.analyticsTracker.get());

          case 1:
          // Five app singletons. productListEvents (id 37) is the one AttemptCounter shared with
          // every other consumer of that field.
          return new CategoryPresenter((AnalyticsTracker) appComponent.analyticsTracker.get(), (TrackingRepository) appComponent.productRepository.get(), (LikeRepository) appComponent.likesRepository.get(), (AnalyticsTracker2) appComponent.signFlowModel.get(), (AttemptCounter) appComponent.productListEvents.get());

          case 2:
          // Built from analyticsTracker alone.
          return new LikesTabAnalytics((AnalyticsTracker) appComponent.analyticsTracker.get());

          case 3:
          // collectionsRepository (id 43) is a LikesRepository, separate from likesRepository (id
          // 35), a LikeRepository; this presenter takes both.
          return new FavouritesPresenter((LikesRepository) appComponent.collectionsRepository.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (LikeRepository) appComponent.likesRepository.get());

          case 4:
          // ApplicationContextModule_ProvideContextFactory.provideContext is called anew for each construction, not read from a provider field.
          return new NotificationsViewModel((AnalyticsTracker) appComponent.analyticsTracker.get(), (NotificationsRepository) appComponent.notificationsRepository.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), (NotificationsManager) appComponent.notificationsManager.get(), (AppPreferences) appComponent.appPreferences.get(), (DeepLinkParser) appComponent.deviceInfo.get(), (CoroutineScope) appComponent.appScope.get());

          case 5:
          // The Context is read from the module on each construction, like in case 4.
          return new HomePresenter((AnalyticsTracker) appComponent.analyticsTracker.get(), (AppPreferences) appComponent.appPreferences.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));

          case 6:
          // Needs only authPreferences (id 3).
          return new PendingSearchPresenter((AuthPreferences) appComponent.authPreferences.get());

          case 7:
          // Needs only analyticsTracker.
          return new AvatarPresenter((AnalyticsTracker) appComponent.analyticsTracker.get());

          case 8:
          // authPreferences first, then analyticsTracker.
          return new GenderPresenter((AuthPreferences) appComponent.authPreferences.get(), (AnalyticsTracker) appComponent.analyticsTracker.get());

          // Reached only for an id outside 0 to 8.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One instance per ActivityRetainedComponentBuilder.build() call. Its only provider field is the id
   * 0 provider created in initialize().
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    /**
     * Set once in initialize with a DoubleCheck wrapper, so every caller of
     * getActivityRetainedLifecycle on this component gets one shared lifecycle object.
     */
    private Provider activityRetainedLifecycleProvider;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private final AppComponentImpl appComponent;

    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedSwitchingProvider(appComponent, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder, and each build() from it a new activity component. All of
      // them share this retained component as their parent.
      return new ActivityComponentBuilder(appComponent, activityRetainedComponentImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Casts whatever the id 0 provider returns. If ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle() returns another type, this line
      // throws a ClassCastException.
      return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
    }

    private ActivityRetainedComponentImpl(AppComponentImpl appComponent,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.appComponent = appComponent;
      initialize(savedStateHandleHolderParam);
    }

    private static final class ActivityRetainedSwitchingProvider implements Provider {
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
          // Takes no arguments. The DoubleCheck around this provider is what limits the lifecycle
          // to one object per retained component.
          return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Reached only for an id other than 0.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-level graph created per ActivityComponentBuilder.build(). It stores the Activity,
   * caches 22 presenters and helpers in DoubleCheck providers, and hands out fragment, view and
   * view-model builders.
   */
  private static final class ActivityComponentImpl extends ActivityComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Kept so that ActivitySwitchingProvider can pass this activity into the presenters that take
     * one.
     */
    private final Activity activity;

    private final ActivityComponentImpl activityComponentImpl = this;

    private Provider categoriesPresenter;

    private Provider filterPresenter;

    private Provider fullscreenGalleryPresenter;

    private Provider hiddenItemsPresenter;

    private Provider genderPickPresenter;

    private Provider loginPresenter;

    private Provider passwordResetPresenter;

    private Provider signUpPresenter;

    private Provider mainPresenter;

    private Provider ratePromptManager;

    private Provider productDetailPresenter;

    private Provider productListPresenter;

    private Provider itemLikePresenter;

    /**
     * nameUpdater and passwordChanger are cached here too, so EditNamePresenter (id 13) and
     * EditPasswordPresenter (id 15) read them through these fields rather than building their own.
     */
    private Provider nameUpdater;

    private Provider editNamePresenter;

    private Provider passwordChanger;

    private Provider editPasswordPresenter;

    private Provider profileSettingsPresenter;

    private Provider searchPresenter;

    private Provider similarProductsPresenter;

    private Provider switchRegionPresenter;

    private Provider walkthroughPresenter;

    private ActivityComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activityParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activity = activityParam;
      initialize(activityParam);
    }

    private GenderUpdater newAccountDeleter() {
      // Returns a GenderUpdater, built fresh on every call from userRepository, appPreferences and
      // authPreferences. Only case 17 calls it.
      return new GenderUpdater((UserRepository) appComponent.userRepository.get(), (AppPreferences) appComponent.appPreferences.get(), (AuthPreferences) appComponent.authPreferences.get());
    }

    private DeleteAvatarUseCase newGenderUpdater() {
      // Returns a DeleteAvatarUseCase, built fresh on every call; only case 17 calls it.
      return new DeleteAvatarUseCase((UserRepository) appComponent.userRepository.get(), (AuthPreferences) appComponent.authPreferences.get());
    }

    private FiltersLoader newProductCountLoader() {
      // Returns a FiltersLoader over productRepository (id 25); only case 1 calls it.
      return new FiltersLoader((TrackingRepository) appComponent.productRepository.get());
    }

    private GetHiddenItemsStatsUseCase newProfileLoader() {
      // Returns a GetHiddenItemsStatsUseCase over userRepository (id 29); only case 17 calls it.
      return new GetHiddenItemsStatsUseCase((UserRepository) appComponent.userRepository.get());
    }

    private void initialize(final Activity activityParam) {
      // Assignment order does not follow id order: nameUpdater uses id 14 and editNamePresenter id
      // 13. Each field only has to point at the id whose case builds its type. The order of these
      // lines does not matter, because no get() runs until initialize has returned.
      this.categoriesPresenter = DoubleCheck.provider(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 0));
      this.filterPresenter = DoubleCheck.provider(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 1));
      this.fullscreenGalleryPresenter = DoubleCheck.provider(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 2));
      this.hiddenItemsPresenter = DoubleCheck.provider(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 3));
      this.genderPickPresenter = DoubleCheck.provider(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 4));
      this.loginPresenter = DoubleCheck.provider(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 5));
      this.passwordResetPresenter = DoubleCheck.provider(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 6));
      this.signUpPresenter = DoubleCheck.provider(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 7));
      this.mainPresenter = DoubleCheck.provider(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 8));
      this.ratePromptManager = DoubleCheck.provider(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 9));
      this.productDetailPresenter = DoubleCheck.provider(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 10));
      this.productListPresenter = DoubleCheck.provider(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 11));
      this.itemLikePresenter = DoubleCheck.provider(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 12));
      this.nameUpdater = DoubleCheck.provider(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 14));
      this.editNamePresenter = DoubleCheck.provider(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 13));
      this.passwordChanger = DoubleCheck.provider(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 16));
      this.editPasswordPresenter = DoubleCheck.provider(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 15));
      this.profileSettingsPresenter = DoubleCheck.provider(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 17));
      this.searchPresenter = DoubleCheck.provider(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 18));
      this.similarProductsPresenter = DoubleCheck.provider(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 19));
      this.switchRegionPresenter = DoubleCheck.provider(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 20));
      this.walkthroughPresenter = DoubleCheck.provider(new ActivitySwitchingProvider(appComponent, activityRetainedComponent, activityComponentImpl, 21));
    }

    private BrandSegmentsActivity injectBrandSegmentsActivity(BrandSegmentsActivity instance) {
      // Each private activity injector in this class starts with this call, so every such activity
      // gets the one app-wide ViewedItemTracker (id 23).
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      return instance;
    }

    private CategoryActivity injectCategoryActivity(CategoryActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      // categoriesPresenter (id 0) builds a CategoriesPresenter from categoryRepository (id 24)
      // and analyticsTracker.
      CategoryActivityInjector.injectPresenter(instance, (CategoriesPresenter) categoriesPresenter.get());
      return instance;
    }

    private EditNameActivity injectEditNameActivity2(EditNameActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      // The first get() of id 13 also builds the NameUpdater at id 14 through the nameUpdater
      // field.
      EditNameActivityFieldInjector.injectPresenter(instance, (EditNamePresenter) editNamePresenter.get());
      return instance;
    }

    private EditPasswordActivity injectEditPasswordActivity2(EditPasswordActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      // The first get() of id 15 also builds the PasswordChanger at id 16 through the
      // passwordChanger field.
      EditPasswordActivityFieldInjector.injectPresenter(instance, (EditPasswordPresenter) editPasswordPresenter.get());
      return instance;
    }

    private FilterActivity injectFilterActivity(FilterActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      // filterPresenter (id 1) receives this activity and a fresh FiltersLoader when first built.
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
      // genderPickPresenter (id 4) builds app.auth.IntroPresenter, which is a different class from
      // the app.intro IntroPresenter built at id 21 for the walkthrough.
      GenderPickActivityInjector.injectPresenter(instance, (app.auth.IntroPresenter) genderPickPresenter.get());
      return instance;
    }

    private HiddenItemsActivity injectHiddenItemsActivity(HiddenItemsActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      // hiddenItemsPresenter (id 3) is built from analyticsTracker alone.
      HiddenItemsActivityInjector.injectPresenter(instance, (HiddenItemsPresenter) hiddenItemsPresenter.get());
      return instance;
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      // LoginPresenter (id 5) gets this activity as its second argument. sessionManager (id 28) is
      // the app-wide InstallReferrerFetcher, also given to MainActivity and WalkthroughActivity.
      LoginActivityInjector.injectPresenter(instance, (LoginPresenter) loginPresenter.get());
      LoginActivityInjector.injectSessionManager(instance, (InstallReferrerFetcher) appComponent.sessionManager.get());
      return instance;
    }

    private LostPasswordActivity injectLostPasswordActivity(LostPasswordActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      // passwordResetPresenter (id 6) uses loginManager, analyticsTracker and authRepository.
      LostPasswordActivityInjector.injectPresenter(instance, (PasswordResetPresenter) passwordResetPresenter.get());
      return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      // MainActivity gets three objects: NotificationsPresenter (id 8) and RatePromptManager (id
      // 9), both cached per activity component, and the app-wide InstallReferrerFetcher (id 28).
      MainActivityInjector.injectPresenter(instance, (NotificationsPresenter) mainPresenter.get());
      MainActivityInjector.injectRatePromptManager(instance, (RatePromptManager) ratePromptManager.get());
      MainActivityInjector.injectSessionManager(instance, (InstallReferrerFetcher) appComponent.sessionManager.get());
      return instance;
    }

    private MySizesActivity injectMySizesActivity(MySizesActivity instance) {
      // No presenter is injected for this activity; only the tracker is set.
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      return instance;
    }

    private MySizesListActivity injectMySizesListActivity(MySizesListActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      return instance;
    }

    private ProductDetailActivity injectProductDetailActivity(ProductDetailActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      // productDetailPresenter (id 10) builds a ProductDetailPresenter with a fresh
      // ProductDetailTracker.
      ProductDetailActivityInjector.injectPresenter(instance, (ProductDetailPresenter) productDetailPresenter.get());
      return instance;
    }

    private ProductsListActivity injectProductsListActivity(ProductsListActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      // productListPresenter (id 11) receives this activity and a fresh ProductListLoader.
      ProductsListInjectionSetters.injectActivityField(instance, (ProductListPresenter) productListPresenter.get());
      return instance;
    }

    private ProfileActivity injectProfileActivity2(ProfileActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      // profileSettingsPresenter (id 17) is the largest case. Its first get() builds five fresh
      // helpers alongside many app singletons.
      ProfileActivityFieldInjector.injectPresenter(instance, (ProfileSettingsPresenter) profileSettingsPresenter.get());
      return instance;
    }

    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      // signUpPresenter (id 7) receives this activity as its third argument.
      RegisterActivityInjector.injectPresenter(instance, (SignUpPresenter) signUpPresenter.get());
      return instance;
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      // searchPresenter (id 18) receives this activity as its last argument.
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
      // similarProductsPresenter (id 19) is built from five app singletons.
      SimilarProductsModule.setPresenter(instance, (SimilarProductsPresenter) similarProductsPresenter.get());
      return instance;
    }

    private SimpleProductListActivity injectSimpleProductListActivity(
        SimpleProductListActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      // itemLikePresenter (id 12) is built from five app singletons.
      SimpleProductListInjectionSetters.injectPresenterField(instance, (ItemLikePresenter) itemLikePresenter.get());
      return instance;
    }

    private SwitchRegionActivity injectSwitchRegionActivity(SwitchRegionActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      // switchRegionPresenter (id 20) receives the application Context, not this activity.
      SwitchRegionActivityInjector.injectPresenter(instance, (SwitchRegionPresenter) switchRegionPresenter.get());
      return instance;
    }

    private VeldeNixResultsActivity injectVeldeNixResultsActivity(
        VeldeNixResultsActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      // This activity gets analyticsTracker directly rather than through a presenter.
      VeldeNixResultsActivityInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) appComponent.analyticsTracker.get());
      return instance;
    }

    private WalkthroughActivity injectWalkthroughActivity2(WalkthroughActivity instance) {
      BaseActivityInjector.injectViewedItemTracker(instance, (ViewedItemTracker) appComponent.viewedItemTracker.get());
      // walkthroughPresenter (id 21) is the app.intro IntroPresenter, built from appPreferences
      // and analyticsTracker.
      WalkthroughActivityInjector.injectPresenter(instance, (IntroPresenter) walkthroughPresenter.get());
      WalkthroughActivityInjector.injectSessionManager(instance, (InstallReferrerFetcher) appComponent.sessionManager.get());
      return instance;
    }

    private ProductDetailTracker newProductDetailTracker() {
      // Built fresh on each call from signFlowModel (id 0, an AnalyticsTracker2); only case 10
      // calls it.
      return new ProductDetailTracker((AnalyticsTracker2) appComponent.signFlowModel.get());
    }

    private ProductListLoader newProductListLoader() {
      // Built fresh on each call over productRepository; only case 11 calls it.
      return new ProductListLoader((TrackingRepository) appComponent.productRepository.get());
    }

    private AccountDeleter newLogoutHandler() {
      // Returns an AccountDeleter over authRepository (id 14) and authPreferences; only case 17
      // calls it.
      return new AccountDeleter((AuthRepository) appComponent.authRepository.get(), (AuthPreferences) appComponent.authPreferences.get());
    }

    private AvatarUploader newAvatarUploader() {
      // Built fresh on each call from userRepository, authPreferences and photoFileSource (id 41);
      // only case 17 calls it.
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

    public Map getViewModelKeys() {
      // Every value is true, so only the key set carries information. It is built again on each
      // call and handed to the factory made by getHiltInternalFactoryFactory.
      return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(8).put(ViewModelKeys.brandSegmentsViewModel, true).put(ViewModelKeys.deeplinkViewModel, true).put(ViewModelKeys.productFeedViewModel, true).put(ViewModelKeys.mySizesListViewModel, true).put(ViewModelKeys.mySizesViewModel, true).put(ViewModelKeys.segmentBrandsViewModel, true).put(ViewModelKeys.veldeNixViewModel, true).put(ViewModelKeys.veldeNixResultsViewModel, true).build());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new result with a new ViewModelComponentBuilder on every call.
      // FragmentComponentImpl.getHiltInternalFactoryFactory() delegates here, so fragments see the activity's key set.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(appComponent, activityRetainedComponent));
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
      injectWalkthroughActivity2(activity);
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

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // This activity component is passed as the view's parent, so an ItemLikeButton injected
      // through it reads app singletons via this graph.
      return new ViewComponentBuilder(appComponent, activityRetainedComponent, activityComponentImpl);
    }

    @Override
    public void injectProfile(ProfileActivity activity) {
      injectProfileActivity2(activity);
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
      injectEditPasswordActivity2(activity);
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
      injectEditNameActivity2(activity);
    }

    @Override
    public void injectSimilarProducts(SimilarProductsActivity activity) {
      injectSimilarProductsActivity(activity);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // This activity component becomes the fragment's parent, so fragment components built from
      // it share this activity's retained component and app component.
      return new FragmentComponentBuilder(appComponent, activityRetainedComponent, activityComponentImpl);
    }

    @Override
    public void injectSimpleProductList(SimpleProductListActivity activity) {
      injectSimpleProductListActivity(activity);
    }

    /**
     * Cases 1, 5, 7, 11 and 18 pass the stored Activity. Cases 8, 17 and 20 pass the application
     * Context from the module instead.
     */
    private static final class ActivitySwitchingProvider implements Provider {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ActivityComponentImpl activityComponentImpl;

      /**
       * Fixed at construction. Values outside 0 to 21 throw AssertionError on the first get().
       */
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
        switch (id) {
          case 0:
          // categoryRepository (id 24) is a SettingsRepository over apiService.
          return new CategoriesPresenter((SettingsRepository) appComponent.categoryRepository.get(), (AnalyticsTracker) appComponent.analyticsTracker.get());

          case 1:
          // Seven arguments. newProductCountLoader builds a FiltersLoader each time this case
          // runs, and the DoubleCheck wrapper limits that to once per activity component.
          return new FilterPresenter((AnalyticsTracker) appComponent.analyticsTracker.get(), (TrackingRepository) appComponent.productRepository.get(), (SettingsRepository) appComponent.categoryRepository.get(), activityComponentImpl.newProductCountLoader(), (MySizesRepository) appComponent.mySizesRepository.get(), (CoroutineScope) appComponent.appScope.get(), activityComponentImpl.activity);

          case 2:
          return new FullscreenGalleryPresenter((AnalyticsTracker) appComponent.analyticsTracker.get());

          case 3:
          return new HiddenItemsPresenter((AnalyticsTracker) appComponent.analyticsTracker.get());

          case 4:
          // loginManager (id 27) is the app-wide SignFlowModel; cases 4 to 7 all share it.
          return new app.auth.IntroPresenter((SignFlowModel) appComponent.loginManager.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (AppPreferences) appComponent.appPreferences.get());

          case 5:
          // Argument order: loginManager, then this activity, then analyticsTracker,
          // authRepository and authPreferences.
          return new LoginPresenter((SignFlowModel) appComponent.loginManager.get(), activityComponentImpl.activity, (AnalyticsTracker) appComponent.analyticsTracker.get(), (AuthRepository) appComponent.authRepository.get(), (AuthPreferences) appComponent.authPreferences.get());

          case 6:
          return new PasswordResetPresenter((SignFlowModel) appComponent.loginManager.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (AuthRepository) appComponent.authRepository.get());

          case 7:
          return new SignUpPresenter((SignFlowModel) appComponent.loginManager.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), activityComponentImpl.activity, (AuthRepository) appComponent.authRepository.get());

          case 8:
          // Nine arguments. hiddenItemsStore (id 30) is TimingPreferences over its own
          // SharedPreferences (id 31). ratesRepository (id 32) is an ApplicationLaunchStarter, and
          // appLaunchRepository (id 8) is also given to case 9.
          return new NotificationsPresenter((AnalyticsTracker) appComponent.analyticsTracker.get(), (UserRepository) appComponent.userRepository.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), (SessionPreferences) appComponent.sessionPreferences.get(), (TimingPreferences) appComponent.hiddenItemsStore.get(), (AppPreferences) appComponent.appPreferences.get(), (CoroutineScope) appComponent.appScope.get(), (ApplicationLaunchStarter) appComponent.ratesRepository.get(), (AppLaunchRepository) appComponent.appLaunchRepository.get());

          case 9:
          // ratePreferences (id 33) wraps the rate SharedPreferences (id 34). appLaunchRepository
          // is the same instance case 8 receives.
          return new RatePromptManager((AppLaunchRepository) appComponent.appLaunchRepository.get(), (RatePreferences) appComponent.ratePreferences.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (CoroutineScope) appComponent.appScope.get());

          case 10:
          // productRepository is passed twice, as the second and last arguments, so both
          // parameters hold the same TrackingRepository instance.
          return new ProductDetailPresenter((AnalyticsTracker) appComponent.analyticsTracker.get(), (TrackingRepository) appComponent.productRepository.get(), (LikeRepository) appComponent.likesRepository.get(), (AuthPreferences) appComponent.authPreferences.get(), activityComponentImpl.newProductDetailTracker(), (AttemptCounter) appComponent.productListEvents.get(), (SessionPreferences) appComponent.sessionPreferences.get(), (CoroutineScope) appComponent.appScope.get(), (AbTestManager) appComponent.abTestManager.get(), (TrackingRepository) appComponent.productRepository.get());

          case 11:
          // Ten arguments, with this activity first. newProductListLoader makes a fresh
          // ProductListLoader for each construction.
          return new ProductListPresenter(activityComponentImpl.activity, activityComponentImpl.newProductListLoader(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (SettingsRepository) appComponent.categoryRepository.get(), (AnalyticsTracker2) appComponent.signFlowModel.get(), (TrackingRepository) appComponent.productRepository.get(), (LikeRepository) appComponent.likesRepository.get(), (MySizesRepository) appComponent.mySizesRepository.get(), (AttemptCounter) appComponent.productListEvents.get(), (CoroutineScope) appComponent.appScope.get());

          case 12:
          // Five app singletons, in the same set that case 19 uses.
          return new ItemLikePresenter((AnalyticsTracker) appComponent.analyticsTracker.get(), (TrackingRepository) appComponent.productRepository.get(), (LikeRepository) appComponent.likesRepository.get(), (AttemptCounter) appComponent.productListEvents.get(), (AnalyticsTracker2) appComponent.signFlowModel.get());

          case 13:
          // Reads the cached NameUpdater through the activity's nameUpdater field, so id 14 runs
          // at most once per activity component even if both providers are requested.
          return new EditNamePresenter((AuthPreferences) appComponent.authPreferences.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (NameUpdater) activityComponentImpl.nameUpdater.get());

          case 14:
          // Built from userRepository and authPreferences.
          return new NameUpdater((UserRepository) appComponent.userRepository.get(), (AuthPreferences) appComponent.authPreferences.get());

          case 15:
          // Reads the cached PasswordChanger through the passwordChanger field, mirroring case 13.
          return new EditPasswordPresenter((AnalyticsTracker) appComponent.analyticsTracker.get(), (PasswordChanger) activityComponentImpl.passwordChanger.get());

          case 16:
          // Built from authRepository (id 14) alone.
          return new PasswordChanger((AuthRepository) appComponent.authRepository.get());

          case 17:
          // Fifteen arguments. Five of them come from fresh helpers: newAccountDeleter,
          // newAvatarUploader, newGenderUpdater, newProfileLoader and newLogoutHandler. The
          // presenter itself is still built once per activity component.
          return new ProfileSettingsPresenter(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), (AuthPreferences) appComponent.authPreferences.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (NotificationsManager) appComponent.notificationsManager.get(), (AppPreferences) appComponent.appPreferences.get(), (LanguageChanger) appComponent.regionSwitcher.get(), (SessionPreferences) appComponent.sessionPreferences.get(), (RecentSearchesStore) appComponent.recentSearchesStore.get(), activityComponentImpl.newAccountDeleter(), activityComponentImpl.newAvatarUploader(), activityComponentImpl.newGenderUpdater(), activityComponentImpl.newProfileLoader(), (AbTestManager) appComponent.abTestManager.get(), (AnalyticsTracker2) appComponent.signFlowModel.get(), activityComponentImpl.newLogoutHandler());

          case 18:
          // searchRepository (id 42) is a ConfigRepository. recentSearchesStore (id 40) shares the
          // default SharedPreferences.
          return new SearchPresenter((RecentSearchesStore) appComponent.recentSearchesStore.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (ConfigRepository) appComponent.searchRepository.get(), activityComponentImpl.activity);

          case 19:
          // Five app singletons, in the same set as case 12.
          return new SimilarProductsPresenter((TrackingRepository) appComponent.productRepository.get(), (LikeRepository) appComponent.likesRepository.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (AttemptCounter) appComponent.productListEvents.get(), (AnalyticsTracker2) appComponent.signFlowModel.get());

          case 20:
          // regionSwitcher (id 39) is a LanguageChanger. The Context comes last here.
          return new SwitchRegionPresenter((LanguageChanger) appComponent.regionSwitcher.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (AppPreferences) appComponent.appPreferences.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));

          case 21:
          // This is app.intro.IntroPresenter, unlike case 4.
          return new IntroPresenter((AppPreferences) appComponent.appPreferences.get(), (AnalyticsTracker) appComponent.analyticsTracker.get());

          // Reached only for an id outside 0 to 21.
          default: throw new AssertionError(id);
        }
      }
    }

    // Class names of the view models, used as the map keys
    private abstract static class ViewModelKeys {
      /**
       * Same eight strings as ViewModelClassNames. The map order comes from the put(...) chain in
       * getViewModelKeys, not from the order of these declarations.
       */
      static String productFeedViewModel = "home.HomeViewModel";

      static String mySizesListViewModel = "gartetra.trendy.ui.profile.mysizes.list.MySizesListViewModel";

      static String brandSegmentsViewModel = "ui.brands.BrandSegmentsViewModel";

      static String segmentBrandsViewModel = "ui.brands.SegmentBrandsViewModel";

      static String veldeNixViewModel = "app.veldenix.VeldeNixHomeViewModel";

      static String veldeNixResultsViewModel = "gartetra.trendy.ui.veldenix.results.VeldeNixResultsViewModel";

      static String deeplinkViewModel = "gartetra.trendy.ui.deeplink.DeeplinkViewModel";

      static String mySizesViewModel = "sizes.MySizesViewModel";
    }
  }

  /**
   * Root component, one per AppComponentBuilder.build(). Its 51 provider fields, ids 0 to 50 with
   * each id used once, hold the app-wide singletons, and every child component reads them through
   * its appComponent reference.
   */
  private static final class AppComponentImpl extends AppComponent {
    /**
     * The module passed to the builder. Every case that needs the Context or the Application reads
     * it from here.
     */
    private final ApplicationContextModule appModule;

    private final AppComponentImpl appComponentImpl = this;

    private Provider sharedPreferences;

    private Provider appPreferences;

    private Provider authSharedPreferences;

    private Provider authPreferences;

    private Provider signFlowModel;

    private Provider sessionPreferences;

    private Provider analyticsTracker;

    private Provider appInterceptor;

    private Provider apiService;

    private Provider authRepository;

    private Provider tokenAuthenticator;

    private Provider hostnameInterceptor;

    private Provider loggingInterceptor;

    private Provider httpClient;

    private Provider moshi;

    private Provider apiClient;

    private Provider appLaunchRepository;

    private Provider applicationLaunchWorkerFactory;

    private Provider notificationsRepository;

    private Provider notificationsRegisterWorkerFactory;

    private Provider configRepository;

    private Provider appScope;

    private Provider abTestManager;

    private Provider viewedItemTracker;

    private Provider categoryRepository;

    private Provider productRepository;

    private Provider mySizesRepository;

    private Provider loginManager;

    private Provider sessionManager;

    private Provider userRepository;

    private Provider hiddenItemsSharedPreferences;

    private Provider hiddenItemsStore;

    private Provider ratesRepository;

    private Provider rateSharedPreferences;

    private Provider ratePreferences;

    private Provider likesCache;

    private Provider likesRepository;

    private Provider productListEvents;

    private Provider notificationsManager;

    private Provider regionSwitcher;

    private Provider recentSearchesStore;

    private Provider photoFileSource;

    private Provider searchRepository;

    private Provider collectionsRepository;

    private Provider deviceInfo;

    private Provider brandRepository;

    private Provider productFeedRepository;

    private Provider productFeedCache;

    private Provider veldeNixRepository;

    private Provider productViewsSharedPreferences;

    private Provider productViewsStore;

    private AppComponentImpl(ApplicationContextModule appModuleParam) {
      this.appModule = appModuleParam;
      initialize(appModuleParam);
    }

    /**
     * Builds a new factory from a new map on each call. Only injectGartetraApplication calls it, once
     * per injection.
     */
    private HiltWorkerFactory createWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactoryMap());
    }

    private void initialize(final ApplicationContextModule appModuleParam) {
      // Assignment order does not follow id order (sharedPreferences uses id 2, appPreferences id
      // 1). It only matters that each field is set before its first get(), and nothing calls get()
      // until initialize has returned.
      this.sharedPreferences = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 2));
      this.appPreferences = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 1));
      this.authSharedPreferences = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 4));
      this.authPreferences = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 3));
      this.signFlowModel = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 0));
      this.sessionPreferences = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 6));
      this.analyticsTracker = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 5));
      this.appInterceptor = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 12));
      // Delegate breaks the cycle ApiService -> HTTP client -> TokenAuthenticator -> AuthRepository -> ApiService
      this.apiService = new DelegateFactory();
      // Id 14 reads apiService, which is still a DelegateFactory without a delegate at this point;
      // that is fine because nothing is resolved yet.
      this.authRepository = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 14));
      this.tokenAuthenticator = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 13));
      this.hostnameInterceptor = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 15));
      this.loggingInterceptor = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 16));
      // httpClient (id 11) combines appInterceptor (12), tokenAuthenticator (13),
      // hostnameInterceptor (15) and loggingInterceptor (16).
      this.httpClient = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 11));
      this.moshi = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 17));
      // apiClient (id 10) is the Retrofit instance built from the Context, httpClient and moshi
      // (id 17).
      this.apiClient = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 10));
      // Before this call apiService has no delegate and cannot serve get(). After it, apiService
      // forwards to a DoubleCheck provider for id 9, so the API object is made once and shared by
      // every repository.
      DelegateFactory.setDelegate(this.apiService, DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 9)));
      this.appLaunchRepository = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 8));
      // The two worker-factory providers pass through SingleCheck.provider rather than DoubleCheck.provider like the rest
      // of this method.
      this.applicationLaunchWorkerFactory = SingleCheck.provider(new AppSwitchingProvider(appComponentImpl, 7));
      this.notificationsRepository = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 19));
      this.notificationsRegisterWorkerFactory = SingleCheck.provider(new AppSwitchingProvider(appComponentImpl, 18));
      this.configRepository = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 21));
      // appScope (id 22) is the one CoroutineScope handed to every consumer that reads this field.
      this.appScope = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 22));
      this.abTestManager = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 20));
      this.viewedItemTracker = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 23));
      this.categoryRepository = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 24));
      this.productRepository = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 25));
      this.mySizesRepository = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 26));
      this.loginManager = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 27));
      this.sessionManager = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 28));
      this.userRepository = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 29));
      this.hiddenItemsSharedPreferences = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 31));
      this.hiddenItemsStore = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 30));
      this.ratesRepository = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 32));
      this.rateSharedPreferences = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 34));
      this.ratePreferences = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 33));
      // likesCache (id 36) is assigned before likesRepository (id 35), although either order works
      // for the reason given at the top of this method.
      this.likesCache = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 36));
      this.likesRepository = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 35));
      this.productListEvents = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 37));
      this.notificationsManager = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 38));
      this.regionSwitcher = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 39));
      this.recentSearchesStore = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 40));
      this.photoFileSource = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 41));
      this.searchRepository = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 42));
      this.collectionsRepository = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 43));
      this.deviceInfo = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 44));
      this.brandRepository = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 45));
      this.productFeedRepository = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 46));
      this.productFeedCache = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 47));
      this.veldeNixRepository = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 48));
      this.productViewsSharedPreferences = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 50));
      // Last assignment; after it every field that a case reads is non-null.
      this.productViewsStore = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 49));
    }

    private GartetraApplication injectGartetraApplication(GartetraApplication instance) {
      // signFlowModel and analyticsTracker go to the application through DoubleCheck.lazy rather than
      // get(). The remaining four are resolved right here with get().
      GartetraApplicationInjector.injectSignFlowModel(instance, DoubleCheck.lazy(signFlowModel));
      GartetraApplicationInjector.injectAnalyticsTracker(instance, DoubleCheck.lazy(analyticsTracker));
      // Resolving appPreferences builds the default SharedPreferences (id 2) first, since case 1
      // reads them.
      GartetraApplicationInjector.injectAppPreferences(instance, (AppPreferences) appPreferences.get());
      GartetraApplicationInjector.injectWorkerFactory(instance, createWorkerFactory());
      // authPreferences (id 3) reads authSharedPreferences (id 4) and appPreferences, which the
      // previous step has already built.
      GartetraApplicationInjector.injectAuthPreferences(instance, (AuthPreferences) authPreferences.get());
      // abTestManager (id 20) pulls configRepository (21), which reads apiService. That runs id 9,
      // then apiClient (10), httpClient (11) with its interceptors and authenticator (12, 13, 15,
      // 16), and moshi (17). Injecting the application therefore builds the whole network stack.
      GartetraApplicationInjector.injectAbTestManager(instance, (AbTestManager) abTestManager.get());
      return instance;
    }

    private Map workerFactoryMap() {
      // Keys are worker class names as strings; for example
      // gartetra.trendy.worker.ApplicationLaunchWorker maps to the id 7 provider. ImmutableMap.of
      // with two pairs rejects duplicate keys, so the two names must differ.
      return ImmutableMap.of("gartetra.trendy.worker.ApplicationLaunchWorker", applicationLaunchWorkerFactory, "gartetra.trendy.worker.NotificationsRegisterWorker", notificationsRegisterWorkerFactory);
    }

    @Override
    public void injectApplication(GartetraApplication application) {
      injectGartetraApplication(application);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new builder. Every retained component built from it shares this app
      // component and its singletons.
      return new ActivityRetainedComponentBuilder(appComponentImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Each call returns a new builder, tied to this app component only.
      return new ServiceComponentBuilder(appComponentImpl);
    }

    @Override
    public Set getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * Every case builds one app-wide object. Any other provider a case needs is fetched through
     * appComponent's fields, which starts that provider in turn. With the DoubleCheck wrappers,
     * each such case runs at most once per app component.
     */
    private static final class AppSwitchingProvider implements Provider {
      private final AppComponentImpl appComponent;

      /**
       * Fixed at construction. Values outside 0 to 50 throw AssertionError on the first get().
       */
      private final int id;

      AppSwitchingProvider(AppComponentImpl appComponent, int id) {
        this.appComponent = appComponent;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:
          // AnalyticsTracker2, held in the signFlowModel field, needs appPreferences and
          // authPreferences, so its first get() builds ids 1, 2, 3 and 4 if they are not built
          // yet.
          return new AnalyticsTracker2(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), (AppPreferences) appComponent.appPreferences.get(), (AuthPreferences) appComponent.authPreferences.get());

          case 1:
          // Builds the settings object from the Application and the default SharedPreferences at
          // id 2.
          return SettingsModule.provideSettings(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule), (SharedPreferences) appComponent.sharedPreferences.get());

          case 2:
          // The default SharedPreferences, shared by cases 1, 6, 20 and 40.
          return DefaultPreferencesModule.provideDefaultPreferences(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule));

          case 3:
          // Auth settings sit on their own SharedPreferences (id 4) and also read appPreferences.
          return new AuthPreferences((SharedPreferences) appComponent.authSharedPreferences.get(), (AppPreferences) appComponent.appPreferences.get());

          case 4:
          // The SharedPreferences behind authPreferences, made from the Application.
          return ClientPreferencesModule.provideClientPreferences(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule));

          case 5:
          // AnalyticsTracker depends on sessionPreferences (6), appPreferences (1) and
          // signFlowModel (0), so building it can also build all of those.
          return new AnalyticsTracker(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), (SessionPreferences) appComponent.sessionPreferences.get(), (AppPreferences) appComponent.appPreferences.get(), (AnalyticsTracker2) appComponent.signFlowModel.get());

          case 6:
          // Session settings share the default SharedPreferences (id 2) with appPreferences,
          // abTestManager and recentSearchesStore.
          return new SessionPreferences((SharedPreferences) appComponent.sharedPreferences.get());

          case 7:
          // The factory object is cached, but each create() call makes a new
          // ApplicationLaunchWorker. appLaunchRepository is read at create() time, not when the
          // factory is built.
          return new WorkerAssistedFactory() {
            @Override
            public ApplicationLaunchWorker create(Context context,
                WorkerParameters workerParameters) {
              return new ApplicationLaunchWorker(context, workerParameters, (AppLaunchRepository) appComponent.appLaunchRepository.get());
            }
          };

          case 8:
          // Needs apiService, so the first get() here triggers the delegate at id 9 and the
          // network stack behind it.
          return new AppLaunchRepository((AppPreferences) appComponent.appPreferences.get(), (ApiService) appComponent.apiService.get());

          case 9:
          // Turns the Retrofit instance from id 10 into the API object that apiService forwards
          // to.
          return ApiModule.provideApi((Retrofit) appComponent.apiClient.get());

          case 10:
          // The Retrofit setup takes the application Context, the OkHttpClient from id 11 and the
          // Moshi instance from id 17.
          return RetrofitModule.provideRetrofit(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), (OkHttpClient) appComponent.httpClient.get(), (Moshi) appComponent.moshi.get());

          case 11:
          // The four client parts come from ids 12, 13, 15 and 16, each cached on its own.
          return OkHttpModule.provideOkHttpClient((AppInterceptor) appComponent.appInterceptor.get(), (TokenAuthenticator) appComponent.tokenAuthenticator.get(), (HostnameInterceptor) appComponent.hostnameInterceptor.get(), (HttpLoggingInterceptor) appComponent.loggingInterceptor.get());

          case 12:
          // Reads authPreferences (id 3) only, so it can be built without the API.
          return new AppInterceptor((AuthPreferences) appComponent.authPreferences.get());

          case 13:
          // AuthRepository reaches this provider through DoubleCheck.lazy and is not resolved with get().
          // Resolving it here would build AuthRepository, which reads apiService, which leads to
          // the API client at id 10, then the HTTP client at id 11, then tokenAuthenticator again,
          // and that provider is the one still being constructed.
          return new TokenAuthenticator(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), (AuthPreferences) appComponent.authPreferences.get(), DoubleCheck.lazy(appComponent.authRepository));

          case 14:
          // Reads apiService, so building it runs the API chain unless something has already built
          // it.
          return new AuthRepository((AppPreferences) appComponent.appPreferences.get(), (ApiService) appComponent.apiService.get(), (AuthPreferences) appComponent.authPreferences.get());

          case 15:
          // The same HostnameInterceptor object goes into the HTTP client (id 11) and into
          // LanguageChanger (id 39).
          return new HostnameInterceptor();

          case 16:
          // Takes no inputs from the graph.
          return LoggingModule.provideLoggingInterceptor();

          case 17:
          // One Moshi instance, shared by Retrofit (id 10), abTestManager (id 20) and
          // productViewsStore (id 49).
          return MoshiModule.provideMoshi();

          case 18:
          // Like case 7, the factory is cached but each create() builds a new
          // NotificationsRegisterWorker and reads its three singletons at that moment.
          return new WorkerAssistedFactory() {
            @Override
            public NotificationsRegisterWorker create(Context context,
                WorkerParameters workerParameters) {
              return new NotificationsRegisterWorker(context, workerParameters, (NotificationsRepository) appComponent.notificationsRepository.get(), (AppPreferences) appComponent.appPreferences.get(), (AuthPreferences) appComponent.authPreferences.get());
            }
          };

          case 19:
          // Reads appPreferences and apiService.
          return new NotificationsRepository((AppPreferences) appComponent.appPreferences.get(), (ApiService) appComponent.apiService.get());

          case 20:
          // Six inputs: configRepository (21), appScope (22), appPreferences, the default
          // SharedPreferences, signFlowModel and moshi.
          return new AbTestManager((ItemsRepository) appComponent.configRepository.get(), (CoroutineScope) appComponent.appScope.get(), (AppPreferences) appComponent.appPreferences.get(), (SharedPreferences) appComponent.sharedPreferences.get(), (AnalyticsTracker2) appComponent.signFlowModel.get(), (Moshi) appComponent.moshi.get());

          case 21:
          // An ItemsRepository over apiService; it is the value held by configRepository.
          return new ItemsRepository((ApiService) appComponent.apiService.get());

          case 22:
          // Comes from CoroutineScopeModule with no arguments.
          return CoroutineScopeModule.provideCoroutineScope();

          case 23:
          // Built with no arguments and shared by every activity injector and by several
          // repositories.
          return new ViewedItemTracker();

          case 24:
          return new SettingsRepository((ApiService) appComponent.apiService.get());

          case 25:
          // productRepository's TrackingRepository reads appPreferences, apiService and
          // viewedItemTracker.
          return new TrackingRepository((AppPreferences) appComponent.appPreferences.get(), (ApiService) appComponent.apiService.get(), (ViewedItemTracker) appComponent.viewedItemTracker.get());

          case 26:
          // Reads apiService only.
          return new MySizesRepository((ApiService) appComponent.apiService.get());

          case 27:
          // SignFlowModel reads analyticsTracker (id 5) and abTestManager (id 20), so its first
          // get() can build the whole API stack through abTestManager.
          return new SignFlowModel((AuthPreferences) appComponent.authPreferences.get(), (AnalyticsTracker) appComponent.analyticsTracker.get(), (SessionPreferences) appComponent.sessionPreferences.get(), (AppPreferences) appComponent.appPreferences.get(), (AnalyticsTracker2) appComponent.signFlowModel.get(), (AbTestManager) appComponent.abTestManager.get());

          case 28:
          // InstallReferrerFetcher needs the Context, appPreferences and analyticsTracker.
          return new InstallReferrerFetcher(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule), (AppPreferences) appComponent.appPreferences.get(), (AnalyticsTracker) appComponent.analyticsTracker.get());

          case 29:
          // Reads apiService only.
          return new UserRepository((ApiService) appComponent.apiService.get());

          case 30:
          // hiddenItemsStore is TimingPreferences over the SharedPreferences from id 31.
          return new TimingPreferences((SharedPreferences) appComponent.hiddenItemsSharedPreferences.get());

          case 31:
          // Made from the Application, separate from the default SharedPreferences.
          return NewItemsPreferencesModule.provideNewItemsPreferences(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule));

          case 32:
          // ApplicationLaunchStarter needs only the application Context.
          return new ApplicationLaunchStarter(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));

          case 33:
          // RatePreferences wraps the SharedPreferences from id 34.
          return new RatePreferences((SharedPreferences) appComponent.rateSharedPreferences.get());

          case 34:
          // Made from the Application, separate from the default SharedPreferences.
          return RatePreferencesModule.provideRatePreferences(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule));

          case 35:
          // Gets the shared ItemEventStream (id 36), the same object every ItemLikeButton
          // receives.
          return new LikeRepository((ApiService) appComponent.apiService.get(), (ItemEventStream) appComponent.likesCache.get());

          case 36:
          // Built with no arguments. The DoubleCheck wrapper makes it the single stream shared by
          // LikeRepository and the view component.
          return new ItemEventStream();

          case 37:
          // One AttemptCounter, read by presenters and view models through productListEvents.
          return new AttemptCounter();

          case 38:
          // Reads notificationsRepository (19) and appScope (22).
          return new NotificationsManager((NotificationsRepository) appComponent.notificationsRepository.get(), (CoroutineScope) appComponent.appScope.get());

          case 39:
          // LanguageChanger reads both trackers, the shared HostnameInterceptor, authPreferences
          // and the Context.
          return new LanguageChanger((AnalyticsTracker) appComponent.analyticsTracker.get(), (AnalyticsTracker2) appComponent.signFlowModel.get(), (HostnameInterceptor) appComponent.hostnameInterceptor.get(), (AuthPreferences) appComponent.authPreferences.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));

          case 40:
          // Recent searches live in the default SharedPreferences (id 2).
          return new RecentSearchesStore((SharedPreferences) appComponent.sharedPreferences.get());

          case 41:
          // Storage comes from the application Context; this is the PhotoFileSource behind
          // photoFileSource.
          return StorageModule.provideStorage(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));

          case 42:
          // The ConfigRepository behind searchRepository; it reads apiService only.
          return new ConfigRepository((ApiService) appComponent.apiService.get());

          case 43:
          // The LikesRepository behind collectionsRepository; it reads apiService and
          // viewedItemTracker.
          return new LikesRepository((ApiService) appComponent.apiService.get(), (ViewedItemTracker) appComponent.viewedItemTracker.get());

          case 44:
          // The DeepLinkParser held in the deviceInfo field, built from the application Context.
          return new DeepLinkParser(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));

          case 45:
          // The ListingRepository behind brandRepository, used by view-model cases 0 and 5.
          return new ListingRepository((ApiService) appComponent.apiService.get());

          case 46:
          // The ProductRepository behind productFeedRepository, used by HomeViewModel.
          return new ProductRepository((ApiService) appComponent.apiService.get(), (ViewedItemTracker) appComponent.viewedItemTracker.get());

          case 47:
          // Built with no arguments; it is the value of productFeedCache.
          return new HomepageCategoriesUtil();

          case 48:
          // The ApiRepository behind veldeNixRepository, read by the VeldeNix use cases in the
          // view-model component.
          return new ApiRepository((ApiService) appComponent.apiService.get(), (ViewedItemTracker) appComponent.viewedItemTracker.get());

          case 49:
          // Reads the SharedPreferences from id 50 and moshi.
          return new TrackingObjectsStore((SharedPreferences) appComponent.productViewsSharedPreferences.get(), (Moshi) appComponent.moshi.get());

          case 50:
          // Made from the Application, separate from the other SharedPreferences.
          return ProductsViewsPreferencesModule.provideProductsViewsPreferences(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule));

          // Reached only for an id outside 0 to 50.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
