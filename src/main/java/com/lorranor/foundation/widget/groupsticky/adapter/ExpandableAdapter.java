/*
 * Adapts a list of expandable groups to the grouped adapter: the group count comes from the stored
 * list, every group shows a header and no footer, and a group reports children only while its
 * entity is flagged expanded, so a collapsed group simply counts zero children.
 */
package com.lorranor.foundation.widget.groupsticky.adapter;

import androidx.databinding.ViewDataBinding;

import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.lorranor.foundation.widget.groupsticky.entity.ExpandableGroupEntity;

import java.util.ArrayList;

public abstract class ExpandableAdapter<T, BindingGroup extends ViewDataBinding, BindingChild extends ViewDataBinding>
        extends GroupedRecyclerViewAdapter<BindingGroup, BindingChild> {
    private ArrayList<ExpandableGroupEntity<T>> mGroups;

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        //if group is collapsed, return 0 children
        if (!isExpand(groupPosition)) {
            return 0;
        }
        ArrayList<T> items;
        if (!AkCollectionUtils.isEmpty(mGroups)) {
            ExpandableGroupEntity<T> groupEntity = mGroups.get(groupPosition);
            items = groupEntity.getChildren();
        } else {
            items = null;
        }
        // Falls back to 0 when no children list was read, so an empty group shows only its header.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        // Returns 0 as a placeholder layout since hasFooter rules out footers for every group.
        return 0;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    /**
     * Reads the expanded flag from the group's entity; getChildrenCount checks it first.
     */
    public boolean isExpand(int groupPosition) {
        return mGroups.get(groupPosition).isExpand();
    }

}
