/*
 * Builds routes to PersonalFragment. taskJsonStr writes the extra under the key that
 * PersonalFragmentBinder looks up, which is also the key MainFragmentBinder reads.
 */
package com.prirofen.akapp.business.home.view.fragment;

import androidx.fragment.app.Fragment;

import cn.altavik.android.rudolph.router.FragmentRouter;

public class PersonalFragmentRouter {

public static Builder builder() {
      return new Builder();
}

public static class Builder extends FragmentRouter.Builder<Builder, Fragment> {

    Builder() {
        super("/com.prirofen.akapp.business.home.view.fragment.personalfragment");
    }

    /**
     * Chainable. The key string here must stay equal to the binder's constant, or the value never
     * reaches the fragment.
     */
    public Builder taskJsonStr(String taskJsonStr) {
        super.putExtra("taskJsonStr", taskJsonStr);
        return this;
    }

}
}
