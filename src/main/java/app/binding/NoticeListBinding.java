/*
 * Binds the FrameLayout from LayoutIds.scr_lyt_notices to a FadingNotice, an included section
 * wrapped in EmptyStateBinding, a RecyclerView, a ProgressBar and an appcompat Toolbar. inflate
 * loads the layout and calls bind. bind resolves the five children in order and throws with the
 * resource name of the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

import gartetra.trendy.lib.ui.FadingNotice;

public final class NoticeListBinding {
  private final FrameLayout rootView;

  public final FadingNotice notice;

  public final EmptyStateBinding sectionHeader;

  public final RecyclerView list;

  /**
   * Filled from ViewIds.listProgress, through the constructor parameter named sectionProgress.
   */
  public final ProgressBar progressBar;

  /**
   * Filled from ViewIds.sectionToolbar.
   */
  public final Toolbar toolbar;

  private NoticeListBinding(FrameLayout rootView, FadingNotice notice,
      EmptyStateBinding sectionHeader, RecyclerView list, ProgressBar sectionProgress,
      Toolbar sectionToolbar) {
    this.rootView = rootView;
    this.notice = notice;
    this.sectionHeader = sectionHeader;
    this.list = list;
    this.progressBar = sectionProgress;
    this.toolbar = sectionToolbar;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static NoticeListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NoticeListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the view returned is the layout's own FrameLayout, which bind then
    // casts.
    View root = inflater.inflate(LayoutIds.scr_lyt_notices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NoticeListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.notice;
      FadingNotice notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = ViewIds.sectionHeader;
      View sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }
      // The included view must be found before EmptyStateBinding.bind runs on it. If that call
      // fails, the list, progress bar and toolbar are never checked.
      EmptyStateBinding binding_sectionHeader = EmptyStateBinding.bind(sectionHeader);

      id = ViewIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.listProgress;
      ProgressBar sectionProgress = ViewBindings.findChildViewById(rootView, id);
      if (sectionProgress == null) {
        break missingId;
      }

      id = ViewIds.sectionToolbar;
      Toolbar sectionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sectionToolbar == null) {
        break missingId;
      }

      return new NoticeListBinding((FrameLayout) rootView, notice, binding_sectionHeader, list,
          sectionProgress, sectionToolbar);
    }
    // id still holds the last ID tried, which is the missing one. For example, if only the toolbar
    // is absent, the message names ViewIds.sectionToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
