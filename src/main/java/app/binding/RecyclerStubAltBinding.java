/*
 * Binds the LinearLayout from LayoutIds.scr_lyt_stub_alt to a ViewStub, a RecyclerView, an
 * included footer wrapped in IncludedFooterBinding, and a ProgressBar. inflate loads the layout
 * and calls bind, which resolves the four children in order and throws naming the first absent ID.
 * Apart from the layout ID used by inflate, the code is the same as RecyclerStubBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class RecyclerStubAltBinding {
  private final LinearLayout rootView;

  /**
   * Holds the stub as it was found. ViewStub.inflate replaces the stub in its parent, so
   * afterwards this field still refers to the detached stub, not to the inflated content.
   */
  public final ViewStub emptyStub;

  public final RecyclerView list;

  public final IncludedFooterBinding sectionFooter;

  public final ProgressBar sectionProgress;

  private RecyclerStubAltBinding(LinearLayout rootView, ViewStub emptyStub, RecyclerView list,
      IncludedFooterBinding sectionFooter, ProgressBar sectionProgress) {
    this.rootView = rootView;
    this.emptyStub = emptyStub;
    this.list = list;
    this.sectionFooter = sectionFooter;
    this.sectionProgress = sectionProgress;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecyclerStubAltBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerStubAltBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // This layout ID is the only difference from RecyclerStubBinding. bind accepts any
    // LinearLayout root that carries the four IDs.
    View root = inflater.inflate(LayoutIds.scr_lyt_stub_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerStubAltBinding bind(View rootView) {
    int id;
    missingId: {
      // The stub is required at bind time. Binding a root whose stub has already been inflated
      // fails here unless the inflated view carries this same ID.
      id = ViewIds.emptyStub;
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      id = ViewIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.sectionFooter;
      View sectionFooter = ViewBindings.findChildViewById(rootView, id);
      if (sectionFooter == null) {
        break missingId;
      }
      // The nested lookups run before the progress bar is checked, so a footer failure hides
      // whether sectionProgress is present.
      IncludedFooterBinding binding_sectionFooter = IncludedFooterBinding.bind(sectionFooter);

      id = ViewIds.sectionProgress;
      ProgressBar sectionProgress = ViewBindings.findChildViewById(rootView, id);
      if (sectionProgress == null) {
        break missingId;
      }

      return new RecyclerStubAltBinding((LinearLayout) rootView, emptyStub, list,
          binding_sectionFooter, sectionProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
