/*
 * Binds the ScrollView from LayoutIds.scroll_lyt_form to one button, a header text and one
 * GartetraEditText. inflate loads the layout and calls bind, which finds the three views in order
 * and throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

import gartetra.trendy.lib.ui.view.GartetraEditText;

public final class ScrollFormBinding {
  private final ScrollView rootView;

  public final Button buttonLayout;

  public final TextView headerTitle;

  /**
   * Filled from ViewIds.inputLayout1, the same ID the two-input forms use for their first input.
   */
  public final GartetraEditText inputLayout;

  private ScrollFormBinding(ScrollView rootView, Button buttonLayout, TextView headerTitle,
      GartetraEditText inputLayout) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.headerTitle = headerTitle;
    this.inputLayout = inputLayout;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static ScrollFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScrollFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps the returned view the ScrollView itself. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(LayoutIds.scroll_lyt_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScrollFormBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.buttonLayout;
      Button buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = ViewIds.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // Uses inputLayout1, not an ID named after the field, so the layout must carry that ID.
      id = ViewIds.inputLayout1;
      GartetraEditText inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The cast to ScrollView runs after the three lookups, so a wrong root type shows up as
      // ClassCastException.
      return new ScrollFormBinding((ScrollView) rootView, buttonLayout, headerTitle, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
