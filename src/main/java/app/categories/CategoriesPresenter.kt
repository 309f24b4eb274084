/*
 * Drives a category-picker screen. It loads the subcategories of the parent set through
 * setSelectedId, shows them under a synthetic entry for all products, and routes each click either
 * to drilling down or to choosing an option, logging every action as an analytics event.
 * setSelectedId must be called with a positive id before loadCategories, or the error path runs
 * instead. setTotalCount is optional and only overrides the count shown on the synthetic entry.
 * The loading flag is set before the coroutine starts and cleared in its finally block, so a
 * second load request made while one is running is dropped.
 */
package app.categories

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.binding2.AnalyticsTracker
import app.likes.SettingsRepository
import app.logging.Logger
import app.presenter.BasePresenter
import gartetra.trendy.network.model.FilterCategory
import kotlinx.coroutines.launch

class CategoriesPresenter(
    private val categoriesRepository: SettingsRepository,
    private val analytics: AnalyticsTracker
) : BasePresenter<FilterView>() {

    /**
     * -1 marks that no parent is chosen; loadCategories treats any id of zero or below as unusable
     * and shows the error screen.
     */
    private var selectedId = -1
    /**
     * Stays -1 unless setTotalCount supplies a value; countTotalItems uses it only when it is
     * positive.
     */
    private var totalCount = -1
    private var loading = false

    fun trackScreenShown() {
        analytics.sendScreenView(AnalyticsScreen.CATEGORIES)
    }

    fun getSelectedId() = selectedId

    fun onCategoryClicked(title: String?, category: FilterCategory, count: Int) {
        when {
            // Only a category with children that is not the current parent opens a deeper level.
            // The synthetic top entry carries selectedId, so clicking it falls to the else branch
            // as the all-products choice.
            category.hasChildren && category.id != selectedId -> {
                analytics.sendEvent(AnalyticsScreen.CATEGORIES, AnalyticsEvent.CATEGORY_SELECTED, category.name)
                view?.selectCategory(category)
            }
            else -> {
                if (category.id == selectedId) {
                    analytics.sendEvent(AnalyticsScreen.CATEGORIES, AnalyticsEvent.ALL_PRODUCTS_SELECTED, title)
                } else {
                    analytics.sendEvent(AnalyticsScreen.CATEGORIES, AnalyticsEvent.PRODUCTS_SELECTED, category.name)
                }
                // A count of zero passes null instead of the category name.
                view?.selectOption(category, if (count != 0) category.name else null)
            }
        }
    }

    fun onRetryClicked() {
        analytics.sendEvent(AnalyticsScreen.CATEGORIES, AnalyticsEvent.ERROR_SCREEN_BUTTON)
        loadCategories()
    }

    fun onSearchClicked() {
        analytics.sendEvent(AnalyticsScreen.CATEGORIES, AnalyticsEvent.SEARCH_OPENED)
        view?.reset()
    }

    fun onSystemBackClicked() {
        analytics.sendEvent(AnalyticsScreen.CATEGORIES, AnalyticsEvent.SYSTEM_BACK_BUTTON)
    }

    fun onToolbarBackClicked() {
        analytics.sendEvent(AnalyticsScreen.CATEGORIES, AnalyticsEvent.TOOLBAR_BACK_BUTTON)
    }

    fun setSelectedId(id: Int) {
        selectedId = id
    }

    fun setTotalCount(total: Int) {
        totalCount = total
    }

    fun loadCategories() {
        if (selectedId <= 0) {
            showFallbackError()
            return
        }

        if (loading) {
            return
        }

        loading = true
        // Read before launching, so the top entry uses the screen name from the time of the
        // request.
        val title = requireView().getScreenName()
        scope.launch {
            view?.showEmpty()
            view?.showLoading()
            try {
                val data = categoriesRepository.loadSetting(selectedId)
                showCategories(data.categories, title)
            } catch (e: Exception) {
                Logger.d(e, "Error while loading categories")
                showFallbackError()
            } finally {
                // Cleared even when loading fails, so a retry can start a new load.
                loading = false
            }
        }
    }

    private fun showCategories(categories: List<FilterCategory>, title: String) {
        // Synthetic "all products" entry placed at the top of the list
        val allProductsNode = FilterCategory(
            selectedId,
            title,
            countTotalItems(categories),
            true,
            null
        )
        val newCategories = categories.toMutableList()
        // Index 0 puts the all-products entry before every loaded category.
        newCategories.add(0, allProductsNode)
        view?.showCategories(newCategories)
        view?.hideLoading()
    }

    private fun showErrorScreen() {
        analytics.sendEvent(AnalyticsScreen.CATEGORIES, AnalyticsEvent.ERROR_SCREEN)
        view?.clearFilters()
    }

    private fun countTotalItems(categories: List<FilterCategory>): Int {
        return if (totalCount > 0) {
            totalCount
        } else {
            // With totalCount at -1 and children counting 3 and 5 items, the top entry shows 8.
            categories.sumOf { it.itemCount }
        }
    }

    private fun showFallbackError() {
        // Without an attached view there is nothing to update, so the error is neither shown nor
        // tracked.
        if (isViewAttached) {
            view?.hideLoading()
            showErrorScreen()
        }
    }
}
