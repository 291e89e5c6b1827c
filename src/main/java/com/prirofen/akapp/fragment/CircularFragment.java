/*
 * Discovery list page for TYPE_ANNOUNCE, with loading, paging, replies and sharing inherited from
 * the base fragment.
 */
package com.prirofen.akapp.fragment;

import org.jetbrains.annotations.NotNull;

/**
 * 通告
 */
public class CircularFragment extends BaseDiscoveryFragment {
    @NotNull
    @Override
    public DiscoveryPageType getPageType() {
        return DiscoveryPageType.TYPE_ANNOUNCE;
    }
}
