package com.bridalix.arch.net.protocol.interceptor

/**
 * 直播接口签名拦截器
 */
interface IMXLiveSign : IAbsSign
