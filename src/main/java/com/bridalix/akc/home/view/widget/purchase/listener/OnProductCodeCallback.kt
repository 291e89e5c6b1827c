/*
 * Only onProductMaterialInfo must be implemented, because onClose defaults to doing nothing.
 */
package com.bridalix.akc.home.view.widget.purchase.listener

//复制完商品编码回调
interface OnProductCodeCallback{

    fun onClose(){}

    //返回商品编码
    fun onProductMaterialInfo(groupMaterialNo : String?)
}
