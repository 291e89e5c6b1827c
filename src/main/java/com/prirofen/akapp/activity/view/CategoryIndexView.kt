package com.prirofen.akapp.activity.view

/**
 * Declares no members of its own beyond those BaseView provides.
 */
interface CategoryIndexView: BaseView{

}
