package com.welrerio.protocol.radar

import android.content.Context
import cn.altavik.android.rudolph.IRouteService

/**
 * @desc Radar Service 初始化SDK, 设置用户以及上报消息
 */
interface IRadar: IRouteService {
    /**
     * 实现类的无参构造器可能无法用来初始化一些SDK
     * 使用这个方法代替构造器方法做初始化
     */
    fun init(context: Context);
    /**
     * 设置当前useid, 用于定位用户问题
     */
    fun setUser(userId:String, username:String, properties:Map<String, String>?);

    /**
     * log debug information.
     * @param logLevel 大概和android提供的log level对应: 0 verbose, 1 debug, 2 info, 3 warn, 4 error
     */
    fun logMessage(message: String, logLevel: Int);
}
