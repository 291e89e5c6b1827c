/*
 * Extends the basic user-center contract with a user-info getter, and getChannel defaults to 3
 * unless an implementer overrides it.
 */
package com.github.galnobex.uc.protocol;

import android.content.Intent;

import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;

public interface ISYUserCenterProtocol extends IUserCenterBasicProtocol{

    /**
     * Key name whose value is its own text.
     */
    String  ACTION_KEY_ON_USER_NEED_REFRESH = "ACTION_KEY_ON_USER_NEED_REFRESH";

    SYUserDTO getUserInfo();

    @Override
    void intentAccept(Intent intent, BiConsumer<String,String> onMsgArrived, Action onFinish);

    @Override
    default int getChannel(){
        return 3;
    }
}
