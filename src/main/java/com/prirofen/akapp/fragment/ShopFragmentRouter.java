/*
 * Builder that routes to ShopFragment under the fixed path given in its constructor.
 */
package com.prirofen.akapp.fragment;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

@SuppressWarnings("unused")
public class ShopFragmentRouter{

    public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {
        Builder() {
            super("/com.prirofen.akapp.fragment.shopfragment");
        }

    }
}
