/*
 * Keeps recent search queries in SharedPreferences as one JSON array string, newest first and
 * capped at MAX_RECENT_SEARCHES. addRecentSearch reads the list through the recentSearches getter,
 * reorders it and writes the whole array back.
 */
package app.search

import android.content.SharedPreferences
import androidx.core.content.edit
import org.json.JSONArray
import org.json.JSONException
import java.util.LinkedList
import app.logging.Logger

/** Class to handle state of recent searches. */
class RecentSearchesStore internal constructor(private val sharedPreferences: SharedPreferences) {


    fun clearRecentSearches() {
        sharedPreferences.edit {
            remove(PREF_KEY_RECENT_SEARCHES)
        }
    }

    fun addRecentSearch(query: String) {
        // The getter parses a fresh list on each read, so these edits reach storage only through
        // the putString below.
        val recentSearches = recentSearches
        // Removing first moves a repeated query to the front instead of storing it twice; with ten
        // stored, a new eleventh query drops the oldest.
        recentSearches.remove(query)
        recentSearches.addFirst(query)
        if (recentSearches.size > MAX_RECENT_SEARCHES) {
            recentSearches.removeAt(recentSearches.lastIndex)
        }
        val jsonArray = JSONArray(recentSearches)
        sharedPreferences.edit { putString(PREF_KEY_RECENT_SEARCHES, jsonArray.toString()) }
    }

    val recentSearches: LinkedList<String>
        /** Get a copy of recently searched queries */
        get() {
            val recentSearches = LinkedList<String>()
            // A missing key parses as an empty array, and malformed JSON is logged and gives an
            // empty list.
            val queriesJson = sharedPreferences.getString(PREF_KEY_RECENT_SEARCHES, "[]")
            try {
                val jsonArray = JSONArray(queriesJson)
                repeat(jsonArray.length()) { pos ->
                    recentSearches.add(jsonArray[pos].toString())
                }
            } catch (e: JSONException) {
                Logger.d(e, "Error while getting recent searches.")
            }
            return recentSearches
        }

    companion object {
        private const val PREF_KEY_RECENT_SEARCHES = "recent-searches"
        private const val MAX_RECENT_SEARCHES = 10
    }
}
