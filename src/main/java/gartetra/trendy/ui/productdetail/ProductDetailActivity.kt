/*
 * Shows one product's details in a single two-column RecyclerView whose header holds the gallery,
 * price, delivery, sizes, voucher, shop and review sections, with similar products, tags and
 * reviews as list rows. The activity is the passive view of ProductDetailPresenter: onCreate
 * attaches it, then hands it either a parcelled Item or an item id to load, and the presenter
 * calls back through the ProductDetailView methods. showItemDetails must run before any method
 * that touches header or detailAdapter, since setupRecycler creates both there. Clicks on header
 * views, list rows, menu items and tabs are forwarded to the presenter, and results from the
 * login, gallery and nested detail screens come back through the three launchers held as fields.
 * Links open in a Custom Tab or the external browser, as the presenter asks.
 */
package gartetra.trendy.ui.productdetail

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.binding.NoticeListBinding
import app.binding.ProductDetailBinding
import app.productdetail2.ProductDetailController
import app.productdetail3.ProductDetailPresenter
import app.productdetail3.ProductDetailView
import gartetra.trendy.ui.productdetail.ProductDetailResultContract
import gartetra.trendy.ui.productdetail.ProductDetailResultContract.ProductDetailResult
import app.productdetail.DetailTab
import app.productdetail.StrikethroughTextView
import detailview.ToolbarScrollListener
import gallery.ImagePagerAdapter as GalleryPagerAdapter
import galleryresult.GalleryResultContract
import gartetra.trendy.R
import app.result.ItemAction as ItemLikeAction
import gartetra.trendy.lib.R as LibR
import gartetra.trendy.lib.ui.view.ShopBadgeView
import gartetra.trendy.model.ProductFiltersHolder
import gartetra.trendy.network.model.Filter
import gartetra.trendy.network.model.Item
import gartetra.trendy.network.model.ItemDeliveryPrice
import gartetra.trendy.network.model.ItemReviewsInfo
import gartetra.trendy.network.model.ItemShop
import gartetra.trendy.network.model.ItemSize
import gartetra.trendy.network.model.ItemTag
import gartetra.trendy.network.model.ReviewsSummaryItem
import gartetra.trendy.network.model.TrackingObject
import gartetra.trendy.network.model.Voucher
import gartetra.trendy.ui.gallery.FullscreenGalleryActivity
import gartetra.trendy.ui.login.LoginActivity
import gartetra.trendy.ui.main.MainActivity
import gartetra.trendy.ui.products.LikeToolbarView
import gartetra.trendy.ui.products.ProductsListActivity
import gartetra.trendy.ui.similar.SimilarProductsActivity
import app.paging.PagingScrollListener
import app.filters.sizes.BaseItemViewHolder.ItemActionListener as OnItemActionListener
import app.binding2.DialogFactory.INSTANCE as DialogFactory
import app.binding2.ItemUtils.INSTANCE as ItemUtils
import utils.UrlOpener
import util.ErrorDisplay
import app.ui2.GridSpacingDecoration
import app.ui2.ShopBadgePopup

import javax.inject.Inject

class ProductDetailActivity : ProductDetailActivityBase(), ProductDetailView {

    companion object {
        /** The intent factories, under the name some callers reach them by. */
        val launcher: Companion get() = this

        /**
         * The extra keys "itemId", "item" and "origin" must match the ones read in onCreate and
         * onErrorRetryClick.
         */
        fun createIntent(ctx: Context, origin: Int, itemId: Int): Intent {
            val intent = Intent(ctx, ProductDetailActivity::class.java)
            intent.putExtra("itemId", itemId)
            intent.putExtra("origin", origin)
            return intent
        }

        /**
         * Passing the whole parcelled Item lets onCreate hand it straight to presenter.setItem
         * instead of loading it by id.
         */
        fun createIntent(ctx: Context, origin: Int, item: Item): Intent {
            val intent = Intent(ctx, ProductDetailActivity::class.java)
            intent.putExtra("item", item)
            intent.putExtra("origin", origin)
            return intent
        }
    }

    /**
     * Must be set before onCreate runs, since onCreate calls presenter.attach right after
     * super.onCreate.
     */
    @Inject
    lateinit var presenter: ProductDetailPresenter
    /**
     * Both detailAdapter and header are created in setupRecycler, which only showItemDetails
     * calls; every method that reads them assumes the item has been shown.
     */
    private lateinit var detailAdapter: ProductDetailController
    // Views
    private lateinit var header: ProductDetailBinding
    /**
     * Root layout of the screen with toolbar, list, progress bar, notice and error section;
     * inflated first thing in onCreate.
     */
    private lateinit var binding: NoticeListBinding

    /**
     * Kept when the intent has no "origin" extra; onCreate overwrites it and onErrorRetryClick
     * reuses it.
     */
    private var origin = TrackingObject.ORIGIN_DEEPLINK

    /**
     * Builds the two-column grid, the detached header and the controller that holds the header
     * plus all list rows, then wires scrolling, paging and spacing.
     */
    private fun setupRecycler(selectedItem: Item) {
        val context = this
        val layoutManager = GridLayoutManager(this, 2)
        binding.list.layoutManager = layoutManager
        // Inflated against the list for its layout params but not attached (attachToParent is
        // false); only the controller receives its root.
        header = ProductDetailBinding.inflate(layoutInflater, binding.list, false)

        // Controller
        val similarItemsListener: OnItemActionListener =
            object : OnItemActionListener {
                // This listener is given to the controller's constructor; the second one below is
                // set as similarAfterClickListener, and each routes the same three row events to
                // different presenter methods.
                override fun onItemClicked(item: Item) {
                    presenter.onSimilarItemPreview(item)
                }

                override fun onItemSelected(item: Item) {
                    presenter.onSimilarButtonTapped(item)
                }

                override fun onItemReactionChanged(
                    item: Item,
                    action: ItemLikeAction
                ) {
                    presenter.onItemAction(item, action)
                }
            }
        val similarProductsListener: OnItemActionListener =
            object : OnItemActionListener {
                override fun onItemClicked(item: Item) {
                    presenter.onSimilarProductSelected(item)
                }

                override fun onItemSelected(item: Item) {
                    presenter.onSimilarButtonClicked(item)
                }

                override fun onItemReactionChanged(
                    item: Item,
                    action: ItemLikeAction
                ) {
                    presenter.onSimilarProductAction(item, action)
                }
            }
        // presenter::onTagClicked is passed as a bound reference, so tag clicks reach the
        // presenter without going through this activity.
        detailAdapter =
            ProductDetailController(
                header.root,
                selectedItem,
                similarItemsListener,
                presenter::onTagClicked
            )
        // The controller is told the span count of 2 before its spanSizeLookup is installed, so
        // the lookup can give each row its share of the two columns.
        detailAdapter.setSpanCount(layoutManager.spanCount)
        layoutManager.spanSizeLookup = detailAdapter.spanSizeLookup
        detailAdapter.similarAfterClickListener = similarProductsListener

        with(binding.list) {
            // Fixed size tells RecyclerView that adapter changes don't resize the list itself, so
            // it can skip a full relayout.
            setHasFixedSize(true)
            adapter = detailAdapter
            this.addOnScrollListener(ToolbarScrollListener(binding.toolbar))
            // The presenter is passed to PagingScrollListener too; when the listener calls
            // onLoadMore, the presenter is asked for the next page of similar items.
            this.addOnScrollListener(object : PagingScrollListener(layoutManager, presenter) {
                override fun onLoadMore() {
                    context.presenter.onPageReachedEnd()
                }
            })

            // A single list_vertical_margin value spaces the grid cells.
            val spacing = binding.list.resources.getDimensionPixelSize(R.dimen.list_vertical_margin)
            addItemDecoration(GridSpacingDecoration(spacing))
        }
    }

    /**
     * Only a successful login repeats the favorite request through presenter.onFavoriteRetry; any
     * other result code leaves things as they are.
     */
    private fun onLoginResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            presenter.onFavoriteRetry()
        }
    }

    private fun openCustomTab(uri: Uri) {
        // The tab shows the page title; share state, color scheme and toolbar color are set from
        // the fixed values below.
        val intent: CustomTabsIntent =
            CustomTabsIntent.Builder()
                .setShowTitle(true)
                .setShareState(2)
                .setColorScheme(1)
                .setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(-1)
                        .build()
                )
                .build()
        // With no app able to handle the Custom Tab intent, launchUrl throws
        // ActivityNotFoundException and the URL goes to UrlOpener.openInBrowser instead.
        try {
            intent.launchUrl(this, uri)
        } catch (e: ActivityNotFoundException) {
            UrlOpener.openInBrowser(this, uri)
        }
    }

    /**
     * inApp picks a Custom Tab, which can itself fall back to the browser; otherwise the URL goes
     * straight to UrlOpener.
     */
    private fun openUri(uri: Uri, inApp: Boolean) {
        if (inApp) {
            openCustomTab(uri)
        } else {
            UrlOpener.openInBrowser(this, uri)
        }
    }

    // region UI Actions
    private fun onErrorRetryClick(view: View) {
        // The click is reported first, then the retry is requested with the id from the intent, -1
        // when it has none, and the origin read in onCreate.
        presenter.onErrorButtonClicked()

        presenter.onErrorRetry(intent.getIntExtra("itemId", -1), origin)
    }

    private fun onBrandReviewsClick(view: View) {
        presenter.onReviewsClicked()
    }

    /**
     * The brand name button leads to the same reviews action as the reviews block.
     */
    private fun onBrandNameClick(view: View) {
        presenter.onReviewsClicked()
    }

    private fun onShopClick(view: View) {
        presenter.onShopClicked()
    }

    /**
     * Bound only for inactive items, where this button toggles the favorite through the presenter.
     */
    private fun onSoldOutClick(view: View) {
        presenter.onFavoriteClicked()
    }

    /**
     * Only active sizes get this listener, so the presenter only receives selectable sizes.
     */
    private fun onSizeClick(size: ItemSize, view: View) {
        presenter.onSizeSelected(size)
    }

    private fun onVoucherCopyClick(
        voucher: Voucher,
        item: Item,
        view: View
    ) {
        // The code goes into the system clipboard under the label "Voucher", the presenter is told
        // which code was copied, and a long toast names the item's shop.
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Voucher", voucher.code)
        clipboard.setPrimaryClip(clip)
        presenter.onCopyToClipboard(voucher.code)
        Toast.makeText(
            this,
            getString(R.string.voucher_copied, item.shop.name),
            Toast.LENGTH_LONG
        ).show()
    }

    private fun onEshopInfoClick(view: View) {
        presenter.onSellerClicked()
    }

    private fun onLoginRequested(
        dialog: DialogInterface,
        which: Int
    ) {
        // The login screen is started for a result so onLoginResult can retry the favorite once
        // the user signs in.
        val intent = LoginActivity.createIntent(
            this,
            true,
            true
        )
        loginLauncher.launch(intent)
    }
    // endregion
    // region Helpers
    private fun warmUpCustomTabs() {
        // getPackageName returns null when no installed browser supports Custom Tabs; then nothing
        // is warmed up, and openCustomTab still tries to launch and can fall back to the browser.
        val pcc = CustomTabsClient.getPackageName(this, null)
        if (pcc != null) {
            // Binding to the browser and warming it up here lets a later Custom Tab open faster.
            CustomTabsClient.connectAndInitialize(this, pcc)
        }
    }
    // endregion

    private val productLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ProductDetailResultContract()) { result ->
            onSelectionChanged(
                result
            )
        }
    /**
     * The launchers are created as fields, during construction, because registerForActivityResult
     * must be called before the activity reaches STARTED; productLauncher above receives like
     * results from nested detail screens, this one the last viewed gallery position.
     */
    private val galleryLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(GalleryResultContract()) { position ->
        onScrollPositionChanged(
            position
        )
    }
    /**
     * Used by onLoginRequested; its result goes to onLoginResult.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onLoginResult(result) }

    private fun onSelectionChanged(result: ProductDetailResult?) {
        // A null result from the contract is ignored.
        result?.let {
            // Results that arrive before showItemDetails has built the adapter are dropped.
            if (::detailAdapter.isInitialized) {
                // Forwards the item id and like action from the nested detail screen to the
                // presenter.
                presenter.onLikeFromList(result.itemId, result.action)
            }
        }
    }

    private fun onScrollPositionChanged(integer: Int?) {
        // The header exists only after showItemDetails, so a gallery position is applied only once the
        // item is loaded.
        if (integer != null && presenter.hasItem()) {
            // Jumps to the returned gallery position without animation.
            header.imagePager.setCurrentItem(integer, false)
        }
    }

    /**
     * Builds the delivery line: the delivery price part, then " | " when both parts exist, then
     * the availability text, each part with its own color span.
     */
    private fun buildDeliveryText(item: Item): SpannedString {
        val sb = SpannableStringBuilder()
        val cGreen = ContextCompat.getColor(this, LibR.color.riverBed)

        item.deliveryPrice?.let { deliveryPrice: ItemDeliveryPrice ->
            val text: String
            val suffix: String?
            var suffixStart = 0
            // For "free" the whole text is colored: suffix is the same string and suffixStart
            // stays 0.
            if (deliveryPrice.type == "free") {
                text = getString(R.string.free)
                suffix = text
            } else {
                val template =
                    getString(if (deliveryPrice.type == "from") R.string.delivery_price_from else R.string.delivery_price)
                // The price starts where the first format placeholder sits in the template, since
                // String.format puts the price at that index when nothing before it is
                // substituted; for a template like "Delivery: %s" and price "€3.99", suffixStart
                // is 10 and the span covers 10 to 15.
                suffixStart = template.indexOf('%')
                suffix = ItemUtils.formatPrice(deliveryPrice.price)
                // The "from" type only switches the template; both use the same formatted price.
                text = String.format(template, suffix)
            }

            sb.append(text)

            if (suffix != null) {
                val spanSuffixColor = ForegroundColorSpan(cGreen)
                sb.setSpan(spanSuffixColor, suffixStart, suffixStart + suffix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // The separator appears only when both parts exist and gets the cornFlowerBlue color.
        if (item.availability != null && item.deliveryPrice != null) {
            val cOrange = ContextCompat.getColor(this, LibR.color.cornFlowerBlue)
            val spanOrangeColor = ForegroundColorSpan(cOrange)
            val start = sb.length
            sb.append(" | ")
            sb.setSpan(spanOrangeColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        if (item.availability != null) {
            sb.append(item.availability)
            val spanAvailabilityColor = ForegroundColorSpan(cGreen)
            // The availability span is counted back from the end, covering exactly the text just
            // appended.
            sb.setSpan(spanAvailabilityColor, sb.length - item.availability.length, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Returned as an immutable SpannedString copy of the builder.
        return SpannedString(sb)
    }

    /**
     * The brand goes before the name unless there is no brand or the name equals the brand
     * ignoring case: brand "Acme" with name "Shoe" gives "Acme Shoe", with name "ACME" gives just
     * "ACME".
     */
    private fun buildTitle(item: Item): CharSequence {
        val brand = item.brand.name
        val name = item.name
        return if (brand == null || name.equals(brand, ignoreCase = true)) name else "$brand $name"
    }

    /**
     * Builds the price line: the current price, then either the international price with its
     * struck-through old price, or the local old price struck through.
     */
    private fun buildPriceText(item: Item): SpannedString {
        val voucher = item.voucher
        // With a voucher, the shown price is the voucher's total rather than the item price.
        val price = if (voucher != null) voucher.totalPrice else item.price
        val formattedPrice = ItemUtils.formatPrice(price)
        val internationalInfo = item.international
        val sb = SpannableStringBuilder()
        // Current price color: saltBox with a voucher, else alizarinCrimson when any old price
        // exists, else riverBed.
        val cNormal = ContextCompat.getColor(
            this,
            when {
                voucher != null -> LibR.color.saltBox
                item.priceOld != null || internationalInfo?.priceOld != null -> LibR.color.alizarinCrimson
                else -> LibR.color.riverBed
            }
        )
        val spanCurrentColor = ForegroundColorSpan(cNormal)
        var start = sb.length

        // With a voucher the price is wrapped in the total_price string.
        if (voucher != null) {
            sb.append(getString(R.string.total_price, formattedPrice))
        } else {
            sb.append(formattedPrice)
        }
        sb.setSpan(spanCurrentColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // An international price takes precedence: when it exists, item.priceOld is not shown at
        // all.
        if (internationalInfo?.price != null) {
            sb.append(" ")

            val cInterColor = ContextCompat.getColor(this, LibR.color.cornflower)
            val spanInterColor = ForegroundColorSpan(cInterColor)
            start = sb.length
            sb.append(internationalInfo.price)
            sb.setSpan(spanInterColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            if (internationalInfo.priceOld != null) {
                sb.append(" ")

                val cInterOldColor = ContextCompat.getColor(this, LibR.color.gray)
                val spanInterOldColor = ForegroundColorSpan(cInterOldColor)
                start = sb.length
                sb.append(internationalInfo.priceOld)
                // Strikethrough and gray color share the same range, so only the old international
                // price is crossed out.
                sb.setSpan(StrikethroughSpan(), start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                sb.setSpan(spanInterOldColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else if (item.priceOld != null) {
            // Without an international price, a local old price follows, struck through and
            // without a color span.
            sb.append(" ")

            start = sb.length
            sb.append(ItemUtils.formatPrice(item.priceOld))
            sb.setSpan(StrikethroughSpan(), start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        return SpannedString(sb)
    }

    /**
     * Returns null without reviews info, the plain string when the percentage can't be found in
     * it, else the string with the percentage part bold and colored by getPercentageColor.
     */
    private fun buildReviewsText(reviewsInfo: ItemReviewsInfo?) : CharSequence? {
        return if (reviewsInfo != null) {
            val percentage = reviewsInfo.eshopPercentage
            val template = getString(R.string.eshop_reviews_percentage, percentage)

            val percentageStr = percentage.toString()
            // The number is searched in the already formatted string; its first occurrence is
            // used.
            val percentageStart = template.indexOf(percentageStr)
            if (percentageStart == -1) {
                template
            } else {
                val percentageColor = getPercentageColor(percentage)
                val text = SpannableString(template)
                val spanStyle = StyleSpan(Typeface.BOLD)
                // Both spans run two characters past the number, covering what follows it in the
                // string; e.g. for 85 found at index 20 they cover 20 to 24.
                text.setSpan(spanStyle, percentageStart, percentageStart + percentageStr.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val spanPercentageColor = ForegroundColorSpan(percentageColor)
                text.setSpan(spanPercentageColor, percentageStart, percentageStart + percentageStr.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text
            }
        } else {
            null
        }
    }

    /**
     * Thresholds: 70 and above give saltBox, 50 to 69 goldTips, below 50 flamePea; e.g. 65 gives
     * goldTips.
     */
    private fun getPercentageColor(percentage: Int): Int {
        return ContextCompat.getColor(
            this,
            when {
                percentage >= 70 -> LibR.color.saltBox
                percentage >= 50 -> LibR.color.goldTips
                else -> LibR.color.flamePea
            }
        )
    }

    /**
     * Index 2 is the third tab, which showItemDetails adds only for active items with reviews
     * info; without it getTabAt returns null and nothing is selected.
     */
    override fun scrollToReviews() {
        // Select tab first
        header.colorTabs.getTabAt(2)?.select()

        // Then scroll to top of details
        val d1 = binding.list
        // The scroll distance needs finished layout, because the tab row's top and the list's
        // scroll offset are only current after it.
        if (d1.isLaidOut && !d1.isLayoutRequested) {
            // The target is the tab row's top minus the toolbar height; subtracting the current
            // offset turns it into a relative scroll, e.g. top 900, toolbar 150 and offset 300
            // scroll by 450.
            val y: Int = header.colorTabs.top - binding.toolbar.height
            d1.smoothScrollBy(0, y - binding.list.computeVerticalScrollOffset())
        } else {
            d1.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself at once, so the scroll runs on the next layout
                    // only.
                    v.removeOnLayoutChangeListener(this)
                    val y: Int = header.colorTabs.top - binding.toolbar.height
                    d1.smoothScrollBy(0, y - binding.list.computeVerticalScrollOffset())
                }
            })
        }
    }

    /**
     * The gallery screen's result comes back through galleryLauncher as the position to show in
     * the header pager.
     */
    override fun openGallery(position: Int, images: List<String>) {
        val intent = FullscreenGalleryActivity.newIntent(this, images, position)
        galleryLauncher.launch(intent)
    }

    override fun hideProduct(itemId: Int, liked: Boolean) {
        detailAdapter.hideProduct(itemId, liked)
    }

    override fun openShop(item: Item, shopInApp: Boolean) {
        // Opens the item's shop URL in a Custom Tab or the browser, as shopInApp says.
        openUri(item.urls.shop.toUri(), shopInApp)
    }

    override fun updateLikeState(item: Item) {
        // Liked wins over disliked if both flags are set; neither gives EMPTY.
        header.likeToolbar.likeState = (when {
            item.isLiked -> LikeToolbarView.LikeState.LIKED
            item.isDisliked -> LikeToolbarView.LikeState.DISLIKED
            else -> LikeToolbarView.LikeState.EMPTY
        })
    }

    /**
     * Reaching the last page calls clearProducts on the controller.
     */
    override fun onLastPageReached() {
        detailAdapter.clearProducts()
    }

    override fun removeListedProduct(itemId: Int) {
        detailAdapter.removeProduct(itemId)
    }

    override fun openTag(tag: ItemTag) {
        // Each tag string becomes one search filter in the holder, together with the tag's
        // category, and the product list opens titled with the tag.
        val holder = ProductFiltersHolder()
        holder.categoryId = tag.categoryId
        for (s in tag.tags) {
            holder.addSearchFilter(Filter(s))
        }
        startActivity(ProductsListActivity.createIntent(this, tag.title, holder))
    }
    // region LifeCycle methods
    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is inflated and set first, since the toolbar and every later view access go
        // through binding.
        super.onCreate(savedInstanceState)
        binding = NoticeListBinding.inflate(layoutInflater)
        val root: View = binding.root
        setContentView(root)
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            // Up navigation is shown and the default title cleared; showItemDetails later sets the
            // title from buildTitle.
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            title = null
        }
        // Attached before setItem or loadProduct so the presenter already has its view when the item
        // arrives.
        presenter.attach(this)
        origin = intent.getIntExtra("origin", TrackingObject.ORIGIN_DEEPLINK)
        val itemId : Int
        var flags : String? = null
        // Product origin
        if (intent.hasExtra("item")) {
            // From API 33 the typed getParcelableExtra is used, older releases use the untyped
            // one; the !! throws if the extra is present but yields null.
            val item: Item = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("item", Item::class.java)
            } else {
                intent.getParcelableExtra("item")
            }!!
            // The passed item's id and flags feed the similar-items query below.
            itemId = item.itemId
            flags = item.flags
            presenter.setItem(item)
        } else if (intent.hasExtra("itemId")) {
            // With only an id the presenter loads the product, and flags stay null.
            itemId = intent.getIntExtra("itemId", -1)
            presenter.loadProduct(itemId, origin)
        } else {
            // With neither extra, the extras are logged to Crashlytics, then the activity fails
            // with IllegalStateException naming the origin.
            val bundle = intent?.extras
            if (bundle != null) FirebaseCrashlytics.getInstance().log(bundle.toString())
            // Missing item
            throw IllegalStateException("Missing item object or itemId. | origin: $origin")
        }
        // Similar items are queried only on a fresh start; after recreation savedInstanceState is
        // non-null and the call is skipped.
        savedInstanceState ?: presenter.loadSimilarItemsForQuery(itemId, origin, flags)
        // Custom Tabs are warmed up only when the presenter reports the Custom Tabs browser as
        // active.
        if (presenter.isCustomTabsBrowserActive()) warmUpCustomTabs()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_product_detail, menu)
        return true
    }

    override fun onDestroy() {
        // The view is detached before super.onDestroy, undoing presenter.attach from onCreate.
        presenter.detach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // When this screen is the task's root, MainActivity is started first so Up leads
                // into the app instead of closing the task.
                if (isTaskRoot) startActivity(MainActivity.createIntent(this))
                finish()
                true
            }
            R.id.action_share_photo -> {
                presenter.onShareClicked()
                true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The share item stays hidden until the presenter has an item; showContent invalidates the
        // menu so this check runs again. Without a share item the base class result is returned
        // directly.
        menu.findItem(R.id.action_share_photo)?.let { shareItem ->
            if (!presenter.hasItem()) {
                shareItem.isVisible = false
            }
        } ?: return super.onPrepareOptionsMenu(menu)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // Refreshes on every resume, including the first, right after presenter.onResume.
        presenter.loadPendingSimilarItems()
    }
    // endregion
    // region ProductView methods
    override fun showItemDetails(item: Item) {
        // setupRecycler must come first: it creates header and detailAdapter, which everything
        // below uses.
        setupRecycler(item)

        // Slider
        val adapter = GalleryPagerAdapter(item.images, R.layout.item_gallery_image)
        // Tapping an image reports its position to the presenter.
        adapter.setOnImageClickListener(object : GalleryPagerAdapter.OnImageClickListener {
            override fun onImageClick(position: Int) {
                presenter.onFullscreenGalleryOpened(position)
            }
        })
        val params = header.imagePager.layoutParams
        // Inactive items get the smaller gallery height.
        params.height = resources.getDimensionPixelSize(if (item.isActive) R.dimen.gallery_height else R.dimen.gallery_height_small)
        header.imagePager.layoutParams = params
        header.imagePager.setAdapter(adapter)

        // The image tabs are set up only for more than one image; a single image hides them.
        if (item.images.size > 1) {
            header.imageTabs.setupWithViewPager(header.imagePager)
        } else {
            header.imageTabs.visibility = View.GONE
        }

        item.salePercentage?.let {
            // The sale percentage is truncated to an Int for display, e.g. 33.7 shows as 33.
            header.infoText.text = getString(R.string.sale_percentage, it.toInt())
            header.infoText.visibility = View.VISIBLE
        }

        item.voucher?.let {
            // deliveryText here shows the voucher discount prefixed with a minus sign.
            header.deliveryText.text = "-${it.discount}"
            header.deliveryText.visibility = View.VISIBLE
        }

        with(header.likeToolbar) {
            // Like toolbar actions go straight to presenter.onAction.
            listener = presenter::onAction
        }
        updateLikeState(item)

        // Brand and reviews
        if (item.reviewsInfo != null) {
            // With reviews info the brand text is hidden and the reviews block takes its place.
            header.brandText.visibility = View.GONE

            // Reviews
            val hasPercentage: Boolean = item.reviewsInfo.brandCategoryPositivePercentage > 0
            // A percentage of 0 counts as none: the block and the brand logo stay hidden.
            header.reviewsLayout.visibility = if (item.isActive && hasPercentage) View.VISIBLE else View.GONE

            // Logo
            header.thumbnailImage.visibility = if (hasPercentage && item.brand.logo != null) View.VISIBLE else View.GONE
            // The logo is loaded with Glide only when its view ended up visible, so no request is
            // made for a hidden image.
            if (header.thumbnailImage.visibility == View.VISIBLE) {
                val logoUrl = item.brand.logo
                Glide.with(this).load(logoUrl).into(header.thumbnailImage)
            }

            // Reviews text
            val percentage = item.reviewsInfo.brandCategoryPositivePercentage
            // Here subtitleText holds the brand-category percentage and priceText the reviews
            // subject.
            header.subtitleText.text = "$percentage %"
            header.subtitleText.setTextColor(getPercentageColor(percentage))
            header.priceText.text = getString(R.string.reviews_from_subject, item.reviewsInfo.subject)

            // Listeners
            header.reviewsLayout.setOnClickListener { view: View -> onBrandReviewsClick(view) }
            header.closeButton.setOnClickListener { view: View -> onBrandNameClick(view) }
        } else {
            header.reviewsLayout.visibility = View.GONE

            // Brand name
            val show = item.isActive && item.brand.name?.isNullOrBlank() == false
            // A null brand name makes the safe call yield null, which is not false, so the brand
            // text stays hidden.
            header.brandText.visibility = if (show) View.VISIBLE else View.GONE
            header.brandText.text = item.brand.name
        }

        // Name
        title = buildTitle(item)

        // Active items show the price, the delivery line and a shop button; inactive items show
        // the sold-out area with the favorite button instead.
        if (item.isActive) {
            // Price
            header.ratingText.text = buildPriceText(item)

            val deliveryText = buildDeliveryText(item)
            header.sizeText.text = deliveryText

            val text : String = getString(R.string.offered_by_format, item.shop.name)
            val infoText = SpannableString(text)
            // The shop name is bolded where it first occurs in the formatted string; if the string
            // doesn't contain it, the text stays plain.
            val shopNameStart : Int = infoText.indexOf(item.shop.name)
            if (shopNameStart != -1) {
                infoText.setSpan(StyleSpan(Typeface.BOLD), shopNameStart, shopNameStart + item.shop.name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            header.wishlistButton.text = infoText

            // Listeners
            header.wishlistButton.setOnClickListener { view: View -> onShopClick(view) }
        } else {
            header.sizeText.visibility = View.GONE
            header.wishlistButton.visibility = View.GONE
            header.contentLayout.visibility = View.GONE
            // frameContainer is shown only for inactive items.
            header.frameContainer.visibility = View.VISIBLE

            // Listeners
            header.addToCartButton.setOnClickListener { view: View -> onSoldOutClick(view) }
        }

        // Sizes
        if (item.sizes.isNotEmpty()) {
            // Size views are added even for inactive items, but their container is hidden then.
            header.sizeFlowLayout.visibility = if (item.isActive) View.VISIBLE else View.GONE
            item.sizes.forEach {
                // Each size gets its own view; inactive sizes are shown not activated and take no
                // clicks.
                val sizeView = StrikethroughTextView(this)
                sizeView.isActivated = it.active
                sizeView.text = it.value
                if (it.active) sizeView.setOnClickListener { view: View -> onSizeClick(it, view) }
                header.sizeFlowLayout.addView(sizeView)
            }
        }

        // Voucher
        item.voucher?.also { voucher ->
            header.stockLayout.visibility = if (item.isActive) View.VISIBLE else View.GONE
            // The voucher block shows discount, code and description; tapping it copies the code.
            header.stockText.text = getString(R.string.voucher_discount_per_product, voucher.discount)
            header.deliveryDateText.text = voucher.code
            header.deliveryNoteText.text = voucher.description
            header.deliveryLayout.setOnClickListener { view: View -> onVoucherCopyClick(voucher, item, view) }
        }

        // The details section appears only for active items with at least one of the four details
        // below.
        header.detailsLayout.visibility = if (item.isActive && (item.international != null || item.shop.deliveryInDays != null
                        || item.shop.returnPolicy != null || item.isSustainable)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        header.sellerLayout.visibility = if (item.international != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The seller line text is always set; its visibility follows sellerLayout.
        header.titleText.text = getString(R.string.seller, item.shop.languageName, item.shop.currency)
        header.shippingLayout.visibility = if (item.shop.deliveryInDays != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        item.shop.deliveryInDays?.also {
            // deliveryInDays is both the plural quantity and the format argument, e.g. 1 picks the
            // singular form filled with 1.
            header.shippingText.text = resources.getQuantityString(R.plurals.delivery_in_days_format, it, it)
        }
        // A null or blank return policy hides the returns row; the shown text is trimmed.
        header.returnsLayout.visibility = if (item.shop.returnPolicy?.isNullOrBlank() == false) {
            View.VISIBLE
        } else {
            View.GONE
        }
        header.returnsText.text = item.shop.returnPolicy?.trim()
        header.sizeLayout.visibility = if (item.isSustainable) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Reviews info
        val shopPresent = item.isActive && (item.shop.isTopShop || item.shop.isVerifiedShop)
        // eshopCustomers implies shopPresent, so infoLayout's visibility below reduces to
        // shopPresent alone.
        val eshopCustomers = shopPresent && item.reviewsInfo?.eshopPercentage != null
        header.infoLayout.visibility = if (!shopPresent && !eshopCustomers) View.GONE else View.VISIBLE
        header.shopBadge.visibility = if (shopPresent) View.VISIBLE else View.GONE
        header.imageView.visibility = if (shopPresent) View.VISIBLE else View.GONE
        // Verified takes precedence over top when both flags are set; the type is set even while
        // the badge is hidden.
        header.shopBadge.type = (if (item.shop.isVerifiedShop) ShopBadgeView.BadgeType.VERIFIED else ShopBadgeView.BadgeType.TOP)
        // The info click is bound only for shops that show a badge.
        if (shopPresent) header.infoLayout.setOnClickListener { view: View -> onEshopInfoClick(view) }

        header.colorLayout.visibility = if (!eshopCustomers) View.GONE else View.VISIBLE
        // buildReviewsText returns null without reviews info, which clears the text.
        header.reviewText.text = buildReviewsText(item.reviewsInfo)

        // Tabs
        val layout = header.colorTabs

        // Add tabs
        layout.addTab(header.colorTabs.newTab().setText(R.string.similar_items))
        // Tab order is similar items, description, then eshop reviews when the item is active and
        // has reviews info; scrollToReviews selects that third position.
        layout.addTab(header.colorTabs.newTab().setText(R.string.description))
        if (item.isActive && item.reviewsInfo != null) {
            layout.addTab(header.colorTabs.newTab().setText(R.string.eshop_reviews))
        }

        // Clearing first keeps a single listener forwarding positions. The listener is added after
        // the tabs, so the first tab's automatic selection in addTab is not reported to the
        // presenter.
        layout.clearOnTabSelectedListeners()

        // Add listeners
        layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) { // no side effects
            }

            override fun onTabUnselected(tab: TabLayout.Tab) { // no side effects
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only the tab's position reaches the presenter.
                presenter.onTabSelected(tab.position)
            }
        })
    }

    override fun showLoginRequired() {
        // The dialog's button callback starts the login flow through onLoginRequested.
        val builder = DialogFactory.createConfirmDialog(this) { dialog: DialogInterface, which: Int ->
            onLoginRequested(
                dialog,
                which
            )
        }
        builder.show()
    }

    override fun showMessage(messageResId: Int) {
        binding.notice.showText(messageResId)
    }

    override fun shareItem(item: Item) {
        ItemUtils.shareItemUrl(this, item)
    }

    override fun hideErrorScreen() {
        binding.sectionHeader.root.visibility = View.GONE
    }

    override fun showTags(tags: List<ItemTag>) {
        detailAdapter.setTags(tags)
    }

    override fun showItem(item: Item) {
        // A similar item opens in another instance of this activity, started for a result so a
        // like made there returns through onSelectionChanged.
        val intent = createIntent(this, item.origin, item)
        productLauncher.launch(intent)
    }

    override fun openUrl(url: String, shopInApp: Boolean) {
        openUri(url.toUri(), shopInApp)
    }

    /**
     * The result carries the like action id and item id under "likeActionId" and "itemId" with
     * ProductDetailResultContract.RESULT_CODE, for the screen that started this one.
     */
    override fun setResult(likeActionId: Int, itemId: Int) {
        setResult(ProductDetailResultContract.RESULT_CODE, Intent()
            .putExtra("likeActionId", likeActionId)
            .putExtra("itemId", itemId))
    }

    override fun showLoadingIndicator() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    override fun openSimilarProducts(itemId: Int) {
        val intent: Intent = SimilarProductsActivity.createIntent(this, itemId)
        startActivity(intent)
    }

    override fun refreshListedItem(itemId: Int, action: ItemLikeAction) {
        detailAdapter.refreshItemLikeState(itemId, action)
    }

    override fun onActionFailed(item: Item) {
        // The row shows the product's state again, as it stands after the failed action.
        detailAdapter.refreshItemLikeState(item.itemId, null)
        ErrorDisplay.showError(this)
    }

    override fun setFavorite(favorited: Boolean) {
        with(header.addToCartButton) {
            // Icon resource 0 removes the star icon when the item is not a favorite.
            setIconResource(if (favorited) LibR.drawable.ic_star else 0)
            isActivated = favorited
            text = getString(if (favorited) R.string.added_to_favorites else R.string.add_to_favorites)
        }
    }

    override fun showContent() {
        // Re-creates the options menu so onPrepareOptionsMenu checks presenter.hasItem again.
        invalidateOptionsMenu()
    }

    override fun showErrorContent() {
        val sectionHeader = binding.sectionHeader
        sectionHeader.title.setText(R.string.not_found_title)
        sectionHeader.message.setText(R.string.not_found_info)
        sectionHeader.button.setText(R.string.try_again)
        // The retry button requests the product again through onErrorRetryClick.
        sectionHeader.button.setOnClickListener { onErrorRetryClick(it) }
        sectionHeader.image.setImageResource(LibR.drawable.ic_not_found)
        sectionHeader.root.visibility = View.VISIBLE
    }

    override fun showSimilarItems(
        itemId: Int,
        similarItems: List<Item>
    ) {
        detailAdapter.setSimilarItems(itemId, similarItems)
    }

    override fun appendSimilarItems(products: List<Item>) {
        detailAdapter.addProducts(products)
    }

    override fun showReviews(reviews: List<ReviewsSummaryItem>) {
        detailAdapter.setReviews(reviews)
    }

    override fun showShopInfo(itemShop: ItemShop) {
        // The popup is anchored to the shop badge icon and shown over the root layout.
        ShopBadgePopup.INSTANCE.showShopBadge(header.imageView, binding.root, itemShop)
    }

    override fun onDescriptionShown() {
        // Removes the first tab, the similar-items tab; TabLayout then moves the remaining tabs
        // down by one position.
        header.colorTabs.removeTabAt(0)
    }

    override fun showTab(currentTab: DetailTab) {
        detailAdapter.selectTab(currentTab)
    }
    // endregion

}
