/*
 * Shows a one-page swipeable guide image with a row of dot indicators, then moves on to
 * GuideOneActivity. Pages are built before dots, because initPoints takes the dot count from
 * pageViews. onPageSelected records currentPage and recolours the dots. Either the start button or
 * a long enough left swipe on the last page clears the FIRST_LOGIN_GUIDE flag and opens
 * GuideOneActivity, forwarding the isError and activity_info extras.
 */
package com.prirofen.akapp.activity.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.GuideOneActivity;
import com.prirofen.akapp.adapter.MoneyPagerAdapter;
import com.prirofen.akapp.api.entity.LatestIdeosList;
import com.welrerio.common.App;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class GuideTwoActivity extends Activity implements ViewPager.OnPageChangeListener {
	private ViewGroup pointContainer;
	private ImageView pointView;
	private ViewPager viewPager;
	private List<ImageView> pointViews;
	private int[] guideImageIds;
	private List<View> pageViews;
	private Button startButton;
	/**
	 * Read from the isError intent extra in onCreate, defaulting to false, and passed unchanged to
	 * GuideOneActivity.
	 */
	private boolean hasError;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_two);

		startButton = (Button) findViewById(R.id.guide_ib_start);
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				App.getAppConfig().set("FIRST_LOGIN_GUIDE", false);
				jumpToGuideOne();
			}
		});

		hasError = getIntent().getBooleanExtra("isError", false);

		initViewPager();
		initPoints();

		// The listener returns false, so the ViewPager still gets every touch event and keeps
		// paging; it only records the x positions of the press and the release.
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			float downX, upX;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						downX = event.getX();
						event.getY();
						break;
					case MotionEvent.ACTION_UP:
						upX = event.getX();
						event.getY();
						WindowManager windowManager = (WindowManager) getApplicationContext()
								.getSystemService(Context.WINDOW_SERVICE);
						Point size = new Point();
						windowManager.getDefaultDisplay().getSize(size);
						// Example: on a 1080 px wide screen the threshold is 1080 / 4 = 270. On
						// the last page, a release 300 px left of the press leaves the guide. A
						// swipe to the right gives a negative difference and never qualifies.
						int screenWidth = size.x;
						// 向左滑动
						if (currentPage == guideImageIds.length - 1
								&& downX - upX >= screenWidth / 4) {
							App.getAppConfig().set("FIRST_LOGIN_GUIDE", false);
							jumpToGuideOne();
						}
						break;
				}
				return false;
			}
		});
	}

	private void jumpToGuideOne() {
		Intent intent = new Intent(GuideTwoActivity.this, GuideOneActivity.class);
		intent.putExtra("isError", hasError);
		// The extra is cast to LatestIdeosList. A null value passes through, but any other
		// Serializable type throws ClassCastException.
		intent.putExtra("activity_info", (LatestIdeosList) getIntent().getSerializableExtra("activity_info"));
		startAndFinish(intent);
	}

	private void initPoints() {
		pointContainer = (ViewGroup) findViewById(R.id.guide_ll_point);
		pointViews = new ArrayList<>();

		int size = pageViews.size();
		for (int i = 0 ; i < size ; i++) {
			pointView = new ImageView(this);
			// Each dot is a 4 dp square with 2 dp margins on the left and right, which puts 4 dp
			// between neighbouring dots; sizes go through UIUtil.dip2px.
			LinearLayout.LayoutParams linearParams =
					new LinearLayout.LayoutParams(
							UIUtil.dip2px(GuideTwoActivity.this, 4),
							UIUtil.dip2px(GuideTwoActivity.this, 4));
			linearParams.setMargins(
					UIUtil.dip2px(GuideTwoActivity.this, 2), 0,
					UIUtil.dip2px(GuideTwoActivity.this, 2), 0);//设置小圆点左右之间的间隔
			pointView.setLayoutParams(linearParams);
			pointViews.add(pointView);

			// The first dot starts red to match the pager's first page, and all the others start
			// black.
			if (i == 0) {
				pointView.setBackgroundResource(R.drawable.red_point);
			} else {
				pointView.setBackgroundResource(R.drawable.black_point);
			}
			pointContainer.addView(pointView);
		}
	}

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.guide_vp);
		// One image id gives one page and one dot, so the last page is index 0 and the swipe check
		// in onCreate applies to that only page.
		guideImageIds = new int[]{R.drawable.guide_one};//加载页面
		pageViews = new ArrayList<>();

		LinearLayout.LayoutParams linearParams =
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);

		for (int guideImageId : guideImageIds) {
			ImageView iv = new ImageView(this);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setLayoutParams(linearParams);
			iv.setBackgroundResource(guideImageId);
			pageViews.add(iv);
		}
		viewPager.setAdapter(new MoneyPagerAdapter(pageViews));
		viewPager.setOnPageChangeListener(GuideTwoActivity.this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Index of the selected page. Only onPageSelected updates it, and it starts at 0.
	 */
	int currentPage;

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Every dot is set red, and then each dot except the one at position is reset to black.
		// This leaves a single red dot at the selected index.
		currentPage = position;
		//把集合中的小圆点的颜色进行设置:
		for (int i = 0; i < pointViews.size(); i++) {
			//首先都设置选中状态:
			pointViews.get(i).setBackgroundResource(R.drawable.red_point);
			if (position != i) {
				pointViews.get(i).setBackgroundResource(R.drawable.black_point);
			}
		}
	}

	private void startAndFinish(Intent intent) {
		startActivity(intent);
		// overridePendingTransition is called right after startActivity so the fade applies to
		// this switch. finish then removes the guide from the back stack.
		overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
		finish();
	}
}
