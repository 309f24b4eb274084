/*
 * Binds the home_screen layout under a CoordinatorLayout root: a floating action button, two
 * recycler views, a text switcher, a toolbar with title text, and a nested binding for an included
 * view. inflate produces the view tree and passes its root to bind. bind resolves the seven ids in
 * order and stops at the first one not found, throwing with its resource name. Nothing is looked
 * up again after construction; the public fields stay fixed for this instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class HomeScreenBinding {
  private final CoordinatorLayout rootLayout;

  public final FloatingActionButton fab;

  public final RecyclerView recyclerView;

  public final RecyclerView secondRecyclerView;

  public final TextSwitcher switcher;

  /**
   * Wraps the included view found under ViewIds.progress_include. The wrapper is built right after
   * that lookup, before title_label and toolbar are checked.
   */
  public final EditTextBinding progressInclude;

  /**
   * Filled from the view under ViewIds.title_label, the same id PhotoChoiceBinding reads for its
   * label.
   */
  public final TextView titleText;

  public final MaterialToolbar toolbar;

  private HomeScreenBinding(CoordinatorLayout rootLayout,
      FloatingActionButton fab, RecyclerView recyclerView,
      RecyclerView secondRecyclerView, TextSwitcher switcher,
      EditTextBinding progressInclude, TextView titleText,
      MaterialToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.switcher = switcher;
    this.progressInclude = progressInclude;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  public static HomeScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root that bind casts,
    // even when a parent is given.
    View root = inflater.inflate(LayoutIds.home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeScreenBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name
    int id;
    // Views are checked in field order; when several are absent, only the first is named, for
    // example fab before recycler_view.
    missingId: {
      id = ViewIds.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.second_recycler_view;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.switcher;
      TextSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = ViewIds.progress_include;
      View progressInclude = ViewBindings.findChildViewById(rootView, id);
      if (progressInclude == null) {
        break missingId;
      }
      EditTextBinding binding_progressInclude = EditTextBinding.bind(progressInclude);

      id = ViewIds.title_label;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails only at this cast, after all seven children
      // were found.
      return new HomeScreenBinding((CoordinatorLayout) rootView, fab, recyclerView,
          secondRecyclerView, switcher, binding_progressInclude, titleText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
