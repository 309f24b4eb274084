/*
 * Base for screens with a bottom navigation bar. setupBottomNavigation looks up the bar, hides
 * item 1 when the feature flag is off and routes selections to the subclass's
 * onNavigationItemSelected. navigateTo swaps the current screen for the main activity opened at a
 * chosen item.
 */
package gartetra.trendy.ui.main;

import kotlin.jvm.internal.Intrinsics;

import app.res.ViewIds;

import android.content.Intent;

import gartetra.trendy.lib.ui.view.BottomNavigation;

import app.veldenix.FeatureFlags;

import app.ui3.BaseActivity;

public abstract class BottomNavigationActivity extends BaseActivity {
   /**
    * Set by setupBottomNavigation and unset until then.
    */
   protected BottomNavigation bottomNavigation;

   protected final BottomNavigation getBottomNavigation() {
      BottomNavigation navigation = this.bottomNavigation;
      if (navigation == null) {
         // Reading the bar before setupBottomNavigation has stored it throws instead of returning
         // null.
         Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
      }

      return navigation;
   }

   protected final void setBottomNavigation(BottomNavigation navigation) {
      Intrinsics.checkNotNullParameter(navigation, "<set-?>");
      this.bottomNavigation = navigation;
   }

   protected abstract void onNavigationItemSelected(int item);

   protected final void setupBottomNavigation() {
      // Call this after the layout containing the bar is set; a missing view yields null, and the
      // setter's not-null check then throws.
      this.setBottomNavigation((BottomNavigation)this.findViewById(ViewIds.bottomNavigation));
      if (!FeatureFlags.isEnabled()) {
         this.getBottomNavigation().hideItem(1);
      }

      this.getBottomNavigation().setNavigationListener(new NavigationItemAdapter(this));
   }

   protected final void navigateTo(int item) {
      Intent intent = MainActivity.Launcher.createIntent(this, item);
      // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NO_ANIMATION
      intent.addFlags(67174400);
      this.startActivity(intent);
      // The new screen starts before this one finishes, and the zero transition afterward
      // suppresses the exit animation.
      this.finish();
      this.overridePendingTransition(0, 0);
   }
}
