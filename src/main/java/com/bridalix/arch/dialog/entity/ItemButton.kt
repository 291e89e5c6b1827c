package com.bridalix.arch.dialog.entity

/**
 * One button of a list or bottom menu: its label, text colour ("#333333" form) and text size in
 * sp (0 keeps the layout's).
 */
class ItemButton @JvmOverloads constructor(
    var name: String? = null,
    var textColor: String? = null,
    var fontSize: Float = 0f
)
