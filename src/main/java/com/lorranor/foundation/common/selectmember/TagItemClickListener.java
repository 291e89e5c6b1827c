/*
 * Handles a click on a tag in CommonAddGroupTagLayout. It packs the tag name and code, the group
 * id and the layout's mode, limit and toast text into a Bundle. The listener then gets a chance to
 * handle the jump; otherwise "/tag_add_group" opens with the chosen list under request code 10032.
 * The layout, listener and entity must be set before a click, and a null listener makes the click
 * do nothing.
 */
package com.lorranor.foundation.common.selectmember;

import android.os.Bundle;
import android.view.View;

import com.bridalix.android.library.kit.widget.OnSingleClickListener;
import com.lorranor.foundation.protocol.user.UserLabelListItemEntity;
import com.lorranor.foundation.router.BaseNavigation;

class TagItemClickListener extends OnSingleClickListener {
    CommonAddGroupTagLayout layout;
    CommonAddGroupTagLayout.TagOperateListener listener;
    UserLabelListItemEntity entity;

    @Override
    public void onSingleClick(View v) {
        if (listener == null) {
            return;
        }
        // The search view is hidden before any navigation starts.
        listener.hideSearchView();
        Bundle bundle = new Bundle();
        bundle.putString("title", entity.tagName);
        bundle.putString("tagId", entity.tagCode);
        bundle.putString("groupId", listener.getGroupId());
        bundle.putBoolean("isSingleMode", layout.isSingleChooseMode);
        bundle.putInt("num", layout.maxLimitNum);
        bundle.putString("content", layout.toastText);
        // 是否允许跳转等判断外置，由方法实现来决定是否跳转，返回 true 表示方法中执行了跳转或暂时不跳
        if (!listener.doJump(bundle)) {
            // Starts from the layout's context, and the chosen list travels as an object extra
            // next to the bundle.
            BaseNavigation.with(layout.getContext(), "/tag_add_group")
                    .objExtra("data", listener.getChosenList())
                    .bundle(bundle)
                    .requestCode(10032)
                    .nav();
        }
    }
}
