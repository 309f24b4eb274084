/*
 * Turns each screen injector's inject method into a call on an abstract method named for that
 * screen, with one such pair for each of 25 activity types. The interface methods are final here,
 * so a subclass cannot override them. The subclass supplies only the abstract injectX methods,
 * plus what the Hilt component and entry point interfaces declare, none of which is implemented
 * here. Each final method only forwards its activity unchanged, so everything injection does rests
 * on the subclass.
 */
package app.res;

import app.profile.EditNameActivityInjector;
import app.profile.EditPasswordActivityInjector;
import app.profile.ProfileActivityInjector;
import app.talritra.VeldeNixResultsComponent;
import app.ui2.ProductsListInjector;
import app.ui2.SimpleProductListInjector;
import brands.BrandSegmentsActivityComponent;
import brands.SegmentBrandsActivityComponent;
import categories.CategoryActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import deeplink.DeeplinkActivityComponent;
import di.ActivityInjector;
import filters.FilterActivityComponent;
import gallery.FullscreenGalleryActivityComponent;
import gartetra.trendy.ui.brands.BrandSegmentsActivity;
import gartetra.trendy.ui.brands.SegmentBrandsActivity;
import gartetra.trendy.ui.categories.CategoryActivity;
import gartetra.trendy.ui.deeplink.DeeplinkActivity;
import gartetra.trendy.ui.filters.FilterActivity;
import gartetra.trendy.ui.gallery.FullscreenGalleryActivity;
import gartetra.trendy.ui.hiddenitems.HiddenItemsActivity;
import gartetra.trendy.ui.login.GenderPickActivity;
import gartetra.trendy.ui.login.LoginActivity;
import gartetra.trendy.ui.login.LostPasswordActivity;
import gartetra.trendy.ui.login.RegisterActivity;
import gartetra.trendy.ui.main.MainActivity;
import gartetra.trendy.ui.productdetail.ProductDetailActivity;
import gartetra.trendy.ui.products.ProductsListActivity;
import gartetra.trendy.ui.products.SimpleProductListActivity;
import gartetra.trendy.ui.profile.EditNameActivity;
import gartetra.trendy.ui.profile.EditPasswordActivity;
import gartetra.trendy.ui.profile.ProfileActivity;
import gartetra.trendy.ui.profile.mysizes.MySizesActivity;
import gartetra.trendy.ui.profile.mysizes.list.MySizesListActivity;
import gartetra.trendy.ui.search.SearchActivity;
import gartetra.trendy.ui.similar.SimilarProductsActivity;
import gartetra.trendy.ui.switchregion.SwitchRegionActivity;
import gartetra.trendy.ui.veldenix.results.VeldeNixResultsActivity;
import gartetra.trendy.ui.walkthrough.WalkthroughActivity;
import hiddenitems.HiddenItemsActivityComponent;
import loginmodule.GenderPickComponent;
import loginmodule.LoginComponent;
import loginmodule.LostPasswordComponent;
import loginmodule.RegisterComponent;
import mainmodule.BottomNavigationComponent;
import mysizesinjection.MySizesComponent;
import mysizeslistinjection.MySizesListComponent;
import productdetailmodule.ProductDetailComponent;
import searchinjection.SearchComponent;
import similar.SimilarProductsComponent;
import switchregioninjection.SwitchRegionComponent;

/**
 * The component of one activity: it injects the activities (each base casts it to its screen's
 * interface) and builds the fragment and view components. DaggerAppComponent implements it.
 */
public abstract class ActivityComponent implements
        GeneratedComponent,
        dagger.hilt.android.components.ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        BrandSegmentsActivityComponent,
        SegmentBrandsActivityComponent,
        CategoryActivityComponent,
        DeeplinkActivityComponent,
        FilterActivityComponent,
        FullscreenGalleryActivityComponent,
        HiddenItemsActivityComponent,
        LoginComponent,
        GenderPickComponent,
        LostPasswordComponent,
        RegisterComponent,
        BottomNavigationComponent,
        ProductDetailComponent,
        ProductsListInjector,
        SimpleProductListInjector,
        EditNameActivityInjector,
        EditPasswordActivityInjector,
        ProfileActivityInjector,
        MySizesComponent,
        MySizesListComponent,
        SearchComponent,
        SimilarProductsComponent,
        SwitchRegionComponent,
        VeldeNixResultsComponent,
        ActivityInjector {
    /**
     * Abstract target for the brand segments screen. A concrete subclass supplies the body, and
     * the final inject just below calls it.
     */
    public abstract void injectBrandSegments(BrandSegmentsActivity instance);

    @Override
    public final void inject(BrandSegmentsActivity instance) {
        // Forwarding only: nothing is checked or done before or after the subclass method runs.
        injectBrandSegments(instance);
    }

    /**
     * Abstract target for the segment brands screen, paired with the final inject override after
     * it.
     */
    public abstract void injectSegmentBrands(SegmentBrandsActivity instance);

    @Override
    public final void inject(SegmentBrandsActivity instance) {
        // Because inject is final, changing how this screen is injected means changing
        // injectSegmentBrands in the subclass.
        injectSegmentBrands(instance);
    }

    /**
     * Abstract target for the category screen.
     */
    public abstract void injectCategory(CategoryActivity instance);

    @Override
    public final void inject(CategoryActivity instance) {
        // Java picks this inject overload from the parameter type when given a CategoryActivity,
        // and it passes the activity to injectCategory.
        injectCategory(instance);
    }

    /**
     * Abstract target for the deep link screen.
     */
    public abstract void injectDeeplink(DeeplinkActivity instance);

    @Override
    public final void inject(DeeplinkActivity instance) {
        // Passes the same instance on unchanged.
        injectDeeplink(instance);
    }

    /**
     * Abstract target for the filter screen.
     */
    public abstract void injectFilter(FilterActivity instance);

    @Override
    public final void inject(FilterActivity instance) {
        injectFilter(instance);
    }

    /**
     * Abstract target for the fullscreen gallery screen.
     */
    public abstract void injectFullscreenGallery(FullscreenGalleryActivity instance);

    @Override
    public final void inject(FullscreenGalleryActivity instance) {
        injectFullscreenGallery(instance);
    }

    /**
     * Abstract target for the hidden items screen.
     */
    public abstract void injectHiddenItems(HiddenItemsActivity instance);

    @Override
    public final void inject(HiddenItemsActivity instance) {
        injectHiddenItems(instance);
    }

    /**
     * Abstract target for the login screen.
     */
    public abstract void injectLogin(LoginActivity instance);

    @Override
    public final void inject(LoginActivity instance) {
        injectLogin(instance);
    }

    /**
     * The gender pick, lost password and register screens follow the same pattern as login.
     */
    public abstract void injectGenderPick(GenderPickActivity instance);

    @Override
    public final void inject(GenderPickActivity instance) {
        injectGenderPick(instance);
    }

    public abstract void injectLostPassword(LostPasswordActivity instance);

    @Override
    public final void inject(LostPasswordActivity instance) {
        injectLostPassword(instance);
    }

    public abstract void injectRegister(RegisterActivity instance);

    @Override
    public final void inject(RegisterActivity instance) {
        injectRegister(instance);
    }

    /**
     * Abstract target for the main screen.
     */
    public abstract void injectMain(MainActivity instance);

    @Override
    public final void inject(MainActivity instance) {
        injectMain(instance);
    }

    /**
     * Abstract target for the product detail screen.
     */
    public abstract void injectProductDetail(ProductDetailActivity instance);

    @Override
    public final void inject(ProductDetailActivity instance) {
        injectProductDetail(instance);
    }

    /**
     * The two product list screens each get their own abstract target and inject override.
     */
    public abstract void injectProductsList(ProductsListActivity instance);

    @Override
    public final void inject(ProductsListActivity instance) {
        injectProductsList(instance);
    }

    public abstract void injectSimpleProductList(SimpleProductListActivity instance);

    @Override
    public final void inject(SimpleProductListActivity instance) {
        injectSimpleProductList(instance);
    }

    /**
     * The edit name, edit password and profile overrides are named injectXActivity rather than
     * inject. They still forward in the same way to an abstract injectX method.
     */
    public abstract void injectEditName(EditNameActivity instance);

    /**
     * Callers going through the implemented interface must use the name injectEditNameActivity for
     * this screen.
     */
    @Override
    public final void injectEditNameActivity(EditNameActivity instance) {
        injectEditName(instance);
    }

    public abstract void injectEditPassword(EditPasswordActivity instance);

    @Override
    public final void injectEditPasswordActivity(EditPasswordActivity instance) {
        injectEditPassword(instance);
    }

    /**
     * Abstract target for the profile screen.
     */
    public abstract void injectProfile(ProfileActivity instance);

    @Override
    public final void injectProfileActivity(ProfileActivity instance) {
        injectProfile(instance);
    }

    /**
     * Abstract targets for the my sizes screen and its list screen follow.
     */
    public abstract void injectMySizes(MySizesActivity instance);

    @Override
    public final void inject(MySizesActivity instance) {
        injectMySizes(instance);
    }

    public abstract void injectMySizesList(MySizesListActivity instance);

    @Override
    public final void inject(MySizesListActivity instance) {
        injectMySizesList(instance);
    }

    /**
     * Abstract target for the search screen.
     */
    public abstract void injectSearch(SearchActivity instance);

    @Override
    public final void inject(SearchActivity instance) {
        injectSearch(instance);
    }

    /**
     * Abstract target for the similar products screen.
     */
    public abstract void injectSimilarProducts(SimilarProductsActivity instance);

    @Override
    public final void inject(SimilarProductsActivity instance) {
        injectSimilarProducts(instance);
    }

    /**
     * Abstract target for the switch region screen.
     */
    public abstract void injectSwitchRegion(SwitchRegionActivity instance);

    @Override
    public final void inject(SwitchRegionActivity instance) {
        injectSwitchRegion(instance);
    }

    /**
     * Abstract target for the VeldeNix results screen.
     */
    public abstract void injectVeldeNixResults(VeldeNixResultsActivity instance);

    @Override
    public final void inject(VeldeNixResultsActivity instance) {
        injectVeldeNixResults(instance);
    }

    /**
     * The walkthrough is the fourth screen whose override has an Activity-suffixed name,
     * injectWalkthroughActivity.
     */
    public abstract void injectWalkthrough(WalkthroughActivity instance);

    @Override
    public final void injectWalkthroughActivity(WalkthroughActivity instance) {
        // Forwards the walkthrough instance to the subclass, like every other override in this
        // class.
        injectWalkthrough(instance);
    }
}
