package com.prirofen.akapp.fragment.model

//品牌级别状态记录
class PinpaiStateHolder {
}
