/*
 * A display contract for toggling a progress indicator and rendering a list of exclusive tabs.
 */
package com.prirofen.akapp.activity.view;

import com.prirofen.akapp.api.entity.ExclusiveTab;

import java.util.List;

public interface ExclusiveView{
    void showProgress();
    void hideProgress();
    void showTabs(List<ExclusiveTab> tabs);
}
