/*
 * Callbacks for a forward-for-money screen: loading state, the link to copy, share details, the
 * remaining count, and a share's outcome with its tips.
 */
package com.prirofen.akapp.activity.view;

import com.prirofen.akapp.api.entity.forward.CopyLinkInfo;
import com.prirofen.akapp.business.forward.entity.ShareLiveInfo;

public interface ForwardMoneyView {
    void showLoading();

    void hideLoading();

    void showCopyLink(CopyLinkInfo copyLinkInfo);

    void showShareInfo(ShareLiveInfo shareInfo);

    void showRemainingCount(int count);

    void showResult(String shareType, String shareTips);
}
