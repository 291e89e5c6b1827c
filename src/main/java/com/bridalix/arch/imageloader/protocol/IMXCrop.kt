package com.bridalix.arch.imageloader.protocol

/**
 * 图片切片格式协议接口
 */
interface IMXCrop
