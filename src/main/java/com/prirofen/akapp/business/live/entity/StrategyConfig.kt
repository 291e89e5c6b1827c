package com.prirofen.akapp.business.live.entity

/**
 * A category's strategy setting of one key (such as "category_desc"): the text the home list
 * shows above its activities, and the link a tap on it opens.
 */
class StrategyConfig {
    var text: String? = null
    var url: String? = null
}
