/*
 * Forwards a resource list from a request to the view of the ActivitysPresenterImpl held in
 * presenter, which must be set before either callback runs.
 */
package com.prirofen.akapp.activity.presenter.impl;

import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.business.home.entity.ResourceInfo;
import com.prirofen.akapp.utils.log.AKLog;
import com.bridalix.arch.net.protocol.exception.MXNetException;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class ResourceInfoObserver extends AKCNetObserver<List<ResourceInfo>> {

	ActivitysPresenterImpl presenter;

    @Override
    public void onFailed(@NotNull MXNetException e) {
		AKLog.e("ActivitysPresenterImpl", "HTTP - Failed : " + e.getMessage());
		presenter.view.showResources(null);
    }

    @Override
    public void onSuccess(@Nullable List<ResourceInfo> datas) {
        try {
			// If showResources throws, the stack trace is printed and the view is given null
			// instead.
			presenter.view.showResources(datas);
        } catch (Exception e) {
            e.printStackTrace();
			presenter.view.showResources(null);
        }
    }
}
