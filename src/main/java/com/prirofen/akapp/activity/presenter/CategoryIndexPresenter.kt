package com.prirofen.akapp.activity.presenter

/**
 * Loads the activity categories that match a search text.
 */
interface CategoryIndexPresenter {
    fun loadCategories(searchText: String, pageNext: Boolean)
}
