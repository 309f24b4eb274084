/*
 * Shows a list of image strings full screen in a swipeable pager, starting at a given index. Any
 * later page change is sent back as the activity result. newIntent packs the images and start
 * position into extras, and onCreate reads them back before it attaches the presenter and wires
 * the views. The presenter drives closing and control visibility through the view callbacks.
 * Swiping is turned off while the controls are hidden.
 */
package gartetra.trendy.ui.gallery

import gallery.ImagePagerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.binding.PagerTabsBinding
import gallery.FullscreenGalleryPresenter
import gallery.FullscreenGalleryView
import kotlin.properties.Delegates
import app.res.LayoutIds

class FullscreenGalleryActivity : InjectedFullscreenGalleryActivity(), FullscreenGalleryView {

    internal lateinit var presenter: FullscreenGalleryPresenter
    private lateinit var binding: PagerTabsBinding
    private lateinit var images: Array<String>
    private var position: Int by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PagerTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no extras the gallery starts empty at index 0.
        images = intent.extras?.getStringArray(Extras.Images) ?: arrayOf()
        position = intent.extras?.getInt(Extras.Position) ?: 0
        presenter.attach(this)
        setupViews()
    }

    override fun onDestroy() {
        binding.pager.release()
        presenter.detach()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    private fun setupViews() {
        binding.fab.setOnClickListener(::handleCloseClick)
        binding.pager.adapter = ImagePagerAdapter(images, LayoutIds.fullscreenGalleryItem, presenter::handleImageScale)
        // The tabs appear only when there is more than one image. A single image hides them.
        if (images.size > 1) binding.tabs.setupWithViewPager(binding.pager) else binding.tabs.visibility = View.GONE
        binding.pager.setCurrentItem(position)
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // The result is rewritten on every page change. If the user never swipes, no result is
            // set.
            override fun onPageSelected(position: Int) = setResult(RESULT_OK, Intent().putExtra(Extras.Position, binding.pager.currentItem))
        })
    }

    private fun handleCloseClick(view: View) = presenter.onCloseClick()

    override fun onFinishRequested() = finish()

    override fun setControlsVisible(controlsVisible: Boolean) {
        // isPagingEnabled also records whether the controls are visible, so a repeated request
        // returns early and does not restart the fade.
        if (binding.pager.isPagingEnabled == controlsVisible) return
        binding.tabs.clearAnimation()
        binding.tabs.animate().alpha(if (controlsVisible) 1f else 0f).setDuration(200).start()
        binding.pager.isPagingEnabled = controlsVisible
    }

    companion object {
        private object Extras {
            const val Images = "images"
            const val Position = "position"
        }

        /**
         * The list becomes an array so that onCreate can read it back with getStringArray.
         */
        fun newIntent(ctx: Context, images: List<String>, position: Int) = Intent(ctx, FullscreenGalleryActivity::class.java)
                .putExtra(Extras.Images, images.toTypedArray()).putExtra(Extras.Position, position)
    }
}
