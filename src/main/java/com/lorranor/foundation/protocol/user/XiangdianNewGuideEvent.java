package com.lorranor.foundation.protocol.user;

/** 用于检查是否需要展示新手坐席、客户引导界面 */
public class XiangdianNewGuideEvent {

}
