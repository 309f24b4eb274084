/*
 * Holds a profile heading row whose root view is itself the TextView, exposed as titleView and
 * filled from the heading's title.
 */
package ui.profile.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class HeadingViewHolder(view: View) : RecyclerView.ViewHolder(view), TitleViewHolder {
    override val titleView: TextView get() = itemView as TextView

    fun bind(item: ProfileItem.Heading) {
        (itemView as TextView).text = item.title
    }
}
