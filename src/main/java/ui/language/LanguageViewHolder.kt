/*
 * Holds one language row's views, looked up once per holder. bind fills the flag, name and check
 * mark, while updateSelected changes only the check mark when the selection moves.
 */
package ui.language

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds

/** One row of [LanguageAdapter]: flag, name and a check mark on the selected language. */
class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val flag: ImageView = view.findViewById(ViewIds.icon)
    private val name: TextView = view.findViewById(ViewIds.title)
    private val check: ImageView = view.findViewById(ViewIds.image)

    fun bind(item: LanguageItem, isSelected: Boolean) {
        flag.setImageResource(item.flag)
        name.text = item.name
        updateSelected(isSelected)
    }

    fun updateSelected(isSelected: Boolean) {
        // INVISIBLE rather than GONE keeps the check's space, so names stay aligned whether or not
        // the row is checked.
        check.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }
}
