/*
 * Binds the search_field layout: a search text input, its TextInputLayout, and a nested binding
 * for the view under the header id, all in a LinearLayout root. inflate builds the tree and defers
 * to bind. bind checks the three ids in order and returns a binding only when all are found;
 * otherwise it throws naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SearchFieldBinding {
  private final LinearLayout rootLayout;

  /**
   * Created first in bind, from the view under ViewIds.header, before the search views are looked
   * up.
   */
  public final IncludedFooterBinding header;

  public final TextInputEditText searchInput;

  public final TextInputLayout searchLayout;

  private SearchFieldBinding(LinearLayout rootLayout, IncludedFooterBinding header,
      TextInputEditText searchInput, TextInputLayout searchLayout) {
    this.rootLayout = rootLayout;
    this.header = header;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
  }

  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static SearchFieldBinding inflate(LayoutInflater inflater) {
    // Shorthand with no parent; the root then has no container-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  public static SearchFieldBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.search_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchFieldBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = ViewIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      IncludedFooterBinding binding_header = IncludedFooterBinding.bind(header);

      id = ViewIds.search_input;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The layout is looked up after the input it wraps, so if both are absent the message names
      // search_input.
      id = ViewIds.search_layout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      return new SearchFieldBinding((LinearLayout) rootView, binding_header, searchInput,
          searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
