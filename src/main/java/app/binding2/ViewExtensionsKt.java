/*
 * Click helpers for RecyclerView holders that pass the holder's current adapter position to a
 * callback.
 */
package app.binding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewExtensionsKt {
    /**
     * The position is read when the click happens, not when the listener is set, so the callback
     * gets the holder's place after inserts or moves instead of a stale one.
     */
    public static final void setSafeClickListener(final RecyclerView.ViewHolder viewHolder, View view, final kotlin.jvm.functions.Function1 callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // Clicks are ignored while the holder has no adapter position
                int position = viewHolder.getBindingAdapterPosition();
                if (position != -1) {
                    callback.invoke(Integer.valueOf(position));
                }
            }
        });
    }

    /**
     * When bit 1 of mask is set, the click target defaults to the holder's itemView. The marker
     * argument is never read.
     */
    public static void setSafeClickListener$default(RecyclerView.ViewHolder viewHolder, View view, kotlin.jvm.functions.Function1 callback, int mask, Object marker) {
        if ((mask & 1) != 0) {
            view = viewHolder.itemView;
        }
        setSafeClickListener(viewHolder, view, callback);
    }

}
