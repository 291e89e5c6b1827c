/*
 * Discovery list page for TYPE_IDOL; loading, paging, replies and sharing are inherited.
 */
package com.prirofen.akapp.fragment;

import org.jetbrains.annotations.NotNull;

public class CollegeFragment extends BaseDiscoveryFragment {

    @NotNull
    @Override
    public DiscoveryPageType getPageType() {
        return DiscoveryPageType.TYPE_IDOL;
    }
}
