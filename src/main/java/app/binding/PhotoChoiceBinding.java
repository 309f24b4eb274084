/*
 * Binds the photo_choice layout: two buttons, two TopCropImageView images and a text label under a
 * LinearLayout root. inflate builds the tree and calls bind. bind resolves the five ids in order
 * and returns a fully populated binding, or throws with the resource name of the first id it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import gartetra.trendy.lib.ui.view.TopCropImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class PhotoChoiceBinding {
  private final LinearLayout rootLayout;

  public final Button firstButton;

  public final Button secondButton;

  /**
   * Declared as TopCropImageView, so the view under ViewIds.first_image must be of that class. Any
   * other class makes the generic lookup's implicit cast in bind throw ClassCastException, not the
   * missing-view error.
   */
  public final TopCropImageView firstImage;

  public final TopCropImageView secondImage;

  public final TextView label;

  private PhotoChoiceBinding(LinearLayout rootLayout, Button firstButton,
      Button secondButton, TopCropImageView firstImage,
      TopCropImageView secondImage, TextView label) {
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.label = label;
  }

  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static PhotoChoiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PhotoChoiceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.photo_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not it was attached, the inflated layout root itself is what bind receives.
    return bind(root);
  }

  public static PhotoChoiceBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = ViewIds.first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ViewIds.first_image;
      TopCropImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ViewIds.second_image;
      TopCropImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // The label is read from ViewIds.title_label. If only it is missing, both buttons and both
      // images were already found and the message names title_label.
      id = ViewIds.title_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all five lookups, so a wrong root class surfaces as
      // ClassCastException only once every child exists.
      return new PhotoChoiceBinding((LinearLayout) rootView, firstButton, secondButton, firstImage,
          secondImage, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
