package gartetra.trendy.ui.productdetail

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.result.ItemAction

/**
 * Starts a product detail intent and reads back what the user did to the product there.
 * ProductDetailActivity finishes with [RESULT_CODE] and the extras "itemId" and "likeActionId"
 * (the ordinal of an [ItemAction]); any other result gives null.
 */
class ProductDetailResultContract : ActivityResultContract<Intent, ProductDetailResultContract.ProductDetailResult?>() {

    /** The product and the like action last applied to it on the detail screen. */
    data class ProductDetailResult(val itemId: Int, val action: ItemAction)

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): ProductDetailResult? {
        if (resultCode != RESULT_CODE || intent == null) return null
        val itemId = intent.getIntExtra("itemId", -1)
        val action = ItemAction.values().getOrNull(intent.getIntExtra("likeActionId", -1))
        return if (itemId == -1 || action == null) null else ProductDetailResult(itemId, action)
    }

    companion object {
        /** The result code ProductDetailActivity.setResult finishes with. */
        const val RESULT_CODE = 20
    }
}
