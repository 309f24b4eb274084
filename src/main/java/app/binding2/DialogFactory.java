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
     * Title and message come from MessageType resources. The platform ok and cancel strings label
     * the buttons, and only ok gets the caller's listener.
     */
    public final AlertDialog createConfirmDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        H5.l_2.f(context, "ctx");
        AlertDialog create = new q2.b_2(context).D(MessageType.confirmDialogTitle).w(MessageType.confirmDialogMessage).A(android.R.string.ok, onClickListener).x(android.R.string.cancel, (DialogInterface.OnClickListener) null).a();
        H5.l_2.e(create, "create(...)");
        return create;
    }
}
