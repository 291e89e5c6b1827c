package com.bridalix.arch.net.protocol.interceptor

/**
 * App 接口 V2 签名拦截器
 */
interface IMXV2Sign : IAbsSign
