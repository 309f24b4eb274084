/*
 * Gives typed access to the views of the form_fields layout: three text inputs, the text input
 * layouts around them, and a nested binding for an included view. Both inflate methods build the
 * view tree and pass its root to bind. bind resolves each id in a fixed order and constructs the
 * instance only when every lookup succeeds. Otherwise it throws, naming the first id that was not
 * found. The root stays private and is reached through getRoot.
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

public final class FormFieldsBinding {
  private final LinearLayout rootLayout;

  public final TextInputEditText nameInput;

  public final TextInputLayout nameLayout;

  public final TextInputEditText emailInput;

  public final TextInputLayout emailLayout;

  /**
   * Built from the view under ViewIds.header as soon as that view is found, before the password
   * views are checked.
   */
  public final IncludedFooterBinding header;

  public final TextInputEditText passwordInput;

  public final TextInputLayout passwordLayout;

  private FormFieldsBinding(LinearLayout rootLayout, TextInputEditText nameInput,
      TextInputLayout nameLayout, TextInputEditText emailInput,
      TextInputLayout emailLayout, IncludedFooterBinding header,
      TextInputEditText passwordInput, TextInputLayout passwordLayout) {
    this.rootLayout = rootLayout;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.header = header;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
  }

  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static FormFieldsBinding inflate(LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  public static FormFieldsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root comes back rather than parent, while
    // a non-null parent still supplies layout params. Attaching is done by hand below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.form_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormFieldsBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name
    int id;
    // Each break skips the return and lands on the error path after the block, so the lines below
    // run only when a lookup came back null.
    missingId: {
      id = ViewIds.name_input;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }
      id = ViewIds.name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }
      id = ViewIds.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      id = ViewIds.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }
      id = ViewIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      IncludedFooterBinding binding_header = IncludedFooterBinding.bind(header);

      id = ViewIds.password_input;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }
      id = ViewIds.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }
      // The root is cast only after all seven lookups pass, so a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new FormFieldsBinding((LinearLayout) rootView, nameInput, nameLayout, emailInput,
          emailLayout, binding_header, passwordInput, passwordLayout);
    }
    // Example: if email_layout is absent, name_input, name_layout and email_input were found, id
    // still holds email_layout, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
