/*
 * Shows a SortItem as a button, with its label string and an activated state for the selected
 * option.
 */
package app.veldenix.sort

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView

class ButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val button = itemView as Button

    fun bind(item: SortItem) {
        button.setText(item.labelResId)

        button.isActivated = item.isSelected
    }
}
