/*
 * Runs the home screen: it inflates the layout, wires a search button, an icon shown only when
 * FeatureFlags allows it, and an avatar menu in the toolbar, and swaps a child fragment into the
 * container whenever a tab is selected. Both injected presenters are attached in onAttach and
 * detached in onDestroy, so they span the whole fragment life and outlive each view. The binding
 * exists only between onCreateView and onDestroyView. A selected tab flows from the TabLayout
 * listener through showFragment to createFragmentForTab, which picks a fragment from the tab index
 * and a presenter flag.
 */
package app.ui2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.HomeBinding
import app.binding2.FeatureFlags
import app.browse.HomePresenter
import app.browse.PendingSearchPresenter
import app.browse.SearchInputView
import app.browse.VeldeNixView
import app.home.CategoryGender
import app.res.R
import com.google.android.material.tabs.TabLayout
import gartetra.trendy.ui.homepage.AvatarMenuView
import gartetra.trendy.ui.main.MainActivity
import gartetra.trendy.ui.profile.ProfileActivity
import gartetra.trendy.ui.search.SearchActivity
import javax.inject.Inject
import ui.category.CategoryFragment

class HomeFragment : InjectableFragment(), VeldeNixView, SearchInputView {

    @Inject
    lateinit var presenter: HomePresenter

    @Inject
    lateinit var toolbarPresenter: PendingSearchPresenter

    /**
     * Set null in onDestroyView, so every binding!! call must run while a view exists.
     */
    private var binding: HomeBinding? = null

    /**
     * Assigned in onViewCreated from the toolbar menu, so showTextSearch, showImageSearch and
     * onDestroyView need that step to have run.
     */
    private lateinit var avatarMenuView: AvatarMenuView

    override fun onAttach(context: Context) {
        super.onAttach(context)

        presenter.attach(this as HomeFragment)
        toolbarPresenter.attach(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        toolbarPresenter.detach()
        presenter.detach()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // clean up
        avatarMenuView.setOnClickListener(null)
        binding!!.tabLayout.clearOnTabSelectedListeners()

        binding = null // clean up binding
    }

    override fun onResume() {
        super.onResume()
        presenter.trackHomeShown()
        // The avatar or initials are also shown here, in addition to onViewCreated, so they follow
        // the profile each time the home shows again.
        toolbarPresenter.dispatchPendingSearch()
    }

    /**
     * Throws ClassCastException if the host activity is not MainActivity.
     */
    override fun onVeldeNixRequested() {
        (requireActivity() as MainActivity).setSelectedTab(1)
    }

    override fun showTextSearch(initials: String) {
        avatarMenuView.showInitials(initials)
    }

    override fun showImageSearch(avatarUrl: String) {
        avatarMenuView.showAvatar(avatarUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.searchButton.setOnClickListener {
            startActivity(SearchActivity.createIntent(requireContext()))
        }

        binding!!.veldeNixIcon.visibility =
            if (FeatureFlags.isSupported(requireContext())) View.VISIBLE
            else View.GONE
        binding!!.veldeNixIcon.setOnClickListener { presenter.onVeldeNixClick() }
        binding!!.toolbar.inflateMenu(R.menu.menu_home)

        // The action_search item's action view must be an AvatarMenuView, or the cast throws.
        val searchView = binding!!.toolbar.menu.findItem(R.id.action_search).actionView
        avatarMenuView = searchView as AvatarMenuView
        avatarMenuView.setOnClickListener {
            startActivity(ProfileActivity.createIntent(requireContext()))
        }
        // Runs only after avatarMenuView is assigned, because its results are written into that
        // view.
        toolbarPresenter.dispatchPendingSearch()
        binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                onTabPosition(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // not needed
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // not needed
            }
        })
        // On a fresh start a flag of 0 calls showFragment(0) directly, while a flag of 1 calls
        // selectTab(1), whose listener then calls showFragment(1).
        val tabPosition = presenter.genderFlag
        // The first tab is already selected, so selecting it would not show its fragment
        if (savedInstanceState == null && tabPosition == 0) showFragment(tabPosition)
        else selectTab(tabPosition)
    }

    /**
     * Moves the view pager only; it does not pass through showFragment.
     */
    fun setCurrentTab(tab: Int) {
        binding!!.viewPager.setCurrentItem(tab)
    }

    private fun onTabPosition(tabPosition: Int) = showFragment(tabPosition)

    private fun showFragment(tabPosition: Int) {
        // A commit after the state is saved would throw IllegalStateException, so the tab change
        // is dropped instead.
        if (childFragmentManager.isStateSaved) {
            return
        }
        val fragment = createFragmentForTab(tabPosition)
        childFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(R.id.container, fragment)
            .commit()
    }

    private fun selectTab(tabPosition: Int) {
        // Throws if no tab exists at tabPosition.
        val tab = binding!!.tabLayout.getTabAt(tabPosition)!!
        tab.select()
    }

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * Creates the fragment shown for a tab.
     *
     * @param tabPosition position of the tab
     * @return the fragment for that tab
     */
    private fun createFragmentForTab(tabPosition: Int): Fragment {
        // For tabs 0 and 1 this flag chooses between the two home fragment types; tab 2 always
        // gets a CategoryFragment.
        val usePlpBasedHome = presenter.isNonRussianLocale
        val fragment: Fragment
        when (tabPosition) {
            0 -> fragment =
                if (usePlpBasedHome) app.home.HomeFragment.create(CategoryGender.WOMEN)
                else CategoryFragment.factory.create(CategoryGender.WOMEN.categoryId)
            1 -> fragment =
                if (usePlpBasedHome) app.home.HomeFragment.create(CategoryGender.MEN)
                else CategoryFragment.factory.create(CategoryGender.MEN.categoryId)
            2 -> fragment = CategoryFragment.factory.create(42)
            else -> throw IllegalStateException("Unknown fragment for tab position: $tabPosition")
        }
        return fragment
    }
}
