package app.feed.ui

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeEntry
import app.res.ViewIds

/**
 * The voucher card at the start of a products row: the shop, the discount and when it ends, with
 * a button that shows the voucher's products.
 */
class VoucherViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val actionButton: Button = view.findViewById(ViewIds.action_button)
    private val title: TextView = view.findViewById(ViewIds.title)
    private val subtitle: TextView = view.findViewById(ViewIds.subtitle)

    fun bind(item: HomeEntry.VoucherItem) {
        val voucher = item.voucherMetaData
        title.text = "${voucher.shop.name} -${voucher.discount}"
        subtitle.text = voucher.expirationDate
    }
}
