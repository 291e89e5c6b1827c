/*
 * Click handler that stores true under the home poster config key and dismisses its popup field,
 * which has to be set first.
 */
package com.prirofen.akapp.widget;

import android.view.View;

import com.welrerio.common.App;

class HomeTransPopupClickListener implements View.OnClickListener {
	HomeTransPopup popup;
	@Override
	public void onClick(View v) {
		App.getAppConfig().set("key_home_poster_show",true);
		popup.dismiss();
	}
}
