/*
 * builder() returns a FragmentRouter builder preset with the video buy fragment's route path;
 * extras go through the parent's methods.
 */
package com.prirofen.akapp.business.home.view.fragment;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class VideoBuyFragmentRouter {

public static Builder builder() {
      return new Builder();
}

public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {

    Builder() {
        super("/com.prirofen.akapp.business.home.view.fragment.videobuyfragment");
    }

}
}
