package com.bridalix.arch.net.protocol.interceptor

/**
 * IM 接口签名拦截器
 */
interface IIMSign : IAbsSign
