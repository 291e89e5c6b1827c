package com.prirofen.akapp.activity.view

/**
 * Declares no members and, unlike CategoryIndexView, does not extend BaseView.
 */
interface MoreMaterialView {

}
