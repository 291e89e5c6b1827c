/*
 * Callbacks for a forward-product screen: the product to show, loading state, the link to copy,
 * and the list of content check results.
 */
package com.prirofen.akapp.activity.view;

import com.prirofen.akapp.api.entity.forward.CheckContentResult;
import com.prirofen.akapp.api.entity.forward.CopyLinkInfo;
import com.velvovio.ui.model.ForwardProductVO;

import java.util.List;

public interface ForwardProductView {

    void showProduct(ForwardProductVO productInfo);

    void showLoading();

    void hideLoading();

    void showCopyLink(CopyLinkInfo copyLinkInfo);

    void showCheckResults(List<CheckContentResult> checkContentResults);
}
