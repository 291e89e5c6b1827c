package com.bridalix.arch.net.protocol.interceptor

/**
 * App 接口 V1 签名拦截器
 */
interface IMXV1Sign : IAbsSign
