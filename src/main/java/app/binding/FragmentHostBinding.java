/*
 * Binds the fragment_host layout, a LinearLayout root holding a fragment container, a toolbar and
 * its title text. inflate creates the tree and defers to bind. bind checks the three ids in order
 * and either returns a binding with all of them or throws a NullPointerException carrying the
 * resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentHostBinding {
  private final LinearLayout rootLayout;

  public final FragmentContainerView container;

  public final TextView titleText;

  public final Toolbar toolbar;

  private FragmentHostBinding(LinearLayout rootLayout,
      FragmentContainerView container, TextView titleText,
      Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static FragmentHostBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHostBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHostBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = ViewIds.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The title is looked up before the toolbar, so a layout lacking both reports toolbar_title.
      id = ViewIds.toolbar_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups succeed, so a root of another
      // class throws ClassCastException here rather than the missing-view error.
      return new FragmentHostBinding((LinearLayout) rootView, container, titleText, toolbar);
    }
    // getResourceName gives the package:type/entry form of the id held at the failed lookup; for
    // example, a missing container is reported by the name of ViewIds.container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
