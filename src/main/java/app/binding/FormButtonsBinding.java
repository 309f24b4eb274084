/*
 * Wraps the LinearLayout loaded from LayoutIds.buttons in an object holding typed, final
 * references to eleven child views: five buttons, two GartetraEditText inputs, a header text, a
 * message text, a content layout and an image. The inflate overloads load the layout and hand its
 * root to bind. Because the constructor is private, bind is the only way to get an instance. bind
 * looks each child up in a fixed order and throws on the first ID it cannot find, so a returned
 * binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

import gartetra.trendy.lib.ui.view.GartetraEditText;

public final class FormButtonsBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the view it was given to LinearLayout, so
   * a root of another type fails there with ClassCastException, and only after all the children
   * were found.
   */
  private final LinearLayout rootView;

  public final Button buttonLayout1;

  public final Button buttonLayout2;

  public final Button buttonLayout3;

  public final Button buttonLayout4;

  public final Button buttonLayout5;

  public final TextView headerTitle;

  public final GartetraEditText inputLayout1;

  public final GartetraEditText inputLayout2;

  public final LinearLayout layoutContent;

  public final TextView messageText;

  public final ImageView notificationImage;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the arguments is
   * null.
   */
  private FormButtonsBinding(LinearLayout rootView, Button buttonLayout1, Button buttonLayout2,
      Button buttonLayout3, Button buttonLayout4, Button buttonLayout5, TextView headerTitle,
      GartetraEditText inputLayout1, GartetraEditText inputLayout2, LinearLayout layoutContent,
      TextView messageText, ImageView notificationImage) {
    this.rootView = rootView;
    this.buttonLayout1 = buttonLayout1;
    this.buttonLayout2 = buttonLayout2;
    this.buttonLayout3 = buttonLayout3;
    this.buttonLayout4 = buttonLayout4;
    this.buttonLayout5 = buttonLayout5;
    this.headerTitle = headerTitle;
    this.inputLayout1 = inputLayout1;
    this.inputLayout2 = inputLayout2;
    this.layoutContent = layoutContent;
    this.messageText = messageText;
    this.notificationImage = notificationImage;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no parent to build layout params for the root from, and
   * nothing is attached.
   */
  public static FormButtonsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FormButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attach false so the inflater can still build layout params from it,
    // while attaching is done by hand below. This keeps the returned view the layout's own root
    // rather than the parent, which is the view bind needs.
    View root = inflater.inflate(LayoutIds.buttons, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws
    // NullPointerException. The one-argument inflate avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormButtonsBinding bind(View rootView) {
    // id is set before each lookup and keeps its value when the block is left early, so after the
    // block it names the view that was missing.
    int id;
    // Each null check leaves this labeled block with break. Returning from inside it is the
    // success path, and falling out of it leads only to the exception below.
    missingId: {
      id = ViewIds.buttonLayout1;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this ID but of another class throws ClassCastException rather than reaching the
      // null check.
      Button buttonLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout1 == null) {
        break missingId;
      }

      id = ViewIds.buttonLayout2;
      Button buttonLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout2 == null) {
        break missingId;
      }

      id = ViewIds.buttonLayout3;
      Button buttonLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout3 == null) {
        break missingId;
      }

      id = ViewIds.buttonLayout4;
      Button buttonLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout4 == null) {
        break missingId;
      }

      id = ViewIds.buttonLayout5;
      Button buttonLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout5 == null) {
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

      id = ViewIds.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = ViewIds.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.notificationImage;
      ImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      return new FormButtonsBinding((LinearLayout) rootView, buttonLayout1, buttonLayout2,
          buttonLayout3, buttonLayout4, buttonLayout5, headerTitle, inputLayout1, inputLayout2,
          layoutContent, messageText, notificationImage);
    }
    // Turns the numeric ID into its resource name for the message. Because checks stop at the
    // first failure, only one missing view is reported: with both the second and fourth buttons
    // absent, the message names ViewIds.buttonLayout2.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
