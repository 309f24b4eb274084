/*
 * Shows a paged walkthrough and forwards user actions to an injected IntroPresenter, which answers
 * through the IntroView methods to change pages or finish. onCreate inflates the binding, attaches
 * the presenter, wires the click targets and pager, and starts the tutorial only on a fresh
 * launch. Each page change notifies the presenter and toggles the icons, title and subtitle.
 * Finishing opens MainActivity and closes this screen. onDestroy detaches the presenter and drops
 * page listeners before the superclass teardown.
 */
package gartetra.trendy.ui.walkthrough;

import app.res.ViewIds;

import app.integration.InstallReferrerFetcher;

import app.binding.WalkthroughBinding;

import app.intro.IntroPresenter;

import app.intro.IntroView;

import adapters.WalkthroughPagerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import gartetra.trendy.ui.main.MainActivity;

public final class WalkthroughActivity extends InjectingActivity implements IntroView {
	/**
	 * Public so the injector can assign these; they are read from onCreate onward, after injection
	 * has run.
	 */
	public IntroPresenter presenter;
	public WalkthroughPagerAdapter adapter;
	public InstallReferrerFetcher installReferrerTracker;

	private WalkthroughBinding binding;

	private void initViews() {
		WalkthroughActivity activity = this;
		// Mapping: the start icon goes back, the end icon continues, the subtitle skips and the
		// title finishes.
		binding.iconStart.setOnClickListener(view -> onSecondActionClick(activity, view));
		binding.iconEnd.setOnClickListener(view -> onFirstActionClick(activity, view));

		binding.subtitle.setOnClickListener(view -> onThirdActionClick(activity, view));
		binding.title.setOnClickListener(view -> onFourthActionClick(activity, view));


		// Replaces any adapter already held in the field, so getAdapter returns this pager's
		// adapter from here on.
		adapter = new WalkthroughPagerAdapter(this);
		binding.pager.setAdapter(adapter);
		binding.pager.setPageTransformer(false, this::applyPageTransform);
		binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// ViewPager does not call onPageSelected for the initial page, so the first
				// screen's visibility comes from the layout.
				getPresenter().onPageSelected(position);
				// The first page shows the subtitle and hides the back icon. The last page (index
				// getCount() - 1) shows the title and hides the forward icon. With a single page, both
				// the title and the subtitle show.
				binding.subtitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
				binding.iconStart.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
				binding.title.setVisibility(position == adapter.getCount() - 1 ? View.VISIBLE : View.GONE);
				binding.iconEnd.setVisibility(position != adapter.getCount() - 1 ? View.VISIBLE : View.GONE);
			}
		});

		// setupWithViewPager builds one tab per page; the loop then clears each tab's text so the
		// tabs show no labels.
		binding.tabs.setupWithViewPager(binding.pager);
		for (int i = 0, tabCount = binding.tabs.getTabCount(); i < tabCount; i++) {
			TabLayout.Tab tab = binding.tabs.getTabAt(i);
			if (tab != null) {
				tab.setText(null);
			}
		}
		binding.pageStrip.setupWithViewPager(binding.pager);
	}

	private void onFirstActionClick(WalkthroughActivity activity, View view) {
		activity.getPresenter().onContinueClicked();
	}

	private void onSecondActionClick(WalkthroughActivity activity, View view) {
		activity.getPresenter().onPreviousClicked();
	}

	private void onThirdActionClick(WalkthroughActivity activity, View view) {
		activity.getPresenter().onSkipClicked();
	}

	private void onFourthActionClick(WalkthroughActivity activity, View view) {
		activity.getPresenter().onFinishButtonClicked();
	}

	/**
	 * Only pages from -1 to 1 (the current page and its neighbours) are touched. The icon moves by
	 * 0.6 of the page width per unit of position. For example, width 1000 at position 0.5 shifts
	 * it 300 px, so the icon moves slower than its page.
	 */
	private void applyPageTransform(View page, float position) {
		int width = page.getWidth();
		View iconView = page.findViewById(ViewIds.icon);
		if (position >= -1 && position <= 1) {
			page.setLayerType(View.LAYER_TYPE_NONE, null);
			if (iconView != null) {
				iconView.setVisibility(View.VISIBLE);
				iconView.setTranslationX(width * position * 0.6f);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = WalkthroughBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		getPresenter().attach(this);
		initViews();

		// The bundle is null only on first creation, so recreation such as a rotation does not
		// restart the tutorial.
		if (savedInstanceState == null) {
			getPresenter().onTutorialBegin();
		}
		// Runs on every creation, including recreations.
		getInstallReferrerTracker().fetchInstallReferrer();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the current page each time the screen returns to the foreground.
		getPresenter().trackCurrentPage();
	}

	@Override
	protected void onDestroy() {
		// Detaching first stops the presenter from calling back into a view being destroyed.
		getPresenter().detach();
		binding.pager.clearOnPageChangeListeners();
		super.onDestroy();
	}

	@Override
	public void finishTutorial() {
		// A null tab, the default, leaves the tab extra out
		Intent launcher = MainActivity.Launcher.createIntent(this, null);
		// finish follows startActivity so the walkthrough leaves the back stack.
		startActivity(launcher);
		finish();
	}

	@Override
	public void goToPreviousPage() {
		// Bounds guards keep the page index within 0 to getCount() - 1.
		if (binding.pager.getCurrentItem() > 0) {
			binding.pager.setCurrentItem(binding.pager.getCurrentItem() - 1);
		}
	}

	@Override
	public void goToNextPage() {
		// With 3 pages and current item 2, the guard fails and the pager stays put.
		if (binding.pager.getCurrentItem() < adapter.getCount() - 1) {
			binding.pager.setCurrentItem(binding.pager.getCurrentItem() + 1);
		}
	}

	public final WalkthroughPagerAdapter getAdapter() {
		return adapter;
	}

	public final InstallReferrerFetcher getInstallReferrerTracker() {
		return installReferrerTracker;
	}

	public IntroPresenter getPresenter() {
		return presenter;
	}

	public final void setAdapter(WalkthroughPagerAdapter adapter) {
		this.adapter = adapter;
	}
}
