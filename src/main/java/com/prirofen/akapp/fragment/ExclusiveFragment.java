/*
 * Loads a category's sub-categories and shows them as tabs over a ViewPager with one LiveFragment
 * per sub-category. Arguments read in onCreate give the outer category id, tab name and location,
 * which every child page receives along with its own sub_id. The first load runs lazily without a
 * progress dialog; a failure swaps in an error text, and tapping it retries with a dialog and a
 * toast on error. The tab-name list and fragment list are fields cleared and refilled on each
 * successful load, then handed to the pager adapter. Tab text colour, background and weight follow
 * selection through custom tab views.
 */
package com.prirofen.akapp.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.PinPaiPagerAdapter;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.callback.RetrofitCallback;
import com.prirofen.akapp.api.callback.RetrofitException;
import com.prirofen.akapp.api.entity.ExclusiveTab;
import com.prirofen.akapp.base.BaseFragment;
import com.prirofen.akapp.business.home.view.fragment.LiveFragment;
import com.prirofen.akapp.widget.tablayout.TabLayout;
import com.welrerio.common.config.EnvConfig;
import com.bridalix.arch.utils.ToastUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * 独享
 */
public class ExclusiveFragment extends BaseFragment {
	@BindView(R.id.exclusive_tab_layout)
	TabLayout mExclusiveTabLayout;
	@BindView(R.id.exclusive_view_pager)
	ViewPager mExclusiveViewPager;
	@BindView(R.id.tv_error_view)
	TextView mErrorView;

	/**
	 * Reused for every load and passed as-is to the pager adapter, so it is cleared and refilled
	 * rather than replaced.
	 */
	private List<String> tabNames = new ArrayList<>();

	private String categoryId;
	private String tabName;
	PinPaiPagerAdapter pagerAdapter;
	/**
	 * 所在位置
	 */
	private int location;

	/**
	 * Packs the three values under the keys "id", "tab" and "location" that onCreate reads back.
	 */
	public static ExclusiveFragment newInstance(String categoryId, String tabName, int location) {
		ExclusiveFragment fragment = new ExclusiveFragment();
		Bundle args = new Bundle();
		args.putString("id", categoryId);
		args.putInt("location", location);
		args.putString("tab", tabName);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Missing keys fall back to "-1" for the id, an empty tab name and location 0.
		if (getArguments() != null) {
			categoryId = getArguments().getString("id", "-1");
			tabName = getArguments().getString("tab", "");
			location = getArguments().getInt("location", 0);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_exclusive;
	}

	@Override
	public void onLazyLoad() {
		// false: the first load shows no progress dialog and no toast on failure.
		loadSubCategories(false);
	}

	private List<String> extractTabNames(List<ExclusiveTab> subCategories) {
		tabNames.clear();
		for (int i = 0; i < subCategories.size(); i++) {
			tabNames.add(subCategories.get(i).getCateName());
		}
		return tabNames;
	}

	/**
	 * load is true only for retries from the error view; it turns on the progress dialog and the
	 * failure toast.
	 */
	private void loadSubCategories(boolean load) {
		if (load) {
			showProgress("加载中……");
		}
		String api = EnvConfig.baseUrl + "/aggregation-center-facade/api/app/activity/duxiang/subcatelist/v1.0";
		Map<String, String> headers = new HashMap<>();
		headers.put("zuul", "1");
		OkGo.get(HttpConfig.httpParamsUrl(api, null, headers))
				.execute(new RetrofitCallback<List<ExclusiveTab>>() {

					@Override
					public void onSuccess(List<ExclusiveTab> subCategories) {
						if (load) {
							cancelProgress();
						}
						mErrorView.setVisibility(View.GONE);
						mExclusiveTabLayout.setVisibility(View.VISIBLE);
						mExclusiveViewPager.setVisibility(View.VISIBLE);
						// A null or empty list leaves the views visible but does not replace a
						// pager already set up.
						if (subCategories != null && subCategories.size() > 0) {
							setupViewPager(subCategories);
						}
					}

					@Override
					public void onFailure(RetrofitException e) {
						// Shown on every failure, so the retry tap target is always in place.
						showErrorView();
						if (load) {
							cancelProgress();
							ToastUtils.getInstance().showShort(e.getMessage());
						}
					}
				});
	}

	void showErrorView() {
		mErrorView.setVisibility(View.VISIBLE);
		mExclusiveTabLayout.setVisibility(View.GONE);
		mExclusiveViewPager.setVisibility(View.GONE);
		mErrorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadSubCategories(true);
			}
		});
	}

	private List<Fragment> fragments = new ArrayList<>();

	/**
	 * Builds one child per sub-category in server order, so fragment i matches tab name i.
	 */
	private List<Fragment> createFragments(List<ExclusiveTab> subCategories) {
		fragments.clear();
		for (int i = 0; i < subCategories.size(); i++) {
			LiveFragment f = LiveFragment.newInstance(categoryId, tabName, location);
			// getArguments() must be non-null here; sub_id is added to the existing bundle next to
			// the parent's values.
			Bundle b = f.getArguments();
			b.putString("sub_id", subCategories.get(i).getSubId());
			f.setArguments(b);

			fragments.add(f);
		}
		return fragments;
	}

	void setupViewPager(List<ExclusiveTab> subCategories) {
		pagerAdapter = new PinPaiPagerAdapter(getChildFragmentManager(), extractTabNames(subCategories), createFragments(subCategories));
		mExclusiveViewPager.setAdapter(pagerAdapter);
		// Keeps up to three pages on each side of the current one alive instead of recreating them
		// on swipe.
		mExclusiveViewPager.setOffscreenPageLimit(3);

		mExclusiveViewPager.setCurrentItem(0);

		// Creates the tabs from the adapter titles; initTabs must run after this because it looks
		// tabs up by index.
		mExclusiveTabLayout.setupWithViewPager(mExclusiveViewPager, true);
		mExclusiveTabLayout.setTabMode(1);
		mExclusiveTabLayout.setSelectedTabIndicatorWidth(-1);//改变指示器宽度方法
		mExclusiveTabLayout.setIsIndicatorWidthNarrow(false);
		mExclusiveTabLayout.setNeedSwitchAnimation(true); //是否需要切换动画
		initTabs();
		mExclusiveTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				setTabSelected(tab, true);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				setTabSelected(tab, false);
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	private void initTabs() {

		// Stops at the first missing tab, leaving any later tabs without custom views.
		for (int i = 0; i < tabNames.size(); i++) {
			TabLayout.Tab tab = mExclusiveTabLayout.getTabAt(i);
			if (tab == null) {
				return;
			}
			if (tab.getCustomView() == null) {
				tab.setCustomView(R.layout.tab_layout);
			}
			updateTabTitle(tabNames, i);
		}
	}

	private void updateTabTitle(List<String> tabNames, int position) {
		// Skips positions past the tab count, a fragment no longer attached, or a null name list.
		if (mExclusiveTabLayout.getTabCount() <= position || !isAdded() || tabNames == null) {
			return;
		}

		TabLayout.Tab tab = mExclusiveTabLayout.getTabAt(position);
		if (tab == null || tab.getCustomView() == null) {
			return;
		}
		TextView tabText = tab.getCustomView().findViewById(R.id.tv_tab);
		tabText.setText(tabNames.get(position));
		// The selection listener is added only after initTabs, so the tab already selected at
		// index 0 gets its selected style here rather than from onTabSelected.
		if (position == 0 && tab.isSelected()) {
			setTabSelected(tab, true);
		}
	}
	/**
	 * Styles only the custom view's tv_tab text; a tab without a custom view is left unchanged.
	 */
	private void setTabSelected(TabLayout.Tab tab, boolean selected) {
		View view = tab.getCustomView();
		if (view == null) {
			return;
		}
		TextView textView = view.findViewById(R.id.tv_tab);
		textView.setSelected(selected);
		if (selected) {
			textView.setTextColor(getResources().getColor(R.color.white));
			textView.setBackgroundResource(R.drawable.shape_blank_gradation);
			textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		} else {
			textView.setTextColor(getResources().getColor(R.color.color_333333));
			textView.setBackgroundResource(R.color.transparent);
			textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		}
	}
}
