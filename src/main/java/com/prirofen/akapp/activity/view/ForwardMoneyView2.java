/*
 * Holds the same callbacks as ForwardMoneyView, declared separately rather than inherited, plus a
 * notice built from the share type and remaining count, and two price lists, the main one and the
 * other, shown together.
 */
package com.prirofen.akapp.activity.view;

import com.prirofen.akapp.adapter.GridViewAdapter;
import com.prirofen.akapp.api.entity.forward.CopyLinkInfo;
import com.prirofen.akapp.business.forward.entity.ShareLiveInfo;

import java.util.List;

public interface ForwardMoneyView2 {

    void showNotice(String shareType, int remainingCount);

    void showLoading();

    void hideLoading();

    void showCopyLink(CopyLinkInfo copyLinkInfo);

    void showShareInfo(ShareLiveInfo shareInfo);

    void showRemainingCount(int count);

    void showResult(String shareType, String shareTips);

    void showPriceList(List<GridViewAdapter.PriceBean> priceList, List<GridViewAdapter.PriceBean> otherPriceList);
}
