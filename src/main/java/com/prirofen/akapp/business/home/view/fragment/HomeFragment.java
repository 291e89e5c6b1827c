/*
 * Abstract base that satisfies HomeTabFragment with empty bodies, so subclasses override only the
 * tab callbacks they need.
 */
package com.prirofen.akapp.business.home.view.fragment;

import com.prirofen.akapp.base.BaseFragment;
import com.prirofen.akapp.business.home.view.HomeTabFragment;

public abstract class HomeFragment extends BaseFragment implements HomeTabFragment {

    /**
     * The position is ignored unless a subclass overrides this method.
     */
    @Override
    public void setCurrentItem(int position) {

    }

    @Override
    public void setCategoryId(String id) {

    }


}
