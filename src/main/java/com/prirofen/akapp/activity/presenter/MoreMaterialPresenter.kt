/*
 * Empty presenter contract with no members, implemented by MoreMaterialPresenterImpl.
 */
package com.prirofen.akapp.activity.presenter

interface MoreMaterialPresenter {

}
