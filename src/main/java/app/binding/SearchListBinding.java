/*
 * Binds the LinearLayout from LayoutIds.scr_lyt_search to a RecyclerView, a MaterialToolbar and an
 * appcompat SearchView. inflate loads the layout and hands the root to bind, which resolves the
 * three views in order and throws with the resource name of the first ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SearchListBinding {
  private final LinearLayout rootView;

  public final RecyclerView list;

  /**
   * Filled from ViewIds.sectionBar, the ID that MainScreenBinding uses for its included footer.
   * Here the view under that ID must be a MaterialToolbar.
   */
  public final MaterialToolbar sectionToolbar;

  public final SearchView searchView;

  private SearchListBinding(LinearLayout rootView, RecyclerView list,
      MaterialToolbar sectionToolbar, SearchView searchView) {
    this.rootView = rootView;
    this.list = list;
    this.sectionToolbar = sectionToolbar;
    this.searchView = searchView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SearchListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root for bind. Attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.scr_lyt_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.sectionBar;
      // If the view under this ID is not a MaterialToolbar, the assignment throws
      // ClassCastException instead of taking the missing-ID path.
      MaterialToolbar sectionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sectionToolbar == null) {
        break missingId;
      }

      id = ViewIds.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new SearchListBinding((LinearLayout) rootView, list, sectionToolbar, searchView);
    }
    // id holds the ID of the failed lookup. For example, it is ViewIds.searchView when only the
    // search view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
