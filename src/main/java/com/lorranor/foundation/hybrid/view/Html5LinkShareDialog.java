/*
 * Bottom sheet that shares a link, using the link, title, desc and imgUrl keys of the bundle it is
 * built with. Data binding routes taps to onViewClick. Each option first dismisses the sheet, then
 * sends the link to a chat (scene 0) or to the timeline (scene 1), or copies a text block. An
 * empty link turns every option into a plain dismissal.
 */
package com.lorranor.foundation.hybrid.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.component.platform.PlatformManager;

import com.cyvarel.android.library.style.view.dialog.BaseBottomDialog;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.TextHandleUtils;
import com.lorranor.foundation.R;
import com.lorranor.foundation.databinding.DialogHtml5LinkShareBinding;
import com.lorranor.foundation.util.AppUtil;

/**
 * Html5LinkShareDialog
 */
public class Html5LinkShareDialog extends BaseBottomDialog<DialogHtml5LinkShareBinding> {

    private String link;
    private String title;
    private String desc;
    private String imgUrl;

    public Html5LinkShareDialog(Context context, Bundle resultBundle) {
        super(context, resultBundle);
    }

    @Override
    public void init(Context context, Bundle resultBundle) {
        // setDialog lets the layout's click bindings reach onViewClick; keys missing from the
        // bundle leave their fields null.
        binding.setDialog(this);
        link = resultBundle.getString("link");
        title = resultBundle.getString("title");
        desc = resultBundle.getString("desc");
        imgUrl = resultBundle.getString("imgUrl");
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_html5_link_share;
    }

    public void onViewClick(View v) {
        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.layout_1) {
            dismiss();
            // 发送给微信好友
            if (TextUtils.isEmpty(link)) {
                return;
            }
            // 判断微信是否安装
            boolean installedWeixin = AppUtil.isWeixinAvailable(getContext());
            // Here the install check comes after the empty-link return, so no toast appears
            // without a link; the timeline branch checks for the install first.
            if (!installedWeixin) {
                com.bridalix.android.library.kit.util.T.s(R.string.platform_no_wechat);
                return;
            }

            // The app id is set on the share manager before every share call.
            PlatformManager.instance().getWechatShareManager().changeWechatAPIInfo(getContext(),"YOUR_WECHAT_APP_ID");
            PlatformManager.instance().getWechatShareManager().shareWebPageWithSDK(getContext(), 0, link, title, desc, imgUrl);
        } else if (v.getId() == R.id.layout_2) {
            dismiss();
            // 发送给朋友圈
            // 判断微信是否安装
            boolean installedWeixin = AppUtil.isWeixinAvailable(getContext());
            // A missing install shows a toast even when the link is empty, because this check runs
            // first.
            if (!installedWeixin) {
                com.bridalix.android.library.kit.util.T.s(R.string.platform_no_wechat);
                return;
            }
            if (TextUtils.isEmpty(link)) {
                return;
            }
            PlatformManager.instance().getWechatShareManager().changeWechatAPIInfo(getContext(),"YOUR_WECHAT_APP_ID");
            PlatformManager.instance().getWechatShareManager().shareWebPageWithSDK(getContext(), 1, link, title, desc, imgUrl);

        } else if (v.getId() == R.id.layout_3) {
            dismiss();
            // 复制链接
            if (TextUtils.isEmpty(link)) {
                return;
            }
            // Example: title A, desc B and link L copy as three lines A, B, L; an empty title or
            // desc drops its line, leaving the link last.
            StringBuilder linkBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(title)) {
                linkBuilder.append(title).append("\n");
            }
            if (!TextUtils.isEmpty(desc)) {
                linkBuilder.append(desc).append("\n");
            }
            linkBuilder.append(link);
            TextHandleUtils.copy(getContext(), linkBuilder.toString());
            com.bridalix.android.library.kit.util.T.s(R.string.copy_success);
        }
    }
}
