/*
 * View side of the home category page; AKHomeFragment implements it and receives resource lists
 * through showResources.
 */
package com.prirofen.akapp.business.home.view;

import com.prirofen.akapp.activity.view.BaseView;
import com.prirofen.akapp.business.home.entity.ResourceInfo;

import java.util.List;

/**
 * 首页-大类
 */
public interface IHomeView extends BaseView {

    void showResources(List<ResourceInfo> resourceInfos);

}
