/*
 * Binds the product_list layout under a RelativeLayout root: a recycler view for the products, a
 * progress bar, and two nested bindings for included views, one for an empty state and one under
 * the header id. inflate builds the tree and calls bind. bind checks the four ids in order, wraps
 * each included root in its own binding right after finding it, and throws with the first missing
 * id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ProductListBinding {
  private final RelativeLayout rootLayout;

  /**
   * Wrapper around the view under ViewIds.empty_state. It is the first lookup, so a layout without
   * it fails before anything else is checked.
   */
  public final EmptyStateBinding emptyState;

  public final RecyclerView productList;

  public final IncludedFooterBinding header;

  public final ProgressBar progressBar;

  private ProductListBinding(RelativeLayout rootLayout, EmptyStateBinding emptyState,
      RecyclerView productList, IncludedFooterBinding header,
      ProgressBar progressBar) {
    this.rootLayout = rootLayout;
    this.emptyState = emptyState;
    this.productList = productList;
    this.header = header;
    this.progressBar = progressBar;
  }

  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static ProductListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProductListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added only on request, so bind always gets the layout
    // root.
    View root = inflater.inflate(LayoutIds.product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductListBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = ViewIds.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      EmptyStateBinding binding_emptyState = EmptyStateBinding.bind(emptyState);

      id = ViewIds.product_list;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = ViewIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built right after the header view is found, before progress_bar is checked.
      IncludedFooterBinding binding_header = IncludedFooterBinding.bind(header);

      id = ViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The RelativeLayout cast happens here, after both nested bindings have already been built.
      return new ProductListBinding((RelativeLayout) rootView, binding_emptyState, productList,
          binding_header, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
