package com.prirofen.akapp.activity.presenter

/**
 * Declares no members, so it serves only as a type for implementations.
 */
interface CategoryIndexPresenter {

}
