package com.prirofen.akapp.activity.view

import com.prirofen.akapp.business.live.entity.ActivityCategory

/**
 * Shows the activity categories its presenter loaded.
 */
interface CategoryIndexView: BaseView{
    fun onCategoryListLoaded(list: List<ActivityCategory>, refresh: Boolean)
}
