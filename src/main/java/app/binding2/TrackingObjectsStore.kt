/*
 * Persists a set of TrackingObject values as one JSON string in SharedPreferences;
 * saveTrackingObjects writes it and getTrackingObjects consumes it.
 */
package app.binding2

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import gartetra.trendy.network.model.TrackingObject

class TrackingObjectsStore(private val sharedPreferences: SharedPreferences, moshi: Moshi) {

    companion object {
        private const val PREF_TRACKING_VIEW_OBJECTS = "trackingViewObjects"
    }

    private val adapter =
        moshi.adapter<HashSet<TrackingObject>>(
            Types.newParameterizedType(
                Set::class.java,
                TrackingObject::class.java
            )
        )

    fun getTrackingObjects(): HashSet<TrackingObject> {
        val objectsString = sharedPreferences.getString(PREF_TRACKING_VIEW_OBJECTS, null)

        // Reading clears every key in this SharedPreferences, not only the tracking key, so a
        // second read returns an empty set until the next save.
        sharedPreferences
                .edit()
                .clear()
                .apply()

        return objectsString
            ?.let { adapter.fromJson(it) }
            ?: HashSet()
    }

    fun saveTrackingObjects(objects: HashSet<TrackingObject>) {
        sharedPreferences.edit()
                .putString(PREF_TRACKING_VIEW_OBJECTS, adapter.toJson(objects))
                .apply()
    }
}
