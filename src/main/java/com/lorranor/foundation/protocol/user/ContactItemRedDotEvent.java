package com.lorranor.foundation.protocol.user;

/**
 * <p>
 *     用于更新联系人菜单项的红点状态事件
 * </p>
 */
public class ContactItemRedDotEvent {

}
