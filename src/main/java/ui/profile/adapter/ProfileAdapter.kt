/*
 * Shows a profile screen's mixed list of rows in a RecyclerView, one holder type per ProfileItem
 * subtype. Each row's layout resource id doubles as its view type, so getItemViewType,
 * onCreateViewHolder and onBindViewHolder all switch on the same ids. submitItems swaps the list
 * and animates the change through DiffUtil with ProfileDiffCallback. Click and toggle listeners
 * are wired once when a holder is created and look up the current item by position when fired, so
 * they act on whatever item the holder shows after rebinding or diff moves.
 */
package ui.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.binding2.setSafeClickListener

class ProfileAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    private var items: List<ProfileItem> = emptyList()

    fun submitItems(newItems: List<ProfileItem>) {
        // The diff is computed against the old list before items is replaced, and dispatch comes
        // after the swap so the rebinds it triggers read the new list.
        val diffUtils = DiffUtil.calculateDiff(ProfileDiffCallback(items, newItems))
        items = newItems
        diffUtils.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The when is an exhaustive expression over the subtypes, so a new ProfileItem subtype
        // fails to compile here until it gets a layout.
        return when (items[position]) {
            is ProfileItem.RegistrationPromo -> R.layout.registration_promo_view_holder
            is ProfileItem.Heading -> R.layout.heading_view_holder
            is ProfileItem.Item -> R.layout.profile_item_view_holder
            is ProfileItem.IconItem -> R.layout.profile_item_icon_view_holder
            is ProfileItem.ToggleItem -> R.layout.profile_item_toggle_view_holder
            is ProfileItem.ValueItem -> R.layout.profile_item_value_view_holder
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Promo rows have no branch here; their content comes from the layout and only their click
        // is set, in createPromoHolder.
        when (getItemViewType(position)) {
            R.layout.heading_view_holder -> (holder as HeadingViewHolder).bind(items[position] as ProfileItem.Heading)
            R.layout.profile_item_view_holder -> (holder as ItemViewHolder).bind(items[position] as ProfileItem.Item)
            R.layout.profile_item_icon_view_holder -> (holder as IconItemViewHolder).bind(items[position] as ProfileItem.IconItem)
            R.layout.profile_item_toggle_view_holder -> (holder as ToggleViewHolder).bind(items[position] as ProfileItem.ToggleItem)
            R.layout.profile_item_value_view_holder -> (holder as ValueViewHolder).bind(items[position] as ProfileItem.ValueItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type outside these six layouts throws IllegalStateException via error().
        return when (viewType) {
            R.layout.registration_promo_view_holder -> createPromoHolder(parent)
            R.layout.heading_view_holder -> createHeadingHolder(parent)
            R.layout.profile_item_view_holder -> createItemHolder(parent)
            R.layout.profile_item_icon_view_holder -> createIconItemHolder(parent)
            R.layout.profile_item_value_view_holder -> createValueHolder(parent)
            R.layout.profile_item_toggle_view_holder -> createToggleHolder(parent)
            else -> error("Unknown viewholder for viewtype: $viewType")
        }
    }

    private fun createPromoHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The lambda's argument indexes items, so the action of the promo currently at that
        // position runs, not one captured at creation.
        return PromoViewHolder(inflater.inflate(R.layout.registration_promo_view_holder, parent, false)).apply {
            setSafeClickListener(button) { (items[it] as ProfileItem.RegistrationPromo).action.invoke() }
        }
    }

    private fun createHeadingHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return HeadingViewHolder(inflater.inflate(R.layout.heading_view_holder, parent, false))
    }

    private fun createItemHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(inflater.inflate(R.layout.profile_item_view_holder, parent, false)).apply {
            setSafeClickListener {
                (items[it] as ProfileItem.Item).action.invoke()
            }
        }
    }

    private fun createIconItemHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return IconItemViewHolder(inflater.inflate(R.layout.profile_item_icon_view_holder, parent, false)).apply {
            setSafeClickListener {
                (items[it] as ProfileItem.IconItem).action.invoke()
            }
        }
    }

    private fun createToggleHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ToggleViewHolder(inflater.inflate(R.layout.profile_item_toggle_view_holder, parent, false)).apply {
            toggle.setOnCheckedChangeListener { _, isChecked ->
                val position = bindingAdapterPosition
                // bindingAdapterPosition is NO_POSITION while the holder has no valid adapter
                // position, such as after its item was removed; indexing items then would fail, so
                // the change is ignored.
                if (position == RecyclerView.NO_POSITION) return@setOnCheckedChangeListener

                (items[position] as ProfileItem.ToggleItem).callback.onCheckedChange(isChecked)
            }
        }
    }

    private fun createValueHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ValueViewHolder(inflater.inflate(R.layout.profile_item_value_view_holder, parent, false)).apply {
            // onClick may be null, in which case a click on a value row does nothing.
            setSafeClickListener {
                (items[it] as ProfileItem.ValueItem).onClick?.invoke()
            }
        }
    }
}
