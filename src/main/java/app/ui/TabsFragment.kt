/*
 * Hosts a ViewPager of product tabs linked to a tab strip, opening at the tab index passed to
 * newInstance. The presenter gets trackLikesViewed on every resume and trackTabSelected on every
 * page change. It is attached at the end of onViewCreated and detached in onDestroyView, while the
 * binding is cleared there too.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.binding.TabsBinding
import app.presenter.HiddenItemsView
import favourites.adapter.ProductTabsAdapter
import favourites.presenter.LikesTabAnalytics

class TabsFragment : BaseTabFragment(), HiddenItemsView {

    lateinit var presenter: LikesTabAnalytics
    private var binding: TabsBinding? = null

    private val view: TabsBinding
        get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TabsBinding.inflate(inflater, container, false)
        return view.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        presenter.trackLikesViewed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ProductTabsAdapter(childFragmentManager, requireContext())
        this.view.viewPager.adapter = adapter
        // With autoRefresh false, tabs are built from the adapter now and are not rebuilt if its
        // data changes later.
        this.view.tabs.setupWithViewPager(this.view.viewPager, false)
        // Missing arguments fall back to tab 0, and false jumps without animation. The listener is
        // added only after this call, so the initial selection never reaches trackTabSelected.
        this.view.viewPager.setCurrentItem(arguments?.getInt(EXTRA_ACTIVE_TAB) ?: 0, false)
        this.view.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                presenter.trackTabSelected(position)
            }
        })

        presenter.attach(this)
    }

    companion object Factory {
        fun newInstance(activeTab: Int): TabsFragment {
            val args = Bundle().apply {
                putInt(EXTRA_ACTIVE_TAB, activeTab)
            }

            return TabsFragment().apply {
                this.arguments = args
            }
        }

        private const val EXTRA_ACTIVE_TAB = "active-tab"
    }
}
