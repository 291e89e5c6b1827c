/*
 * Holds a flow layout's tag-picking settings: single-choice mode, a maximum number of picks and
 * the toast text shown at that limit. TagItemClickListener reads the package-private fields
 * directly when it builds its navigation bundle. By default the mode is multi-choice and the limit
 * is Integer.MAX_VALUE, which in practice means no limit.
 */
package com.lorranor.foundation.common.selectmember;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.android.library.kit.widget.FlowLayout;

import java.util.List;

public class CommonAddGroupTagLayout extends FlowLayout {

    /**
     * Lets the host handle a tag click. doJump may navigate by itself and returns true to stop the
     * default jump, while false lets the listener open the add-group page.
     */
    public interface TagOperateListener{
        void hideSearchView();
        String getGroupId();
        List<SelectPeopleItemEntity> getChosenList();
        boolean doJump(Bundle bundle);
    }

    String toastText;
    boolean isSingleChooseMode = false;
    int maxLimitNum = Integer.MAX_VALUE;
    private Context mContext;

    public CommonAddGroupTagLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public CommonAddGroupTagLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Delegates with defStyleAttr 0.
        this(context, attrs ,0);
    }

    /**
     * 设置限制的标签数量
     */
    public void setMaxLimitNum(int maxLimitNum) {
        this.maxLimitNum = maxLimitNum;
    }

    /**
     * 设置标签达到限制的提示
     * @param content 用于替换内容
     */
    public void setMaxLimitToastText(String content) {
        this.toastText = content;
    }

    //设置新增组内标签页面是否为单选模式
    public void setSingleChooseMode(boolean singleChooseMode) {
        isSingleChooseMode = singleChooseMode;
    }
}
