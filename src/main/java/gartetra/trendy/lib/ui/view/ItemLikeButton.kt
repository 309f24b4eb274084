/*
 * Plays a heart animation on this view each time the like event stream emits while the view is
 * attached to a window. initAnimators combines three inflated animators into one set, and the
 * attach and detach callbacks open and cancel a main-thread coroutine that collects the events.
 * itemLikeManager must be assigned, and initAnimators must have run, before the first event
 * arrives.
 */
package gartetra.trendy.lib.ui.view

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.integration.ItemEventStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import res.AnimatorIds
import app.res.LayoutIds
import app.res.ViewIds

class ItemLikeButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : InjectableView(context, attrs, defStyleAttr) {
    /** Source of item like events. */
    lateinit var itemLikeManager: ItemEventStream

    /**
     * Built in initAnimators; reading it before that call throws, so an event collected earlier
     * fails.
     */
    private lateinit var heartAnimator: Animator

    private var likeScope: CoroutineScope? = null

    private fun startHeartAnimator() {
        // Events that arrive while the set is still running are dropped instead of restarting it.
        if (heartAnimator.isStarted) return
        heartAnimator.start()
    }

    override fun initAnimators(
        editModeIconResId: Int, editModeBackgroundResId: Int, defaultBackgroundResId: Int
    ) {
        super.initAnimators(editModeIconResId, editModeBackgroundResId, defaultBackgroundResId)
        val iconPlaceholder1: ImageView = findViewById(ViewIds.likeImage)
        val iconPlaceholder2: TextView = findViewById(ViewIds.likeText)
        val bgAnimator =
            AnimatorInflater.loadAnimator(context, AnimatorIds.likeIcon).apply {
                setTarget(icon)
            }
        val iconPlaceholder1Animator =
            AnimatorInflater.loadAnimator(context, AnimatorIds.likeImage).apply {
                setTarget(iconPlaceholder1)
            }
        val iconPlaceholder2Animator =
            AnimatorInflater.loadAnimator(context, AnimatorIds.likeText).apply {
                setTarget(iconPlaceholder2)
            }

        // Playing the three animators together keeps the three targets in step as one animation.
        heartAnimator = AnimatorSet().apply {
            playTogether(
                bgAnimator,
                iconPlaceholder1Animator,
                iconPlaceholder2Animator,
            )
        }
    }

    @LayoutRes
    override fun getLayoutResource() = LayoutIds.itemLikeButton

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A fresh scope is made on each attach because the previous one was cancelled on detach,
        // and a cancelled Job cannot launch again; immediate dispatch runs the collector without a
        // posting delay when already on the main thread.
        likeScope = CoroutineScope(Job() + Dispatchers.Main.immediate)

        likeScope?.launch {
            itemLikeManager.getEvents().collect { startHeartAnimator() }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops the collection, so no animation starts on a detached view.
        likeScope?.cancel()
    }
}
