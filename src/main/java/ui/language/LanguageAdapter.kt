/*
 * Shows a fixed list of twelve languages, each with a native name and a flag, and tracks one
 * selected language code, which starts as "cs". When a row is clicked, the selection is updated
 * and the listener receives the selected code. Changing the selection notifies only the previously
 * selected row and the newly selected row, each with a payload. The payload bind then toggles only
 * the selected state, while a full bind sets the item and its selection together.
 */
package ui.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.setSafeClickListener
import app.drawable.DrawableResources
import app.res.LayoutIds

class LanguageAdapter(
    private val clickListener: (String) -> Unit,
) : RecyclerView.Adapter<LanguageViewHolder>() {

    /**
     * List order defines adapter positions. Clicks and binds index this list by position, so
     * reordering changes which row maps to which code.
     */
    private val languages: List<LanguageItem> = listOf(
        LanguageItem("bg", "Български", DrawableResources.flagBg),
        LanguageItem("cs", "Čeština", DrawableResources.flagCs),
        LanguageItem("el", "Ελληνικά", DrawableResources.flagEl),
        LanguageItem("et", "Eesti", DrawableResources.flagEt),
        LanguageItem("hr", "Hrvatski", DrawableResources.flagHr),
        LanguageItem("it", "Italiano", DrawableResources.flagIt),
        LanguageItem("lv", "Latviešu", DrawableResources.flagLv),
        LanguageItem("lt", "Lietuviškai", DrawableResources.flagLt),
        LanguageItem("hu", "Magyar", DrawableResources.flagHu),
        LanguageItem("ro", "Română", DrawableResources.flagRo),
        LanguageItem("sk", "Slovenčina", DrawableResources.flagSk),
        LanguageItem("sl", "Slovenščina", DrawableResources.flagSl)
    )

    /**
     * "cs" is in the list, so the Čeština row at position 1 starts highlighted.
     */
    private var selectedCode = "cs"

    private fun onLanguageClicked(position: Int) {
        val languageCode = languages[position].code
        updateSelection(languageCode)
        // The callback fires even when the clicked row was already selected, because
        // updateSelection returns early but selectedCode already equals the clicked code.
        clickListener.invoke(selectedCode)
    }

    private fun updateSelection(languageCode: String) {
        if (selectedCode == languageCode) return

        // Both indices are looked up before selectedCode is reassigned, because the old one needs
        // the previous code. For example, going from "cs" to "it" gives old=1 and new=5.
        val old = languages.indexOfFirst { it.code == selectedCode }
        val new = languages.indexOfFirst { it.code == languageCode }

        selectedCode = languageCode

        // The -1 checks skip notifying a code that has no row in the list.
        if (old != -1) notifyItemChanged(old, SELECTION_PAYLOAD)
        if (new != -1) notifyItemChanged(new, SELECTION_PAYLOAD)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.itemLanguage, parent, false)
        val holder = LanguageViewHolder(root)
        // The listener is attached once per holder at creation. The Int it passes is used as the
        // list position, so the current row is read on each click.
        holder.setSafeClickListener(listener = {
            onLanguageClicked(it)
        })
        return holder
    }

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val itemCode = languages[position].code
        val isSelected = selectedCode == itemCode
        holder.bind(languages[position], isSelected)
    }

    override fun onBindViewHolder(
        holder: LanguageViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A selection payload only refreshes the selected state instead of rebinding the item
        if (SELECTION_PAYLOAD in payloads) {
            holder.updateSelected(selectedCode == languages[position].code)
        } else {
            // Without the selection payload, super falls back to the full two-argument bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    companion object {
        /**
         * The value only acts as a marker looked up in payloads.
         */
        private const val SELECTION_PAYLOAD = 10
    }
}
