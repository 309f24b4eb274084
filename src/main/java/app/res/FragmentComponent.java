/*
 * Joins the per-fragment injector interfaces into one component type. For each fragment class
 * there is an abstract method, which DaggerAppComponent supplies, and a final override of the
 * interface method that only forwards to it. The injector interface's method name does not have to
 * match the abstract method's name. The parameter type alone decides which fragment is injected,
 * and Java picks the overload from the static type at the call. A fragment passed under a
 * supertype, or a class with no overload here, is not routed to these methods. Adding a fragment
 * takes a new abstract method, a forwarding override and the interface in the implements list.
 */
package app.res;

import app.profile.ProfileFragmentInjector;
import app.profile.ProfileSheetInjector;
import app.ui.LikedProductsFragment;
import app.ui.LikedProductsFragmentInjector;
import app.ui.TabsFragment;
import app.ui.TabsFragmentInjector;
import app.veldenix.InjectableFragment;
import app.veldenix.ResultsInjector;
import app.veldenix.StateInjector;
import app.veldenix.VeldeNixFragment;
import app.veldenix.VeldeNixIntroFragment;
import app.veldenix.VeldeNixPermissionsFragment;
import app.veldenix.VeldeNixInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import gartetra.trendy.ui.hiddenitems.HiddenProductsFragment;
import gartetra.trendy.ui.profile.AvatarPickerFragment;
import gartetra.trendy.ui.profile.GenderPickerFragment;
import hiddenitems.HiddenProductsFragmentComponent;
import notifications.view.NotificationsFragment;
import notifications.view.NotificationsFragmentInjector;
import ui.category.CategoryFragment;
import ui.category.CategoryFragmentInjector;

/**
 * The component of one fragment: it injects the fragments (each base casts it to its fragment's
 * interface) and builds the view-with-fragment components. DaggerAppComponent implements it.
 */
public abstract class FragmentComponent implements
        GeneratedComponent,
        dagger.hilt.android.components.FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        app.home.FragmentInjector,
        CategoryFragmentInjector,
        TabsFragmentInjector,
        LikedProductsFragmentInjector,
        NotificationsFragmentInjector,
        app.ui2.FragmentInjector,
        HiddenProductsFragmentComponent,
        ProfileSheetInjector,
        ProfileFragmentInjector,
        app.veldenix.FragmentInjector,
        VeldeNixInjector,
        ResultsInjector,
        StateInjector {
    /**
     * Pattern for each pair below: an abstract method for the generated subclass, then a final
     * interface override. Because the override is final, the subclass can only supply the abstract
     * method.
     */
    public abstract void injectProductFeed(app.home.HomeFragment instance);

    @Override
    public final void inject(app.home.HomeFragment instance) {
        injectProductFeed(instance);
    }

    public abstract void injectProductGrid(CategoryFragment instance);

    @Override
    public final void inject(CategoryFragment instance) {
        injectProductGrid(instance);
    }

    public abstract void injectCollections(TabsFragment instance);

    @Override
    public final void inject(TabsFragment instance) {
        injectCollections(instance);
    }

    public abstract void injectCollectionDetail(LikedProductsFragment instance);

    @Override
    public final void inject(LikedProductsFragment instance) {
        injectCollectionDetail(instance);
    }

    public abstract void injectNotifications(NotificationsFragment instance);

    @Override
    public final void inject(NotificationsFragment instance) {
        injectNotifications(instance);
    }

    /**
     * A second class also named HomeFragment, in app.ui2. Both are written fully qualified, and
     * their overloads differ only by package.
     */
    public abstract void injectProductsMenu(app.ui2.HomeFragment instance);

    @Override
    public final void inject(app.ui2.HomeFragment instance) {
        injectProductsMenu(instance);
    }

    public abstract void injectHiddenProducts(HiddenProductsFragment instance);

    @Override
    public final void inject(HiddenProductsFragment instance) {
        injectHiddenProducts(instance);
    }

    /**
     * The profile interfaces name their methods injectProfileSheet and injectProfileFragment, not
     * inject. Here injectProfileSheet takes GenderPickerFragment and injectProfileFragment takes
     * AvatarPickerFragment.
     */
    public abstract void injectGenderPicker(GenderPickerFragment instance);

    @Override
    public final void injectProfileSheet(GenderPickerFragment instance) {
        injectGenderPicker(instance);
    }

    public abstract void injectAvatarPicker(AvatarPickerFragment instance);

    @Override
    public final void injectProfileFragment(AvatarPickerFragment instance) {
        injectAvatarPicker(instance);
    }

    /**
     * In this group the abstract method names do not follow the class names: InjectableFragment
     * goes to injectVeldeNixIntro, VeldeNixFragment to injectVeldeNixCamera, VeldeNixIntroFragment
     * to injectVeldeNixGallery and VeldeNixPermissionsFragment to injectVeldeNixCrop. Trace by
     * parameter type.
     */
    public abstract void injectVeldeNixIntro(InjectableFragment instance);

    @Override
    public final void inject(InjectableFragment instance) {
        injectVeldeNixIntro(instance);
    }

    public abstract void injectVeldeNixCamera(VeldeNixFragment instance);

    @Override
    public final void inject(VeldeNixFragment instance) {
        injectVeldeNixCamera(instance);
    }

    public abstract void injectVeldeNixGallery(VeldeNixIntroFragment instance);

    @Override
    public final void inject(VeldeNixIntroFragment instance) {
        injectVeldeNixGallery(instance);
    }

    public abstract void injectVeldeNixCrop(VeldeNixPermissionsFragment instance);

    @Override
    public final void inject(VeldeNixPermissionsFragment instance) {
        injectVeldeNixCrop(instance);
    }
}
