package app.filters.sizes

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import androidx.core.text.inSpans
import app.binding2.ItemUtils
import app.res.MessageType
import gartetra.trendy.network.model.Item

/**
 * Texts of a product tile in the liked-products grid (ProductViewHolder).
 */
object ItemFormatter {

    /** The first label in the accent colour, the name in the primary colour, then " · " and the shop. */
    fun formatTitle(
        context: Context, item: Item, accentColor: Int, primaryColor: Int,
        secondaryColor: Int, tertiaryColor: Int,
    ): CharSequence {
        val sb = SpannableStringBuilder()
        item.labels.firstOrNull()?.let { label ->
            sb.inSpans(ForegroundColorSpan(accentColor)) { append(label) }
            sb.append(" ")
        }
        sb.inSpans(ForegroundColorSpan(primaryColor)) { append(item.name) }
        sb.inSpans(ForegroundColorSpan(tertiaryColor)) { append(" · ") }
        sb.inSpans(ForegroundColorSpan(secondaryColor)) { append(item.shop.name) }
        return sb
    }

    /** The voucher's description or else the sale percentage, in the accent colour; null without either. */
    fun formatHeader(context: Context, item: Item, accentColor: Int): CharSequence? {
        val text = item.voucher?.description
            ?: item.salePercentage?.let { context.getString(MessageType.SALE_PERCENTAGE, it) }
            ?: return null
        return SpannableStringBuilder().inSpans(ForegroundColorSpan(accentColor)) { append(text) }
    }

    /** The price, in the accent colour when it is reduced, then the old price struck through. */
    fun formatPrice(context: Context, item: Item, accentColor: Int): CharSequence {
        val sb = SpannableStringBuilder()
        val priceOld = item.priceOld ?: return sb.append(ItemUtils.INSTANCE.formatPrice(item.price))
        sb.inSpans(ForegroundColorSpan(accentColor)) { append(ItemUtils.INSTANCE.formatPrice(item.price)) }
        sb.append(" ")
        sb.inSpans(StrikethroughSpan()) { append(ItemUtils.INSTANCE.formatPrice(priceOld)) }
        return sb
    }
}
