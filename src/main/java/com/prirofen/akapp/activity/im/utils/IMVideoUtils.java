/*
 * Opens the video player for an IM message bundle. If the bundle has a url, the player starts
 * directly with that same bundle. Otherwise a temporary play token is requested, and on success
 * the player starts with a new bundle built from the token fields plus the original vid and
 * videoPath.
 */
package com.prirofen.akapp.activity.im.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.prirofen.akapp.im.api.IMRequestManager;
import com.welrerio.common.http.BaseHttpObserver;
import com.welrerio.common.http.ResponseException;
import com.alibaba.fastjson.JSONObject;
import com.bridalix.arch.utils.ActivityUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.welrerio.im.ui.aliyun.VideoPlayActivity_;

public class IMVideoUtils {
  public static void openVideo(Activity context, Bundle bundle) {
    if (bundle == null) {
      return;
    }
    String url = bundle.getString("url");
    if (!TextUtils.isEmpty(url)) {
      ActivityUtils.startActivity(context, VideoPlayActivity_.class, bundle);
    } else {
      String vid = bundle.getString("vid");
      String videoPath = bundle.getString("videoPath");
      IMRequestManager.Companion.getInstance().getImApiWrapper().getVideoPlayToken().subscribe(new BaseHttpObserver<JSONObject>() {
        @Override
        public void onSuccess(JSONObject jsonObject) {
          if (jsonObject != null) {
            String akId = jsonObject.getString("tempKeyId");
            String akSecret = jsonObject.getString("tempKeySecret");
            String expirationTime = jsonObject.getString("expiration");
            String scuToken = jsonObject.getString("securityToken");

            // All four token fields must be non-empty. If one is empty, or the response is null,
            // the callback ends without opening the player or showing any message.
            if (!TextUtils.isEmpty(akId) && !TextUtils.isEmpty(akSecret) && !TextUtils.isEmpty(expirationTime) && !TextUtils.isEmpty(scuToken)) {
              Bundle b = new Bundle();
              b.putString("akId",akId);
              b.putString("vid",vid);
              b.putString("akSecret",akSecret);
              b.putString("scuToken",scuToken);
              b.putString("videoPath",videoPath);
              // Type is set to IM only in the token branch; the url branch passes the caller's
              // bundle on unchanged.
              b.putString("Type", "IM");
              ActivityUtils.startActivity(context, VideoPlayActivity_.class, b);
            }

          }
        }

        @Override
        public void onFailed(ResponseException ex) {
          // A failed request shows only the exception's message as a short toast.
          ToastUtils.getInstance().showShort(ex.getMessage());

        }
      });
    }
  }

}
