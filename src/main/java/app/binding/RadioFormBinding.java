/*
 * Binds the ScrollView from LayoutIds.radio_lyt to ten children: two radio buttons, a RadioGroup,
 * two plain buttons, two GartetraEditText inputs, a header text, a subtitle text and an image.
 * inflate loads the layout and calls bind, which resolves the children in order and throws naming
 * the first ID that is absent. Several fields take IDs other than the ones their names suggest, so
 * the mapping in bind, not the field name, tells which view a field holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

import gartetra.trendy.lib.ui.view.GartetraEditText;

public final class RadioFormBinding {
  private final ScrollView rootView;

  /**
   * Filled from ViewIds.radioButton1. The buttonLayout2 field below is filled from
   * ViewIds.radioButton2.
   */
  public final RadioButton buttonLayout1;

  public final RadioButton buttonLayout2;

  /**
   * Filled from ViewIds.buttonLayout1, the same ID that FormButtonsBinding uses for its first
   * button.
   */
  public final Button buttonLayout3;

  /**
   * Filled from ViewIds.extraButton.
   */
  public final Button buttonLayout4;

  public final TextView headerTitle;

  public final GartetraEditText inputLayout1;

  public final GartetraEditText inputLayout2;

  public final RadioGroup radioLyt;

  /**
   * Filled from ViewIds.messageText. The subtitleView field below is filled from
   * ViewIds.notificationImage.
   */
  public final TextView subtitleText;

  public final ImageView subtitleView;

  private RadioFormBinding(ScrollView rootView, RadioButton buttonLayout1,
      RadioButton buttonLayout2, Button buttonLayout3, Button buttonLayout4, TextView headerTitle,
      GartetraEditText inputLayout1, GartetraEditText inputLayout2, RadioGroup radioLyt,
      TextView subtitleText, ImageView subtitleView) {
    this.rootView = rootView;
    this.buttonLayout1 = buttonLayout1;
    this.buttonLayout2 = buttonLayout2;
    this.buttonLayout3 = buttonLayout3;
    this.buttonLayout4 = buttonLayout4;
    this.headerTitle = headerTitle;
    this.inputLayout1 = inputLayout1;
    this.inputLayout2 = inputLayout2;
    this.radioLyt = radioLyt;
    this.subtitleText = subtitleText;
    this.subtitleView = subtitleView;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static RadioFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RadioFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so inflate returns the ScrollView, which bind
    // needs as its root.
    View root = inflater.inflate(LayoutIds.radio_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadioFormBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.radioButton1;
      RadioButton buttonLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout1 == null) {
        break missingId;
      }

      id = ViewIds.radioButton2;
      RadioButton buttonLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout2 == null) {
        break missingId;
      }

      // The third field uses the first-button ID. A layout that lacks buttonLayout1 fails here,
      // even when both radio buttons were found.
      id = ViewIds.buttonLayout1;
      Button buttonLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout3 == null) {
        break missingId;
      }

      id = ViewIds.extraButton;
      Button buttonLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout4 == null) {
        break missingId;
      }

      id = ViewIds.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = ViewIds.inputLayout1;
      GartetraEditText inputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout1 == null) {
        break missingId;
      }

      id = ViewIds.inputLayout2;
      GartetraEditText inputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout2 == null) {
        break missingId;
      }

      id = ViewIds.radioLyt;
      RadioGroup radioLyt = ViewBindings.findChildViewById(rootView, id);
      // The RadioGroup is resolved separately from the two radio buttons. bind does not check that
      // the buttons sit inside it.
      if (radioLyt == null) {
        break missingId;
      }

      id = ViewIds.messageText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.notificationImage;
      ImageView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The cast to ScrollView follows all ten lookups, so a wrong root type gives
      // ClassCastException rather than the missing-ID message.
      return new RadioFormBinding((ScrollView) rootView, buttonLayout1, buttonLayout2, buttonLayout3,
          buttonLayout4, headerTitle, inputLayout1, inputLayout2, radioLyt, subtitleText,
          subtitleView);
    }
    // The message names the ID, not the field. For example, a missing subtitleText is reported
    // under the messageText resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
