/*
 * User settings contract extended with a wait-group value stored and read per ID, plus an init
 * taking an optional Bundle.
 */
package com.welrerio.im.akc.util;

import android.os.Bundle;

import com.welrerio.im.basic.protocol.settings.IUserSettings;

import org.jetbrains.annotations.Nullable;

public interface IAKUserSettings extends IUserSettings {
    void init(@Nullable Bundle params);
    // 根据自己的业务需求添加自定义方法
    IAKUserSettings setUserWaitGroupMsgId(String clientId,String groupMsgId);
    String getUserWaitGroupMsgId(String clientId);
}
