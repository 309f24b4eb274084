/*
 * Binds a size system to a list row, showing its name and a short, highlighted summary of its
 * active sizes. formatSizes joins the size names with " | " and colors each name with the
 * highlight color, which is read once at construction. When the text would grow too long, it ends
 * with an ellipsis.
 */
package app.sizes

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import app.theme.ColorIds
import gartetra.trendy.network.model.SizeSystem
import gartetra.trendy.network.model.SizeSystemSize

class SizeSystemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val nameView: TextView = view.findViewById(ViewIds.sizeSystemName)
    private val sizesView: TextView = view.findViewById(ViewIds.activeSizes)
    private val highlightColor: Int = ContextCompat.getColor(view.context, ColorIds.sizeHighlight)

    private fun formatSizes(sizes: List<SizeSystemSize>?): SpannedString? {
        // Returning null leaves the sizes view empty when there are no active sizes.
        if (sizes.isNullOrEmpty())
            return null

        val builder = SpannableStringBuilder()
        val lastIndex = sizes.size

        var i = 0
        while (i < lastIndex) {
            val textLength = builder.length

            // The first name is always added, whatever its length; later names are checked first.
            // Example: S, M, L gives "S", then 1+1+3=5 keeps " | M", then 5+1+3=9 stops with "S |
            // M | …".
            if (i > 0) {
                // Stop with an ellipsis once the text would get too long
                if (textLength + sizes[i].name.length + 3 >= 7) {
                    builder.append(" | …")
                    break
                }

                builder.append(" | ")
            }

            val span = ForegroundColorSpan(highlightColor)
            val start = builder.length
            builder.append(sizes[i].name)
            builder.setSpan(
                span,
                start,
                builder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            i++
        }

        return SpannedString(builder)
    }

    fun bind(sizeSystem: SizeSystem) {
        nameView.text = sizeSystem.name
        sizesView.text = formatSizes(sizeSystem.activeSizes)
    }

    companion object
}
