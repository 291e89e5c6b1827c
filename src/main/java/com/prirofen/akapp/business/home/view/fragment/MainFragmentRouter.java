/*
 * Holds the route builder for MainFragment. Its constructor is package-private, so only code in
 * this package can create one.
 */
package com.prirofen.akapp.business.home.view.fragment;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class MainFragmentRouter {

public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {

    Builder() {
        // The path follows the same slash-plus-lowercased-class-name form as the other routers.
        super("/com.prirofen.akapp.business.home.view.fragment.mainfragment");
    }

}
}
