package ui.profile.adapter

import android.widget.TextView

/**
 * A profile row whose title ProfileDividerDecoration reads to find the section headings.
 */
interface TitleViewHolder {
    val titleView: TextView
}
