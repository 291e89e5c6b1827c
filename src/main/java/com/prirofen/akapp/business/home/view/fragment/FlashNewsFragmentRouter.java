/*
 * Gives callers a fluent builder bound to the flash news fragment's route path; everything else
 * comes from the parent FragmentRouter.Builder.
 */
package com.prirofen.akapp.business.home.view.fragment;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class FlashNewsFragmentRouter {

public static Builder builder() {
      return new Builder();
}

public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {

    Builder() {
        // The route path is a slash followed by the lowercased package and class name.
        super("/com.prirofen.akapp.business.home.view.fragment.flashnewsfragment");
    }

}
}
