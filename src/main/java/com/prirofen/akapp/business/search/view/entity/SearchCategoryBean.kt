package com.prirofen.akapp.business.search.view.entity

/**
 * A product category the search filter offers, by name, and whether it is chosen.
 */
class SearchCategoryBean(var name: String?, var isSelect: Boolean)
