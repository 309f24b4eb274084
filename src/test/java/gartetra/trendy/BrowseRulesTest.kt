/*
 * Tests the browsing logic below the screens directly: the product list loader, the filters holder
 * and the query it builds, the filter and search presenters, and the recent searches store. Each
 * is built by hand from singletons taken through AppHost.single and runs against the ServerRule's
 * server. Presenters get a Recorder proxy as their view, so assertions read the arguments of the
 * last call the presenter made to a named view method, after AppHost.settle has waited for that
 * call. Failures come from stopping the rule's server partway through a test.
 */
package gartetra.trendy

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import app.browse.ProductListLoader
import app.filters.FilterPresenter
import app.filters.FiltersLoader
import app.filters.ProductFiltersView
import app.likes.TrackingRepository
import app.search.RecentSearchesStore
import app.search.SearchPresenter
import app.search.SearchView
import gartetra.trendy.model.FilterGroupBuilder
import gartetra.trendy.model.ProductFiltersHolder
import gartetra.trendy.network.model.Filter
import gartetra.trendy.network.model.FilterCategory
import gartetra.trendy.network.model.FilterGroup
import gartetra.trendy.network.model.Item
import gartetra.trendy.network.model.ProductFilters
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The rules the browsing jobs rest on: the product list's paging and filter merging, the filter
 * screen's selection, the search's recent queries; against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs")
class BrowseRulesTest {

    @get:Rule
    val served = ServerRule()
    private val server get() = served.server
    /**
     * The repository is looked up again on each read, so every use goes through the singleton
     * AppHost holds at that moment.
     */
    private val products get() = AppHost.single<TrackingRepository>("productRepository")

    @Test
    fun theListLoadsPagesOfFortyUntilAShortOneAndTellsAFailedFirstPageFromALaterOne() {
        // One entry per callback, in the order they come, so the whole sequence is compared at the
        // end.
        val loads = mutableListOf<String>()
        val loader = ProductListLoader(products)
        // Category 1 has 44 products on the server, which makes a full page followed by a short
        // one.
        loader.filtersHolder = ProductFiltersHolder().apply { categoryId = 1 }
        loader.setCallback(object : ProductListLoader.LoadCallback {
            override fun onLoaded(products: List<Item>, filters: ProductFilters, reset: Boolean) {
                loads += "${products.size} reset=$reset"
            }
            override fun onError(error: Throwable, reset: Boolean) {
                loads += "error reset=$reset"
            }
        })
        // the women's 44 products: a full page, then the rest, which ends paging
        runBlocking { loader.loadProducts() }
        // A full page of 40 leaves more to load.
        assertTrue(loader.hasMore)
        runBlocking { loader.loadProducts() }
        // A page of 4, shorter than 40, ends the paging.
        assertFalse(loader.hasMore)
        server.stop()
        // With paging ended and the server stopped, loading again still reports an error, marked
        // as a later page.
        runBlocking { loader.loadProducts() }
        // A reload starts over from the first page, so its error comes with reset=true.
        runBlocking { loader.reload() }
        // Each entry is a page size or an error, with its reset flag: 40 then 4 from the server,
        // then two errors.
        assertEquals(listOf("40 reset=true", "4 reset=false", "error reset=false", "error reset=true"), loads)
    }

    @Test
    fun aLinksFiltersJoinTheGroupsTheServerNamesAndAllGoOutAsOneQuery() {
        val holder = ProductFiltersHolder()
        // The link names its filters without saying which group each one belongs to.
        holder.parseFromUri(Uri.parse("glamitrendy://products?categoryId=4&filters=nordi,red&searchQuery=top"))
        // Until the server has answered, "nordi" is in no group, so tag 2 is not active.
        assertFalse(holder.isTagActive(2))
        // The unplaced filters still go out in the query, and the server answers which group each
        // one belongs to.
        val filters = runBlocking { products.trackEvents(holder.toQueryParams()) } as ProductFilters
        // as the list does with each first page: the link's filters move to their groups
        holder.syncFromActiveGroups(filters.activeFilters)
        // After the sync, "nordi" sits under tag 2 and "red" under tag 4.
        assertEquals(listOf("nordi"), holder.getFiltersForTag(2).map { it.id })
        assertEquals(listOf("red"), holder.getFiltersForTag(4).map { it.id })
        // The values of all groups join into one comma-separated filters parameter.
        assertEquals("nordi,red", holder.toQueryParams()["filters"])
        // a group's own values stay out of the counts of its values
        assertEquals("red", holder.toQueryParams(2)["filters"])
        // clearing keeps what the list is of (category, query)
        holder.clearFilters()
        // Only the chosen values are dropped: categoryId stays 4, searchQuery stays "top", and
        // there is no filters key any more.
        val cleared = holder.toQueryParams()
        assertEquals(listOf("4", null, "top"), listOf(cleared["categoryId"], cleared["filters"], cleared["searchQuery"]))
    }

    @Test
    fun aFilterValueTogglesTheCountAndSizesPickedBecomeTheClientsSizesOnApplying() {
        // Signed in because the sizes applied below are saved for the client.
        signIn()
        val view = Recorder(ProductFiltersView::class.java)
        // The presenter is built with singletons from AppHost and a FiltersLoader over the same
        // product repository.
        val presenter = FilterPresenter(AppHost.single("analyticsTracker"), products, AppHost.single("categoryRepository"),
            FiltersLoader(products), AppHost.single("mySizesRepository"), AppHost.single("appScope"), AppHost.app)
        presenter.filtersHolder.categoryId = 4
        // The view must be attached before the fetch, so the presenter has somewhere to report.
        presenter.attach(view.proxy)
        presenter.fetchFilters(true)
        // Waits until the first count has come back from the server.
        AppHost.settle { view.last("showCount") != null }
        // no value chosen: the count of the whole list is not shown as a filtered one
        assertEquals(listOf(4L, false), view.last("showCount"))
        // The first argument of showAppliedFilters is the list of filter groups.
        val groups = view.last("showAppliedFilters")!![0] as List<*>
        val brand = groups.map { it as FilterGroup }.first { it.tagType == 2 }
        val nordi = brand.sections.flatMap { it.filters }.first { it.id == "nordi" }
        // The group is opened first, so the value clicked next belongs to it.
        presenter.onGroupClicked(brand)
        presenter.onFilterClicked(nordi)
        // Category 4 has four products and one of them is Nordi, so the count becomes 1 and is
        // marked as filtered.
        AppHost.settle { view.last("showCount") == listOf(1L, true) }
        assertEquals(listOf(1L, true), view.last("showCount"))
        // A second click on the same value takes it back off, and the count returns to the whole
        // list's 4, not filtered.
        presenter.onFilterClicked(nordi)
        AppHost.settle { view.last("showCount") == listOf(4L, false) }
        assertEquals(listOf(4L, false), view.last("showCount"))

        // Taken from the latest showAppliedFilters, as the groups are sent again after each
        // change.
        val sizes = (view.last("showAppliedFilters")!![0] as List<*>).map { it as FilterGroup }.first { it.tagType == 32 }
        val medium = sizes.sections.flatMap { it.filters }.first { it.id == "int-m" }
        presenter.onGroupClicked(sizes)
        presenter.onFilterClicked(medium)
        // Waits only for the filtered flag, whatever the count turns out to be.
        AppHost.settle { view.last("showCount")?.get(1) == true }
        presenter.submitFilters()
        // The holder handed to showFilters carries the picked size under tag 32.
        assertEquals(setOf("int-m"), (view.last("showFilters")!![0] as ProductFiltersHolder).getFiltersForTag(32).map { it.id }.toSet())
        // Lets the saving of the size reach the server before the filters are read back.
        AppHost.settle(500)
        // the server now lists the size among the client's own ("My sizes", section 1)
        val mine = runBlocking { products.trackEvents(mapOf("categoryId" to "4")) as ProductFilters }
            .filterGroups!!.first { it.tagType == 32 }.sections.first { it.id == 1 }.filters.map { it.id }
        // The only saved size is the one just applied.
        assertEquals(listOf("int-m"), mine)
    }

    @Test
    fun anOpenEndedPriceRangeStaysPickedAfterTheFiltersTravelInAnIntent() {
        val filters = runBlocking { products.trackEvents(mapOf("categoryId" to "4")) } as ProductFilters
        // The price group is built by FilterGroupBuilder and has tag -1.
        val price = FilterGroupBuilder(filters, AppHost.app.resources, null).buildFilterGroups().first { it.tagType == -1 }
        val holder = ProductFiltersHolder().apply { categoryId = 4 }
        // "Up to 25" has no lower limit, which is the case the parcel must keep.
        holder.addFilter(-1, price.sections.flatMap { it.filters }.first { it.name == "Up to 25" })
        // as the list hands the holder to the filters screen and gets it back: parcelled and read again
        val parcel = Parcel.obtain()
        // Put in a Bundle under "enabled-filters" and written to a Parcel, as an intent extra
        // would be.
        parcel.writeBundle(Bundle().apply { putParcelable("enabled-filters", holder) })
        // The position is rewound to 0, as reading starts from where writing stopped.
        parcel.setDataPosition(0)
        // The class loader of ProductFiltersHolder is given so the Bundle can read the holder
        // back.
        val restored = parcel.readBundle(ProductFiltersHolder::class.java.classLoader)!!
            .getParcelable("enabled-filters", ProductFiltersHolder::class.java)!!
        parcel.recycle()
        // The open lower end shows in the id: "-25" is nothing to 25.
        assertEquals(listOf("-25"), restored.getFilterIdsForGroup(price))
        assertTrue(restored.isTagActive(-1))
        // The id "-25" becomes no minPrice and a maxPrice of 25.
        assertEquals(listOf(null, "25"), listOf(restored.toQueryParams()["minPrice"], restored.toQueryParams()["maxPrice"]))
    }

    @Test
    fun aCategoryPickedOnTheFiltersScreenOpensWithItsFiltersAndLeavesTheScreensOwnAsTheyWere() {
        val view = Recorder(ProductFiltersView::class.java)
        val presenter = FilterPresenter(AppHost.single("analyticsTracker"), products, AppHost.single("categoryRepository"),
            FiltersLoader(products), AppHost.single("mySizesRepository"), AppHost.single("appScope"), AppHost.app)
        presenter.filtersHolder.categoryId = 4
        presenter.attach(view.proxy)
        // Category 7 is given with "nordi" as its value, which the opened holder must carry.
        presenter.setCategories(listOf(FilterCategory(7, "Dresses", 3, false, setOf("nordi"))))
        presenter.selectCategory(Filter("7", "Dresses"))
        // The second argument of showTitle is the holder the new category opens with.
        val opened = view.last("showTitle")!![1] as ProductFiltersHolder
        // The opened holder is for category 7, with "nordi" under tag -3.
        assertEquals(listOf(7, setOf("nordi")), listOf(opened.categoryId, opened.getFiltersForTag(-3).map { it.id }.toSet()))
        // The presenter's own holder stays on category 4 with nothing under tag -3, so picking a
        // category does not change the screen it was picked on.
        assertEquals(listOf(4, emptySet<Filter>()), listOf(presenter.filtersHolder.categoryId, presenter.filtersHolder.getFiltersForTag(-3)))
    }

    @Test
    fun searchesNeedThreeLettersAndTheRecentOnesPutTheLatestFirstOnceAndKeepTen() {
        // Mode 0 is Context.MODE_PRIVATE.
        val store = RecentSearchesStore(AppHost.app.getSharedPreferences("searches", 0))
        val view = Recorder(SearchView::class.java)
        val presenter = SearchPresenter(store, AppHost.single("analyticsTracker"), AppHost.single("searchRepository"), AppHost.app)
        presenter.attach(view.proxy)
        // Trimmed, "ab" has two letters, one too few, so nothing is searched.
        assertFalse(presenter.submitSearch("  ab "))
        // Trimmed, "linen" has five letters, so it is searched and kept among the recent searches.
        assertTrue(presenter.submitSearch(" linen "))
        val results = view.last("displaySearchResults")!!
        // The results get the trimmed query both as their title and in the holder's searchQuery.
        assertEquals(listOf("linen", "linen"), listOf(results[0], (results[1] as ProductFiltersHolder).searchQuery))
        // a query too short to search shows the recent ones
        presenter.onQueryChanged("ab")
        // A query under three letters does not search; the recent searches are shown instead.
        AppHost.settle { view.last("displayRecentSearches") != null }
        // Only "linen" was submitted, so it is the only recent search.
        assertEquals(listOf(listOf("linen")), view.last("displayRecentSearches"))

        for (query in listOf("dress", "jeans", "linen")) store.addRecentSearch(query)
        // "linen" was already stored: adding it again moves it to the front instead of keeping it
        // twice, giving linen, jeans, dress.
        assertEquals(listOf("linen", "jeans", "dress"), store.recentSearches)
        // the eleventh drops the oldest
        for (n in 1..8) store.addRecentSearch("query $n")
        // Three plus eight makes eleven, capped at ten.
        assertEquals(10, store.recentSearches.size)
        // The newest, "query 8", is first; "dress", the oldest, is gone, so "jeans" is now last.
        assertEquals(listOf("query 8", "jeans"), listOf(store.recentSearches.first, store.recentSearches.last))
        store.clearRecentSearches()
        // Clearing leaves an empty list rather than null.
        assertEquals(emptyList<String>(), store.recentSearches)
    }

    /** A presenter's view that records the calls made to it, by name. */
    private class Recorder<V>(type: Class<V>) {
        /**
         * Every call with its arguments, in order; read and written under its own lock so that
         * last() and recording never interleave.
         */
        private val calls = mutableListOf<Pair<String, List<Any?>>>()
        /**
         * hashCode, equals and toString are answered by identity so the proxy can be compared and
         * printed; any other method is recorded, with an empty list when it has no arguments, and
         * returns null, so view methods must return nothing or a nullable value.
         */
        val proxy: V = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(self)
                "equals" -> self === args[0]
                "toString" -> type.simpleName
                else -> synchronized(calls) { calls += method.name to (args?.toList() ?: emptyList()) }.let { null }
            }
        })

        /** The arguments of the last call of [name], null if there was none. */
        fun last(name: String): List<Any?>? = synchronized(calls) { calls.lastOrNull { it.first == name }?.second }
    }
}
