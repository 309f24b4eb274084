/*
 * Lists filter groups in a RecyclerView using the state handed to updateGroups. Each row shows the
 * group's name. A row is activated when its tagType equals the selected tag type, and it shows a
 * dot when its tagType is among the active ones. The three fields are replaced together before the
 * list is redrawn, so each bind reads one consistent snapshot. Taps are wired once per holder and
 * look the group up by position when the tap happens.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import app.binding2.setSafeClickListener
import app.res.LayoutIds
import app.res.ViewIds
import gartetra.trendy.network.model.FilterGroup

/**
 * The filter groups beside the filters: the chosen group is activated and a group with active
 * filters carries a dot. A tap hands the group to [onGroupClick].
 */
class FilterGroupsAdapter(
    context: Context,
    private val onGroupClick: (FilterGroup) -> Unit,
) : RecyclerView.Adapter<FilterGroupsAdapter.GroupViewHolder>() {

    /**
     * Created once from the constructor's context and reused for every row.
     */
    private val inflater = LayoutInflater.from(context)
    private var groups: List<FilterGroup> = emptyList()
    private var selectedTagType: Int? = null
    private var activeTagTypes: List<Int> = emptyList()

    /** Shows [groups], the one of [selectedTagType] chosen and those of [activeTagTypes] marked. */
    fun updateGroups(groups: List<FilterGroup>, selectedTagType: Int?, activeTagTypes: List<Int>) {
        this.groups = groups
        this.selectedTagType = selectedTagType
        this.activeTagTypes = activeTagTypes
        // The selection and the dots can change on any row, so every row is rebound rather than
        // diffed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val holder = GroupViewHolder(inflater.inflate(LayoutIds.item_filter, parent, false))
        // The group is looked up in groups at tap time, so a tap after updateGroups gets the new
        // list's group at that position, not the one bound earlier.
        holder.setSafeClickListener { position -> onGroupClick(groups[position]) }
        return holder
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = groups[position]
        holder.title.text = group.name
        // Set on every bind, so a recycled row loses an activation left over from another group.
        holder.itemView.isActivated = group.tagType == selectedTagType
        // The null branch clears the dot on recycled rows; without it, a row reused for an
        // inactive group would keep the mark.
        holder.marker.text = if (group.tagType in activeTagTypes) ACTIVE_MARK else null
    }

    override fun getItemCount(): Int = groups.size

    class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(ViewIds.title)
        /**
         * The dot is drawn in the layout's subtitle view.
         */
        val marker: TextView = view.findViewById(ViewIds.subtitle)
    }

    private companion object {
        const val ACTIVE_MARK = "\u25CF"
    }
}
