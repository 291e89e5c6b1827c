/*
 * Discovery list page for TYPE_RECOMMEND, with loading, paging, replies and sharing inherited from
 * the base fragment.
 */
package com.prirofen.akapp.fragment;

import org.jetbrains.annotations.NotNull;

/**
 * 推荐
 */
public class ChoiceFragment extends BaseDiscoveryFragment {
    @NotNull
    @Override
    public DiscoveryPageType getPageType() {
        return DiscoveryPageType.TYPE_RECOMMEND;
    }
}
