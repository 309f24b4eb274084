package ui.profile.adapter

import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import app.res.ViewIds

/** The sign-up promo; ProfileAdapter wires its [button]. */
class PromoViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
    val button: Button = view.findViewById(ViewIds.promoButton)
}

/** A plain row: the title, in the item's colour when it has one. */
class ItemViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
    private val titleView: TextView = view.findViewById(ViewIds.title)
    private val defaultColors = titleView.textColors

    fun bind(item: ProfileItem.Item) {
        titleView.text = item.title
        if (item.textColor != null) titleView.setTextColor(item.textColor) else titleView.setTextColor(defaultColors)
    }
}

/** A row with an icon, a title and a count that shows only when there is one. */
class IconItemViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
    private val iconView: ImageView = view.findViewById(ViewIds.icon)
    private val titleView: TextView = view.findViewById(ViewIds.title)
    private val countView: TextView = view.findViewById(ViewIds.subtitle)

    fun bind(item: ProfileItem.IconItem) {
        iconView.setImageResource(item.icon)
        ImageViewCompat.setImageTintList(iconView, item.iconTint?.let { ColorStateList.valueOf(it) })
        titleView.text = item.title
        countView.isVisible = item.count != null
        countView.text = item.count?.toString()
    }
}

/** A row with a title and a switch; ProfileAdapter listens to [toggle]. */
class ToggleViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
    private val titleView: TextView = view.findViewById(ViewIds.title)
    val toggle: SwitchCompat = view.findViewById(ViewIds.toggle)

    fun bind(item: ProfileItem.ToggleItem) {
        titleView.text = item.title
        toggle.isChecked = item.checked
    }
}

/** A row with a title and its value. */
class ValueViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
    private val titleView: TextView = view.findViewById(ViewIds.title)
    private val valueView: TextView = view.findViewById(ViewIds.subtitle)

    fun bind(item: ProfileItem.ValueItem) {
        titleView.text = item.title
        valueView.text = item.value
    }
}
