/*
 * Handles the customer-service lookup for FirstLoginActivity: both outcomes dismiss that
 * activity's progress indicator, and on success the first returned entry is shown in a service
 * dialog. The activity field must be assigned before a response arrives, since both callbacks call
 * it.
 */
package com.prirofen.akapp.activity;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.CustomServiceCallBack;
import com.prirofen.akapp.api.entity.CustomService;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.welrerio.common.utils.StringUtils;

import java.util.List;

import okhttp3.Call;

class FirstLoginCustomServiceCallback extends CustomServiceCallBack {
    FirstLoginActivity activity;


    @Override
    public void onSuccess(List<CustomService> list, Call call, ApiResponse apiResponse) {
        super.onSuccess(list, call, apiResponse);
        activity.dismissProgress();
        if (list != null && list.size() > 0) {
            CustomService entity = list.get(0);
            // The dialog appears only when content, title and photo are all non-empty; commas in
            // the title become line breaks.
            if (!StringUtils.isEmpty(entity.getContent()) && !StringUtils.isEmpty(entity.getTitle()) && !StringUtils.isEmpty(entity.getPhoto())) {
                String title = entity.getTitle().replace(",", "\n");
                MyDialogUtils.showCustomServiceDialog(activity, entity.getPhoto(), "sample_wx01", title, entity.getContent(), 3);
            }
        }

    }

    @Override
    public void onError(String msg, int code) {
        super.onError(msg, code);
        activity.dismissProgress();
    }
}
