/*
 * Collects item views announced by local broadcasts and sends them to the tracking repository in
 * batches. The receiver adds each new (itemId, origin) view to pendingViews and calls flushViews
 * once 20 have gathered, and bound clients reach the instance through LocalBinder to flush
 * earlier. flushViews moves the batch into sentViews and sends it. A request that arrives mid-send
 * is remembered in hasPendingFlush and replayed afterwards, and failed views go back to
 * pendingViews. Unsent views are saved to the store on destroy and reloaded on create.
 */
package gartetra.trendy.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.likes.TrackingRepository
import gartetra.trendy.network.model.TrackingObject
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logger
import app.binding2.TrackingObjectsStore

class ProductViewsService : InjectedProductViewsService() {
    inner class LocalBinder : Binder() {
        fun getService(): ProductViewsService {
            return this@ProductViewsService
        }
    }

    @Inject
    lateinit var repository: TrackingRepository
    @Inject
    lateinit var productsViewsPreferences: TrackingObjectsStore
    @Inject
    lateinit var applicationScope: CoroutineScope
    private var pendingViews: HashSet<TrackingObject> = HashSet()
    private var sentViews: HashSet<TrackingObject> = HashSet()

    private val binder = LocalBinder()
    /**
     * Only IDLE lets flushViews start a send, and it returns to IDLE when the send ends.
     */
    private var state = SyncState.IDLE
    private var isBound = false
    private var hasPendingFlush = false
    private var isDestroyed = false

    /**
     * Checks pendingViews only. If the loaded objects can't be read as TrackingObject, memory and
     * store are both reset and the view counts as new.
     */
    private fun hasViewed(itemId: Int, origin: Int): Boolean {
        return try {
            return pendingViews.any {
                it.itemId == itemId && it.origin == origin
            }
        } catch (e: ClassCastException) {
            pendingViews.clear()
            productsViewsPreferences.saveTrackingObjects(HashSet())
            false
        }
    }

    fun flushViews() {
        if (pendingViews.isEmpty()) {
            return
        }

        // While unbound nothing is sent, so views wait for the next bind or for onDestroy to save
        // them.
        if (!isBound) {
            return
        }

        if (state != SyncState.IDLE) {
            hasPendingFlush = true
            return
        }

        state = SyncState.SENDING
        sentViews.addAll(pendingViews)
        pendingViews.clear()
        // On the main thread, as the receiver: the send's outcome and a flush it replays touch the same sets.
        applicationScope.launch(Dispatchers.Main) {
            try {
                repository.trackProducts(sentViews)
                Logger.debug("Product views sent: ${sentViews.size}")
            } catch (e: Exception) {
                // Failed views are queued again. Once onDestroy has already saved, this is the
                // only place they get stored.
                pendingViews.addAll(sentViews)
                if (isDestroyed) {
                    productsViewsPreferences.saveTrackingObjects(pendingViews.toHashSet())
                }
            } finally {
                state = SyncState.IDLE
                sentViews.clear()
                if (hasPendingFlush) {
                    hasPendingFlush = false
                    flushViews()
                }
            }
        }
    }


    override fun onBind(intent: Intent): IBinder {
        isBound = true
        return binder
    }

    override fun onCreate() {
        super.onCreate()

        pendingViews = productsViewsPreferences.getTrackingObjects()
        val filter = IntentFilter(ACTION_TRACK_ITEM_VIEW)
        LocalBroadcastManager.getInstance(this).registerReceiver(trackItemViewReceiver, filter)
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(trackItemViewReceiver)
        // Set before saving, so a send still in flight after this point stores its own failed
        // views.
        isDestroyed = true
        if (pendingViews.isNotEmpty()) {
            productsViewsPreferences.saveTrackingObjects(pendingViews.toHashSet())
        }

        super.onDestroy()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        isBound = false
        return super.onUnbind(intent)
    }

    private enum class SyncState {
        IDLE, SENDING
    }

    companion object {
        private const val ACTION_TRACK_ITEM_VIEW = "trackItemView"
        private const val VIEWS_THRESHOLD = 20
    }

    private val trackItemViewReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ACTION_TRACK_ITEM_VIEW -> {
                    // -1 marks a missing extra, and such broadcasts add nothing.
                    val itemId = intent.getIntExtra("itemId", -1)
                    val origin = intent.getIntExtra("origin", -1)
                    val flags = intent.getStringExtra("flags")

                    if (itemId != -1 && origin != -1 && !hasViewed(itemId, origin)) {
                        pendingViews.add(TrackingObject(itemId, origin, flags))
                    }
                    // The check runs even when nothing was added, so a full set that stayed unsent
                    // while unbound is retried on the next broadcast.
                    if (pendingViews.size >= VIEWS_THRESHOLD) {
                        flushViews()
                    }
                }
            }
        }
    }
}
