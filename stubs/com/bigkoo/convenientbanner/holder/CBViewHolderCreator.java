// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which no registry serves: makes the pages' holders from a layout.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
