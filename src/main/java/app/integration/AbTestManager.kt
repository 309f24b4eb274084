/*
 * Keeps the user's active A/B tests in memory and as JSON in SharedPreferences, and mirrors each
 * test's dimension into the analytics tracker's default parameters. At construction the cached
 * list is read into memory in the background. fetchAbTests, which runs only for authorized users
 * and at most once per five minutes unless forced, loads the current list, pushes its dimensions
 * and then rewrites the cache. Analytics properties are updated before the cache changes because
 * that update compares against the cached list to find dimensions to clear.
 */
package app.integration

import android.content.SharedPreferences
import android.os.SystemClock
import androidx.core.os.bundleOf
import app.binding2.AnalyticsTracker2
import app.binding2.AppPreferences
import app.likes.ItemsRepository
import app.logging.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import gartetra.trendy.network.model.AbTest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AbTestManager(
        private val abTestsRepository: ItemsRepository,
        private val externalScope: CoroutineScope,
        private val appPreferences: AppPreferences,
        private val sharedPreferences: SharedPreferences,
        private val firebaseUtils: AnalyticsTracker2,
        moshi: Moshi,
) {
    private val abTestAdapter: JsonAdapter<List<AbTest>> = moshi.adapter(
            Types.newParameterizedType(
                    List::class.java,
                    AbTest::class.java
            )
    )
    private var activeAbTests: List<AbTest> = emptyList()

    private var refreshJob: Job? = null

    // timestamp of the latest fetch attempt
    private var lastFetchMillis: Long = Long.MIN_VALUE

    init {
        refreshJob = externalScope.launch { activeAbTests = readCachedAbTests() }
    }

    fun resetAbTests() {
        setFirebaseAbTestProperties(emptyList())

        externalScope.launch { clearCachedAbTests() }
    }

    fun fetchAbTests(force: Boolean = false) {
        if (!appPreferences.isAuthorized()) {
            return
        }

        val currentMillis = SystemClock.elapsedRealtime()
        // MIN_VALUE lets the first check pass without overflow, since MIN_VALUE + 300,000 is far
        // below any elapsed time. After a fetch at 1,000,000 ms, unforced calls return here until
        // 1,300,000 ms.
        if (!force && currentMillis < lastFetchMillis + CACHE_TIME_MS) {
            return
        }
        // Stamped before the request runs, so a failed load still blocks unforced retries for the
        // whole window.
        lastFetchMillis = currentMillis

        externalScope.launch {
            try {
                if (force) {
                    // The stored tests' dimensions are cleared before the stored list, which the
                    // comparison below would otherwise no longer see.
                    setFirebaseAbTestProperties(emptyList())
                    clearCachedAbTests()
                }

                val activeTests = abTestsRepository.loadItems()

                // Cancels the startup cache read if it has not run yet, so it cannot later
                // overwrite the list stored below.
                refreshJob?.cancel()

                setFirebaseAbTestProperties(activeTests)
                cacheAbTests(activeTests)
            } catch (e: NullPointerException) {
                // A NullPointerException wipes the tests: cached dimensions are cleared in
                // analytics and the cache is removed.
                refreshJob?.cancel()
                resetAbTests()
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    fun isCustomTabsBrowserActive(): Boolean {
        return activeAbTests.any { it.name == "In-app browser Android" && it.variant.name == "custom-tabs" }
    }

    private fun readCachedAbTests(): List<AbTest> {
        val jsonAbTests = sharedPreferences.getString(PREF_ACTIVE_ABTESTS, null)
                ?: return emptyList()

        return try {
            // A missing pref gives an empty list; malformed JSON is logged and also gives an empty
            // list.
            abTestAdapter.fromJson(jsonAbTests) ?: emptyList()
        } catch (e: Exception) {
            Logger.logException(e)
            emptyList()
        }
    }

    private fun clearCachedAbTests() {
        activeAbTests = emptyList()
        sharedPreferences.edit()
                .remove(PREF_ACTIVE_ABTESTS)
                .apply()
    }

    private fun setFirebaseAbTestProperties(activeTests: List<AbTest>) {
        // Example: cached dimensions [d1, d2] and active [d2, d3] give inactive [d1], so the
        // bundle sets d2 and d3 to "name - variant" and d1 to null.
        val cachedDims = readCachedAbTests().map { it.dimension }
        val activeDims = activeTests.map { it.dimension }
        // dimensions of previously cached tests that are no longer active get cleared
        val inactiveTestParams = cachedDims - activeDims.toSet()

        val activeAbTestParams = bundleOf()
        activeTests.forEach { test ->
            val dimension = test.dimension ?: return@forEach
            activeAbTestParams.putString(dimension, "${test.name} - ${test.variant.name}")
        }

        inactiveTestParams.forEach {
            activeAbTestParams.putString(it, null)
        }

        // Nothing is sent when no active test has a dimension and no cached dimension has become
        // inactive.
        if (activeAbTestParams.isEmpty.not()) {
            firebaseUtils.setDefaultParameters(activeAbTestParams)
        }
    }

    private fun cacheAbTests(activeList: List<AbTest>) {
        activeAbTests = activeList
        val jsonAbTests = abTestAdapter.toJson(activeList)
        sharedPreferences.edit()
                .putString(PREF_ACTIVE_ABTESTS, jsonAbTests)
                .apply()
    }

    companion object {
        private const val PREF_ACTIVE_ABTESTS = "active_abtests"
        private const val CACHE_TIME_MS = 300_000L
    }
}
