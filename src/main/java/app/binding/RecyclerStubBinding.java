/*
 * Binds the LinearLayout from LayoutIds.scr_lyt_stub to a ViewStub, a RecyclerView, an included
 * footer wrapped in IncludedFooterBinding, and a ProgressBar. inflate loads the layout and passes
 * the root to bind. bind checks the four IDs in order and throws on the first it cannot find, so a
 * returned binding has no null fields.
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

public final class RecyclerStubBinding {
  private final LinearLayout rootView;

  public final ViewStub emptyStub;

  public final RecyclerView list;

  /**
   * Nested binding over the view with ViewIds.sectionFooter. Its children are found by
   * IncludedFooterBinding.bind.
   */
  public final IncludedFooterBinding sectionFooter;

  public final ProgressBar sectionProgress;

  private RecyclerStubBinding(LinearLayout rootView, ViewStub emptyStub, RecyclerView list,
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

  public static RecyclerStubBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerStubBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout's own root comes back and can be bound. With
    // attachToParent true, the parent must not be null.
    View root = inflater.inflate(LayoutIds.scr_lyt_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerStubBinding bind(View rootView) {
    int id;
    missingId: {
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
      // Found as a plain View and only then wrapped. A missing footer is therefore reported here
      // by its ID before any nested lookup starts.
      View sectionFooter = ViewBindings.findChildViewById(rootView, id);
      if (sectionFooter == null) {
        break missingId;
      }
      IncludedFooterBinding binding_sectionFooter = IncludedFooterBinding.bind(sectionFooter);

      id = ViewIds.sectionProgress;
      ProgressBar sectionProgress = ViewBindings.findChildViewById(rootView, id);
      if (sectionProgress == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast to LinearLayout throws
      // ClassCastException for a root of another type.
      return new RecyclerStubBinding((LinearLayout) rootView, emptyStub, list,
          binding_sectionFooter, sectionProgress);
    }
    // For example, with the list and footer present but no progress bar, id holds
    // ViewIds.sectionProgress and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
