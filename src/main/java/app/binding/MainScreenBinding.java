/*
 * Binds the CoordinatorLayout from LayoutIds.scr_lyt_main to a BottomNavigation, a FilterBar, a
 * FadingNotice, a RecyclerView, a ProgressBar and two included sections that are wrapped in their
 * own bindings. inflate loads the layout and passes the root to bind. bind finds the seven
 * children in order, hands the two included sections to EmptyStateBinding.bind and
 * IncludedFooterBinding.bind, and throws naming the first ID it does not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

import gartetra.trendy.lib.ui.FadingNotice;
import gartetra.trendy.lib.ui.view.BottomNavigation;
import gartetra.trendy.ui.filters.filterbar.FilterBar;

public final class MainScreenBinding {
  private final CoordinatorLayout rootView;

  public final BottomNavigation bottomNavigation;

  public final FilterBar filterBar;

  public final FadingNotice notice;

  /**
   * Nested binding over the view found under ViewIds.sectionHeader. Its own children are resolved
   * by EmptyStateBinding.bind.
   */
  public final EmptyStateBinding sectionHeader;

  public final RecyclerView list;

  /**
   * Filled from the view with ViewIds.sectionBar, not from an ID named after the field.
   */
  public final IncludedFooterBinding sectionFooter;

  /**
   * Filled from ViewIds.listProgress.
   */
  public final ProgressBar sectionProgress;

  private MainScreenBinding(CoordinatorLayout rootView, BottomNavigation bottomNavigation,
      FilterBar filterBar, FadingNotice notice, EmptyStateBinding sectionHeader, RecyclerView list,
      IncludedFooterBinding sectionFooter, ProgressBar sectionProgress) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.filterBar = filterBar;
    this.notice = notice;
    this.sectionHeader = sectionHeader;
    this.list = list;
    this.sectionFooter = sectionFooter;
    this.sectionProgress = sectionProgress;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static MainScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned and bound. If attachment is
    // asked for, it follows through addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.scr_lyt_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainScreenBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.bottomNavigation;
      BottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = ViewIds.filterBar;
      FilterBar filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = ViewIds.notice;
      FadingNotice notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = ViewIds.sectionHeader;
      // Looked up as a plain View because only the nested binding needs the concrete children
      // inside it.
      View sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }
      // The nested lookup runs right away. Anything it throws propagates out of this method,
      // skipping the remaining checks and the message below.
      EmptyStateBinding binding_sectionHeader = EmptyStateBinding.bind(sectionHeader);

      id = ViewIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.sectionBar;
      // The footer section is found through ViewIds.sectionBar. Renaming that ID in the layout
      // breaks this lookup, even though the field is called sectionFooter.
      View sectionFooter = ViewBindings.findChildViewById(rootView, id);
      if (sectionFooter == null) {
        break missingId;
      }
      IncludedFooterBinding binding_sectionFooter = IncludedFooterBinding.bind(sectionFooter);

      id = ViewIds.listProgress;
      ProgressBar sectionProgress = ViewBindings.findChildViewById(rootView, id);
      if (sectionProgress == null) {
        break missingId;
      }

      // The cast happens only after all seven lookups succeed, so a root of the wrong type
      // surfaces as ClassCastException, never as the missing-ID error.
      return new MainScreenBinding((CoordinatorLayout) rootView, bottomNavigation, filterBar,
          notice, binding_sectionHeader, list, binding_sectionFooter, sectionProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
