package com.prirofen.akapp.activity.view;

import com.prirofen.akapp.api.entity.ForwardRecord;

/**
 * What the forward settings presenter (ShareSettingPresenterImpl) reports to its screen.
 */
public interface ShareSettingView {

    /** The markup of a product or an activity: type 0 a fixed amount, 1 a percentage. */
    void showAddPrice(String id, int addPriceType, Integer addPrice);

    void showLastAddPrice(ForwardRecord forwardRecord, String lastAddPrice);

    void showEncryption(String encryption);

    /** second is handed back as the request was given it. */
    void showLowestPrice(float price, boolean second);

    /** 0 when the settings were saved, else the failure's code. */
    void onForwardSettingSaved(int code);

    void onAddPriceUpdated();

    void onRequestFinished();
}
