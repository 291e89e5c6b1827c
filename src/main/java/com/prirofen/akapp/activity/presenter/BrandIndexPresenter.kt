package com.prirofen.akapp.activity.presenter

/**
 * 品牌列表页Presenter
 *
 * MVP模式Presenter接口
 */
interface BrandIndexPresenter
