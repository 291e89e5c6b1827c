// Stand-in for the Aliyun short-video and VOD SDKs (com.aliyun), which no registry serves: a recorder setting.
package com.aliyun.svideosdk.common.struct.recorder;

public enum FlashType {
    AUTO
}
