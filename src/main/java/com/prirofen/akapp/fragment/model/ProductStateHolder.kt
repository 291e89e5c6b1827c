package com.prirofen.akapp.fragment.model

//产品级别状态记录
class ProductStateHolder {

}
