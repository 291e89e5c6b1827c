/*
 * Route builder for WholesaleFragment. Its package-private constructor limits creation to code in
 * this package.
 */
package com.prirofen.akapp.business.home.view.fragment;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class WholesaleFragmentRouter {

public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {

    Builder() {
        // The path is the lowercased package and class name after a slash.
        super("/com.prirofen.akapp.business.home.view.fragment.wholesalefragment");
    }

}
}
