/*
 * Activity shown as an image dialog. It loads the image from the "url" extra into a view sized
 * from the screen width and closes on a tap on the background. A new intent reuses the activity
 * and reloads the image. Destroying it cancels all notifications through the app helper.
 */
package com.prirofen.akapp.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.R;
import com.prirofen.akapp.utils.NotificationUtils;
import com.welrerio.common.App;
import com.welrerio.common.utils.TDevice;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;

/**
 *  显示图片 dailog
 */
public class ImageDailogActivity extends FragmentActivity {


	ImageView imageView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_image_show);
		imageView = findViewById(R.id.dialog_image_show);
		initData();

	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that initData reads the new url.
		setIntent(intent);
		initData();

	}

	private void initData(){
		String url = getIntent().getStringExtra("url");
		// The url itself serves as the config key; 1 is stored under it each time the image is
		// shown.
		String key = url;

		App.getAppConfig().set(key, 1);

		// Width is four fifths of the screen and height is 4/3 of that; for example, 1080 px gives
		// 864 by 1152. Multiplying before dividing keeps precision.
		int width = 4 * (int) TDevice.getScreenWidth() / 5;
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		if (null != params) {
			params.width = width;
			params.height = 4 * width / 3;
			imageView.setLayoutParams(params);
		}
		MXImageLoader.get().with(this).load(url).cacheAll().into(imageView);

		findViewById(R.id.layout_background).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NotificationUtils.cancelAll(this);
	}
}
