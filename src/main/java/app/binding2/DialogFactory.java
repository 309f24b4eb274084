/*
 * Builds, but does not show, a Material confirmation dialog with fixed title and message
 * resources; the caller must call show() on the result.
 */
package app.binding2;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.res.MessageType;

public final class DialogFactory {
    public static final DialogFactory INSTANCE = new DialogFactory();

    private DialogFactory() {
    }

    /**
     * OK runs the given listener, while Cancel has no listener and only closes the dialog. A null
     * listener makes OK just close the dialog as well.
     */
    public final AlertDialog createConfirmDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "ctx");
        AlertDialog create = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context).setTitle(MessageType.confirmDialogTitle).setMessage(MessageType.confirmDialogMessage).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null).create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return create;
    }
}
