/*
 * Binds the CoordinatorLayout from LayoutIds.scrollable_pages to its FloatingActionButton, a
 * ZoomableViewPager and a TabLayout. inflate loads the layout and passes the root to bind, which
 * looks up the three views in that order and throws on the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

import gartetra.trendy.lib.ui.view.ZoomableViewPager;

public final class PagerTabsBinding {
  private final CoordinatorLayout rootView;

  public final FloatingActionButton fab;

  /**
   * Filled from ViewIds.viewPager.
   */
  public final ZoomableViewPager pager;

  /**
   * Filled from ViewIds.viewPagerTitles.
   */
  public final TabLayout tabs;

  private PagerTabsBinding(CoordinatorLayout rootView, FloatingActionButton fab,
      ZoomableViewPager viewPager, TabLayout viewPagerTitles) {
    this.rootView = rootView;
    this.fab = fab;
    this.pager = viewPager;
    this.tabs = viewPagerTitles;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static PagerTabsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PagerTabsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built from it. Attaching is left to the
    // check below, so inflate returns the CoordinatorLayout itself.
    View root = inflater.inflate(LayoutIds.scrollable_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PagerTabsBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ZoomableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.viewPagerTitles;
      TabLayout viewPagerTitles = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTitles == null) {
        break missingId;
      }

      // Every lookup has passed by this point. The cast to CoordinatorLayout throws
      // ClassCastException if the view given to bind is some other type.
      return new PagerTabsBinding((CoordinatorLayout) rootView, fab, viewPager, viewPagerTitles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
