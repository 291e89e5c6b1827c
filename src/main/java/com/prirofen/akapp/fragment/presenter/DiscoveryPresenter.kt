/*
 * Interface with no members; DiscoveryPresenterImpl implements it.
 */
package com.prirofen.akapp.fragment.presenter

interface DiscoveryPresenter {
}
