/*
 * Wraps a LinearLayout root with one EditText child. bind finds the edit text by id, or throws a
 * NullPointerException naming the missing id.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class EditTextBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final LinearLayout container;

    private EditTextBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final EditText editText,
            @NonNull final LinearLayout container) {
        this.rootView = rootView;
        this.editText = editText;
        this.container = container;
    }

    /**
     * The same root object fills both rootView and container, so the two fields always refer to
     * one view. A root of another type fails on the LinearLayout cast.
     */
    @NonNull
    public static EditTextBinding bind(@NonNull final View view) {
        final int id = ViewIds.editText;
        final EditText editText;
        if ((editText = ViewBindings.findChildViewById(view, id)) != null) {
            // The root layout is also exposed as the container
            final LinearLayout container = (LinearLayout) view;
            return new EditTextBinding((LinearLayout) view, editText, container);
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
