package com.lorranor.foundation.protocol.user;

/**
 * <p>
 *     是否需要显示享点介绍对话框事件
 * </p>
 */
public class XiangdianIntroDialogEvent {

}
