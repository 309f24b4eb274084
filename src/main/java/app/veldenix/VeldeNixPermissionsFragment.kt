/*
 * Shows a single button that requests camera permission through the Activity Result API. When the
 * result arrives, it asks the parent InjectableFragment to replace this screen with
 * VeldeNixFragment. A screen view is reported on every resume.
 */
package app.veldenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import app.analytics.AnalyticsScreen
import app.binding2.AnalyticsTracker
import app.integration.Permissions
import app.res.LayoutIds
import app.res.ViewIds
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VeldeNixPermissionsFragment : HiltFragmentDelta() {

    @Inject
    lateinit var analyticsUtils: AnalyticsTracker

    private lateinit var permissionsButton: Button

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the fragment is created. The cast requires an InjectableFragment parent.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        (parentFragment as InjectableFragment).replaceFragment(VeldeNixFragment())
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated without attaching, because the fragment manager attaches it.
        return inflater.inflate(LayoutIds.fragmentVeldeNixPermissions, container, /* attachToRoot = */ false)
    }

    override
    fun onResume() {
        super.onResume()
        // Sent on each resume, so returning to this screen reports it again.
        analyticsUtils.sendScreenView(AnalyticsScreen.VISUAL_SEARCH_PERMISSIONS)
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        permissionsButton = view.findViewById(ViewIds.permissionsButton)
        // The launch happens only on a click, after the view exists, so the launcher registered at
        // construction is already in place.
        permissionsButton.setOnClickListener { view ->
            permissionLauncher.launch(Permissions.cameraPermission())
        }
    }
}
