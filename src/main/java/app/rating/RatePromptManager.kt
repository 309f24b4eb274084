/*
 * Runs an in-app rating flow: each call to maybeShowRatePrompt bumps a persisted counter and, when
 * the counter fits the schedule, opens a star dialog. Continuing from the stars saves the rating
 * through the repository in the application scope, then branches: four or five stars lead to a
 * store dialog, lower values to a feedback dialog that ends in a thanks dialog. The chosen rating
 * and the Context sit in fields shared by every dialog, so context must be set, as
 * maybeShowRatePrompt does, before any dialog is built. Once stars are submitted,
 * maybeShowRatePrompt returns early from then on.
 */
package app.rating

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import app.R
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.binding2.AnalyticsTracker
import app.binding2.RatePreferences
import app.binding2.StoreLauncher
import com.google.android.material.dialog.MaterialAlertDialogBuilder as ThemedAlertDialogBuilder
import app.likes.AppLaunchRepository
import app.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RatePromptManager(
    private val repository: AppLaunchRepository,
    private val ratePreferences: RatePreferences,
    private val analyticsUtils: AnalyticsTracker,
    private val applicationScope: CoroutineScope,
) {

    /**
     * Last star value picked in the star dialog; -1 until the stars are touched, which saveRating
     * treats as no rating.
     */
    private var rating = -1
    /**
     * Set only by maybeShowRatePrompt just before the star dialog opens; every later dialog and
     * openStore reads it, so reaching them first would throw for an uninitialized lateinit.
     */
    lateinit var context: Context

    /**
     * Counts the call and evaluates if the prompt should be shown.
     */
    fun maybeShowRatePrompt(ctx: Context) {
        // Once stars were submitted the counter stops and no prompt is shown.
        if (ratePreferences.isRateProceeded()) return

        ratePreferences.incrementRateCount()

        // Example: before any prompt, calls 1 and 2 do nothing and call 3 opens the dialog and
        // sets shown; after that only counts 6, 9, 12 and so on open it, and closing the star
        // dialog resets the counter.
        val shown = ratePreferences.isRateShown()
        val rateCount = ratePreferences.getRateCount()

        // show once on the 3rd call and after that on every 3rd call.
        if ((!shown && rateCount == 3) || (shown && (rateCount > 0 && rateCount % 3 == 0))) {
            ratePreferences.setRateShown(true)
            context = ctx
            showStarsDialog()
        }
    }

    private fun showStarsDialog() {
        analyticsUtils.sendEvent(AnalyticsScreen.DIALOG_RATE, AnalyticsEvent.RATE_STARS_SHOW)

        val dialog = ThemedAlertDialogBuilder(context)
            .setView(R.layout.dialog_rate_stars)
            .setNegativeButton(R.string.dialog_rate_cancel, null)
            .setPositiveButton(R.string.dialog_rate_continue) { _, _ ->
                submitStars()
            }
            .setOnDismissListener {
                // AlertDialog dismisses itself after either button too, so this runs after
                // Continue as well as after Cancel or back.
                onStarsDialogDismissed()
            }
            .create()
        // Calling show() before getButton and findViewById makes sure the buttons and custom view
        // exist; before that these lookups can return null.
        dialog.show()

        val btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // Continue stays hidden until onStarsChanged reveals it, so submitStars only runs after a
        // star value is picked.
        btnPositive.isVisible = false

        val starsRb = dialog.findViewById<RatingBar>(R.id.rating_bar)

        starsRb?.setOnRatingBarChangeListener { _, rating, _ ->
            onStarsChanged(btnPositive, rating.toInt())
        }
    }

    private fun onStarsDialogDismissed() {
        onStarsDismissed()
    }

    private fun onStarsDismissed() {
        analyticsUtils.sendEvent(AnalyticsScreen.DIALOG_RATE, AnalyticsEvent.RATE_STARS_DISMISSED)
        // Runs on every dismissal, so the counter tested by maybeShowRatePrompt is reset even
        // after Continue.
        ratePreferences.resetRateCount()
    }

    private fun submitStars() {
        // Marked proceeded first, so the prompt stops whatever happens in the following dialogs.
        ratePreferences.setRateProceeded(true)
        analyticsUtils.sendEventWithValue(AnalyticsScreen.DIALOG_RATE, AnalyticsEvent.RATE_STARS_VALUE, rating)

        // Stores the stars without text now, so the rating is kept even if the feedback dialog is
        // dismissed; sent feedback stores the rating again with the text.
        saveRating(null)

        // Example: 4 or 5 stars open the store dialog, 0 to 3 the feedback dialog.
        if (rating > 3) {
            showStoreDialog()
        } else {
            showFeedbackDialog()
        }
    }

    private fun saveRating(feedback: String?) {
        // no stars selected yet
        if (rating <= 0) return
        // Launched in the application-wide scope so the save outlives the dialog; any exception is
        // logged and dropped, and the user sees no error.
        applicationScope.launch {
            try {
                repository.submitRating(rating, feedback)
            } catch (e: Exception) {
                Logger.d(e, "Error while saving app rating.")
            }
        }
    }

    private fun showFeedbackDialog() {
        analyticsUtils.sendEvent(AnalyticsScreen.DIALOG_RATE, AnalyticsEvent.RATE_FEEDBACK_SHOW)

        val dialog = ThemedAlertDialogBuilder(context)
            .setView(R.layout.dialog_rate_feedback)
            .setNegativeButton(R.string.dialog_rate_later, null)
            .setPositiveButton(R.string.dialog_rate_send) { dialog, _ ->
                onFeedbackConfirmed(dialog)
            }
            .setOnDismissListener { dialog ->
                onFeedbackDismissed(dialog)
            }
            .create()
        dialog.show()

        val feedbackEt = dialog.findViewById<TextView>(R.id.edittext)
        val btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // Send stays hidden until FeedbackTextWatcher sees non-empty text.
        btnPositive.isVisible = false

        feedbackEt?.addTextChangedListener(FeedbackTextWatcher(btnPositive))
    }

    private fun onFeedbackConfirmed(dialogInterface: DialogInterface) {
        // The cast holds because the builder yields an appcompat AlertDialog; the text field is
        // read at confirm time, not when the dialog opens.
        val dialog = dialogInterface as AlertDialog
        val feedbackEt = dialog.findViewById<TextView>(R.id.edittext)
        // If the field is not found, nothing is saved and the thanks dialog is skipped.
        feedbackEt?.let {
            submitFeedback(it.text.toString())
        }
    }

    private fun submitFeedback(feedback: String) {
        analyticsUtils.sendEvent(AnalyticsScreen.DIALOG_RATE, AnalyticsEvent.RATE_FEEDBACK_SUBMITTED)

        saveRating(feedback)

        showThanksDialog()
    }

    private fun showThanksDialog() {
        analyticsUtils.sendEvent(AnalyticsScreen.DIALOG_RATE, AnalyticsEvent.RATE_THANKS_SHOW)

        val dialog = ThemedAlertDialogBuilder(context)
            .setView(R.layout.dialog_rate_thanks)
            .setPositiveButton(android.R.string.ok, null)
            .create()
        dialog.show()
    }

    private fun onFeedbackDismissed(dialog: DialogInterface) {
        analyticsUtils.sendEvent(AnalyticsScreen.DIALOG_RATE, AnalyticsEvent.RATE_FEEDBACK_DISMISSED)
    }

    private fun showStoreDialog() {
        analyticsUtils.sendEvent(AnalyticsScreen.DIALOG_RATE, AnalyticsEvent.RATE_STORE_SHOW)

        val dialog = ThemedAlertDialogBuilder(context)
            .setView(R.layout.dialog_rate_store)
            .setNegativeButton(R.string.dialog_rate_later, null)
            .setPositiveButton(R.string.dialog_rate_continue) { dialog, _ ->
                onStoreConfirmed(dialog)
            }
            .setOnDismissListener { dialog ->
                onStoreDismissed(dialog)
            }
            .create()
        dialog.show()
    }

    private fun onStoreConfirmed(dialog: DialogInterface) {
        openStore()
    }

    private fun onStoreDismissed(dialog: DialogInterface) {
        analyticsUtils.sendEvent(AnalyticsScreen.DIALOG_RATE, AnalyticsEvent.RATE_STORE_DISMISSED)
    }

    private fun openStore() {
        analyticsUtils.sendEvent(AnalyticsScreen.DIALOG_RATE, AnalyticsEvent.RATE_STORE_SUBMITTED)

        val packageName = context.packageName

        StoreLauncher.openStore(context, packageName)
    }

    /**
     * Shows the button only while the watched text is non-empty, e.g. hidden again once every
     * character is deleted.
     */
    private class FeedbackTextWatcher(private val button: Button) : TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            button.isVisible = !TextUtils.isEmpty(s)
        }
    }

    /**
     * Any rating change reveals Continue and records the value that submitStars reads.
     */
    private fun onStarsChanged(button: Button, rating: Int) {
        button.isVisible = true
        this.rating = rating
    }
}
