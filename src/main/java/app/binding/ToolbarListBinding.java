/*
 * Binds the CoordinatorLayout from LayoutIds.scr_lyt_toolbar_list to an AppBarLayout, an ImageView
 * with a ProgressBar, a RecyclerView and a MaterialToolbar. inflate loads the layout and passes
 * the root to bind, which finds the five children in order and throws naming the first missing ID.
 * The root is exposed twice, through getRoot and through the public root field, and both hold the
 * same cast view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ToolbarListBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  /**
   * Filled from ViewIds.headerImage. The avatarProgress field below is filled from
   * ViewIds.progress.
   */
  public final ImageView avatar;

  public final ProgressBar avatarProgress;

  /**
   * Same object as rootView. bind casts the root once for this field and again for the
   * constructor's first argument.
   */
  public final CoordinatorLayout root;

  public final RecyclerView list;

  public final MaterialToolbar toolbar;

  private ToolbarListBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
      ImageView headerImage, ProgressBar progress, CoordinatorLayout root,
      RecyclerView sectionList, MaterialToolbar sectionToolbar) {
    this.rootView = rootView;
    this.appBar = appBarLayout;
    this.avatar = headerImage;
    this.avatarProgress = progress;
    this.root = root;
    this.list = sectionList;
    this.toolbar = sectionToolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ToolbarListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToolbarListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so this returns the CoordinatorLayout. The manual addView below needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.scr_lyt_toolbar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = ViewIds.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // This cast comes before the list and toolbar lookups. A root that is not a
      // CoordinatorLayout therefore throws ClassCastException even when those two views are
      // missing.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      // The list field is filled from the list ID.
      id = ViewIds.list;
      RecyclerView sectionList = ViewBindings.findChildViewById(rootView, id);
      if (sectionList == null) {
        break missingId;
      }

      // This is the last check. If it fails, id stays at ViewIds.sectionToolbar for the message.
      id = ViewIds.sectionToolbar;
      MaterialToolbar sectionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sectionToolbar == null) {
        break missingId;
      }

      return new ToolbarListBinding((CoordinatorLayout) rootView, appBarLayout, headerImage,
          progress, root, sectionList, sectionToolbar);
    }
    // Resource name of the ID held in id when the block was left. For example, it is the
    // headerImage name when the header image is absent but the app bar was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
