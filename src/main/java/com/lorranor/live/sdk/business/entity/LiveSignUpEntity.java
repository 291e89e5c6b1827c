package com.lorranor.live.sdk.business.entity;

/**
 * 直播预约
 */
public class LiveSignUpEntity {
}
