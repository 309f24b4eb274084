package app.filters.sizes

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import androidx.core.text.inSpans
import app.binding2.ItemUtils
import gartetra.trendy.R
import gartetra.trendy.network.model.Item

/**
 * Texts of a product card in the product grid (ItemDetailsModel): price, sizes and delivery, with
 * " | " separators in the divider colour.
 */
object PriceFormatter {
    private const val SEPARATOR = " | "

    /**
     * The price, in the discount colour when there is an old price, then the old price struck
     * through in the secondary colour, then the voucher total in the voucher colour.
     */
    fun formatPrice(
        context: Context, item: Item, dividerColor: Int, discountColor: Int,
        secondaryTextColor: Int, voucherTextColor: Int,
    ): CharSequence {
        val sb = SpannableStringBuilder()
        val priceOld = item.priceOld
        if (priceOld != null) {
            sb.inSpans(ForegroundColorSpan(discountColor)) { append(ItemUtils.INSTANCE.formatPrice(item.price)) }
            sb.append(" ")
            sb.inSpans(StrikethroughSpan(), ForegroundColorSpan(secondaryTextColor)) {
                append(ItemUtils.INSTANCE.formatPrice(priceOld))
            }
        } else {
            sb.append(ItemUtils.INSTANCE.formatPrice(item.price))
        }
        item.voucher?.let { voucher ->
            sb.inSpans(ForegroundColorSpan(dividerColor)) { append(SEPARATOR) }
            sb.inSpans(ForegroundColorSpan(voucherTextColor)) {
                append(context.getString(R.string.total_price, ItemUtils.INSTANCE.formatPrice(voucher.totalPrice)))
            }
        }
        return sb
    }

    /** The sizes on offer, or null when the item lists none. */
    fun formatSizes(context: Context, item: Item, dividerColor: Int): CharSequence? {
        val sizes = item.sizes.filter { it.active }
        if (sizes.isEmpty()) return null
        val sb = SpannableStringBuilder()
        sizes.forEachIndexed { index, size ->
            if (index > 0) sb.inSpans(ForegroundColorSpan(dividerColor)) { append(SEPARATOR) }
            sb.append(size.value)
        }
        return sb
    }

    /** The delivery price ("free", "from" or a plain price) and the availability, either may be missing. */
    fun formatDelivery(context: Context, item: Item, dividerColor: Int): CharSequence {
        val sb = SpannableStringBuilder()
        item.deliveryPrice?.let { delivery ->
            sb.append(
                when (delivery.type) {
                    "free" -> context.getString(R.string.free)
                    "from" -> context.getString(R.string.delivery_price_from, ItemUtils.INSTANCE.formatPrice(delivery.price))
                    else -> context.getString(R.string.delivery_price, ItemUtils.INSTANCE.formatPrice(delivery.price))
                }
            )
        }
        item.availability?.let { availability ->
            if (sb.isNotEmpty()) sb.inSpans(ForegroundColorSpan(dividerColor)) { append(SEPARATOR) }
            sb.append(availability)
        }
        return sb
    }
}
