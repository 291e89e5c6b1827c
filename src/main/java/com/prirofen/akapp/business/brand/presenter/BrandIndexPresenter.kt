/*
 * Marker interface with no members, implemented by BrandIndexPresenterImpl.
 */
package com.prirofen.akapp.business.brand.presenter

interface BrandIndexPresenter
