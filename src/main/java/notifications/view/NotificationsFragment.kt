/*
 * Shows the notification list in a RecyclerView and implements NotificationsView, so an injected
 * NotificationsViewModel can switch it between loading, list, empty, error and deep-link states.
 * The binding exists only from onCreateView until onDestroyView. onViewCreated builds the adapter
 * before attaching and loading, and onDestroyView detaches before dropping the binding.
 */
package notifications.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.NotificationsBinding
import app.drawable.DrawableResources
import app.res.MessageType
import gartetra.trendy.network.model.Notification
import javax.inject.Inject
import notifications.adapter.NotificationsAdapter
import notifications2.NotificationsView
import notifications2.NotificationsViewModel

class NotificationsFragment : BaseFragment(), NotificationsView {
	@Inject lateinit var presenter: NotificationsViewModel
	private var _binding: NotificationsBinding? = null
	private lateinit var notificationsAdapter: NotificationsAdapter
	/**
	 * Throws if read outside the binding's lifetime, such as after onDestroyView.
	 */
	private val binding: NotificationsBinding get() = _binding!!

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = NotificationsBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Detach runs before _binding is cleared.
		presenter.detach()
		_binding = null
	}

	override fun onResume() {
		super.onResume()
		// Runs on every resume, including the return from an activity started by openDeeplink.
		presenter.trackScreenClose()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Must come before loadNotifications. showNotifications uses the lateinit adapter and
		// would throw if it were not set yet.
		setupRecyclerView()
		presenter.attach(this)
		presenter.loadNotifications()
		// The switch is hidden once notifications are enabled. While it is visible, each toggle is
		// passed to setNotificationsEnabled.
		binding.notificationsSwitch.isGone = presenter.isNotificationsEnabled()
		binding.notificationsSwitch.setOnCheckedChangeListener { _, isChecked ->
			presenter.setNotificationsEnabled(isChecked)
		}
	}

	override fun showLoading() {
		binding.progressBar.visibility = View.VISIBLE
		binding.recyclerView.visibility = View.GONE
	}

	/**
	 * Uses the shared emptyState layout with the no-network image and texts and hides the retry
	 * button. The progress bar is left as it is.
	 */
	override fun showEmpty() {
		binding.recyclerView.visibility = View.GONE
		binding.emptyState.root.isVisible = true
		binding.emptyState.button.isVisible = false
		binding.emptyState.image.setImageResource(DrawableResources.noNetworkImage)
		binding.emptyState.title.setText(MessageType.noNetworkTitle)
		binding.emptyState.subtitle.setText(MessageType.noNetworkSubtitle)
	}

	override fun hideLoading() {
		binding.progressBar.visibility = View.GONE
		binding.recyclerView.visibility = View.VISIBLE
	}

	override fun showNotifications(notifications: List<Notification>) {
		notificationsAdapter.setItems(notifications)
	}

	/**
	 * Uses the same emptyState layout, but shows the retry button. Its listener is set again on
	 * each call and calls presenter.retry.
	 */
	override fun showError() {
		binding.recyclerView.visibility = View.GONE
		binding.emptyState.root.isVisible = true
		binding.emptyState.button.isVisible = true
		binding.emptyState.title.setText(MessageType.errorTitle)
		binding.emptyState.subtitle.setText(MessageType.errorSubtitle)
		binding.emptyState.button.setText(MessageType.retryButtonText)
		binding.emptyState.button.setOnClickListener { presenter.retry() }
		binding.emptyState.image.setImageResource(DrawableResources.errorImage)
	}

	override fun openDeeplink(intent: Intent) {
		startActivity(intent)
	}

	/**
	 * Undoes both showEmpty and showError by showing the list and hiding emptyState.
	 */
	override fun hideEmptyAndErrorState() {
		binding.recyclerView.isVisible = true
		binding.emptyState.root.isGone = true
	}

	override fun refreshItem() {
		// Redraws every row, because no changed position is given.
		notificationsAdapter.notifyDataSetChanged()
	}

	private fun setupRecyclerView() {
		// Each item click is forwarded to the view model through a method reference.
		notificationsAdapter = NotificationsAdapter(presenter::onNotificationClick)
		binding.recyclerView.apply {
			layoutManager = LinearLayoutManager(requireContext())
			adapter = notificationsAdapter
			setHasFixedSize(true)
			addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
		}
	}

	companion object {
		fun createInstance() = NotificationsFragment()
	}
}
