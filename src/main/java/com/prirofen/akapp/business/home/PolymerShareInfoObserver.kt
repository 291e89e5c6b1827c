/*
 * Handles the result of the header forward request. On success it hands the HomeTranInfoEntitiy,
 * together with the conferenceId, show type and JSON object given at construction, to the parent
 * MainFragment's showPosterDialog. On failure it shows the exception's message through ToastUtils.
 */
package com.prirofen.akapp.business.home

import androidx.fragment.app.Fragment
import com.prirofen.akapp.business.forward.entity.HomeTranInfoEntitiy
import com.prirofen.akapp.business.home.view.fragment.MainFragment
import com.google.gson.JsonObject
import com.bridalix.akc.common.AKCNetObserver
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.ToastUtils

/**
 * 首页头部转发观察者
 */
class PolymerShareInfoObserver(private val conferenceId: String?, private val finalShowType: String?, private val fragment: Fragment, private val jsonObject: JsonObject?) : AKCNetObserver<HomeTranInfoEntitiy>() {
    override fun onSuccess(data: HomeTranInfoEntitiy?) {
        data?.let {
            //分享链接规则
            if (!StringUtils.isEmpty(data.shareLink)) {
                data.shareLink = data.shareLink
            } else if (!StringUtils.isEmpty(data.appletShareLink)) {
                data.appletShareLink = data.appletShareLink
            }
        }
        data?.let {
            // getParentFragment() returns null when the fragment is not nested, and then nothing
            // is shown, just as for any parent other than MainFragment. Null data also shows
            // nothing.
            val parentFragment = fragment.getParentFragment()
            if (parentFragment is MainFragment) {
                parentFragment.showPosterDialog(data, 1, 1, conferenceId, finalShowType, jsonObject)
            }
        }
    }
    override fun onFailed(e: MXNetException) {
        ToastUtils.getInstance().showShort(e?.message)
    }
}
