/*
 * Discovery list page for TYPE_DELIVERY; loading, paging, replies and sharing are inherited.
 */
package com.prirofen.akapp.fragment;

import org.jetbrains.annotations.NotNull;

public class BrandFragment extends BaseDiscoveryFragment {
    @NotNull
    @Override
    public DiscoveryPageType getPageType() {
        return DiscoveryPageType.TYPE_DELIVERY;
    }
}
