package com.bridalix.akc.home.dailyReward

/**
 * 悬浮消息的数据模型
 */
interface IMessageModel
