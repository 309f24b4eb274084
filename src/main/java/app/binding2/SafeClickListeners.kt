package app.binding2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/*
 * Kotlin forms of ViewExtensionsKt.setSafeClickListener: a click on the view passes the holder's
 * adapter position at click time to the listener, and is ignored while the holder has none.
 */

fun RecyclerView.ViewHolder.setSafeClickListener(view: View = itemView, listener: (Int) -> Unit) =
    ViewExtensionsKt.setSafeClickListener(this, view, listener)

@JvmName("setSafeClickListenerOn")
fun setSafeClickListener(viewHolder: RecyclerView.ViewHolder, view: View = viewHolder.itemView, listener: (Int) -> Unit) =
    ViewExtensionsKt.setSafeClickListener(viewHolder, view, listener)

fun RecyclerView.ViewHolder.dispatchSafeClick(view: View = itemView, listener: (Int) -> Unit) =
    ViewExtensionsKt.setSafeClickListener(this, view, listener)
