/*
 * Shows the intro screen: a center-cropped, rounded intro image and one button. The button's label
 * and destination depend on whether camera permission was granted when the view was created. A
 * click asks the parent InjectableFragment to swap in either the main VeldeNixFragment or the
 * permission request screen. A screen view is reported on every resume.
 */
package app.veldenix

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsScreen
import app.binding2.AnalyticsTracker
import app.integration.Permissions
import app.res.DimenResources
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.MessageType
import app.res.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VeldeNixIntroFragment : HiltFragmentGamma() {

    @Inject
    lateinit var analyticsUtils: AnalyticsTracker

    private lateinit var introButton: Button

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is not attached here, because the fragment manager attaches it.
        return inflater.inflate(LayoutIds.fragmentVeldeNixIntro, container, /* attachToRoot = */ false)
    }

    override
    fun onResume() {
        super.onResume()
        // Sent on each resume, so coming back to this screen reports it again.
        analyticsUtils.sendScreenView(AnalyticsScreen.VISUAL_SEARCH_INTRO)
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        introButton = view.findViewById(ViewIds.introButton)

        val imageView = view.findViewById<ImageView>(ViewIds.introImage)
        val imageCornerRadius = resources.getDimensionPixelSize(DimenResources.introImageCornerRadius)
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the final cropped
        // size instead of being cut off.
        Glide.with(imageView)
            .load(DrawableRes.veldeNixIntroImage)
            .transform(CenterCrop(), RoundedCorners(imageCornerRadius))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)

        // Permission is read once per view creation. The label and the click listener both use
        // this captured value.
        val cameraPermissionGranted =
            ContextCompat.checkSelfPermission(requireContext(), Permissions.cameraPermission()) == PackageManager.PERMISSION_GRANTED
        introButton.setText(
            if (cameraPermissionGranted) {
                MessageType.introButtonContinue
            } else {
                MessageType.introButtonAllowAccess
            }
        )
        // The cast requires this fragment to be a child of InjectableFragment. Any other parent
        // throws ClassCastException.
        introButton.setOnClickListener { view ->
            val fragment: Fragment = if (cameraPermissionGranted) {
                // Granted permission skips the permission screen and opens the main screen
                // directly.
                VeldeNixFragment()
            } else {
                // Without permission the permission screen comes next; it requests access and then
                // continues to the main screen.
                VeldeNixPermissionsFragment()
            }
            (parentFragment as InjectableFragment).replaceFragment(fragment)
        }
    }
}
