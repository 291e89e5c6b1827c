package com.welrerio.im.ui.chat.adapter.logistics;

import android.view.View;

/**
 * One step of a parcel's route.
 */
public interface ILogisticsTrajectoryHolder {
    void setTime(String time);

    void setContent(String content);

    View getConvertView();
}
