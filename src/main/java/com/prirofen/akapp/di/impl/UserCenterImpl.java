/*
 * Serves the user-center protocol from the login state held by the App singleton. The access token
 * and user id are read from App on each call, and a single UserDTO is reused and updated. The
 * logout, login, header and token-refresh hooks do no work: they return fixed results or nothing,
 * so no navigation or network call starts here.
 */
package com.prirofen.akapp.di.impl;

import android.content.Context;
import android.content.Intent;

import com.welrerio.common.App;
import com.github.galnobex.uc.protocol.IUserCenterBasicProtocol;
import com.github.galnobex.uc.protocol.UserDTO;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;

import javax.inject.Inject;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class UserCenterImpl implements IUserCenterBasicProtocol {

    private UserDTO userInfo;

    @Inject
    UserCenterImpl() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public int getChannel() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A fixed channel number, the same for every caller.
        return 2;
    }

    @Override
    public String getAccessToken() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return App.getInstance().getAccessToken();
    }

    @Override
    public UserDTO getUserInfo() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The same UserDTO is returned every time and only its user id is refreshed from App, so a
        // caller keeping the reference sees later ids as well.
        if (userInfo == null) {
            userInfo = new UserDTO();
        }
        userInfo.setUserId(App.getInstance().getUserId());
        return userInfo;
    }

    @Override
    public String getModuleName() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "UserCenter";
    }

    @Override
    public void init(Context context) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        IUserCenterBasicProtocol.super.init(context);
    }

    @Override
    public Observable<Boolean> logout() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Emits true once and completes without changing the token or user id held by App.
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> navigateToLogin(Context context) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        return Observable.just(true);
    }

    @Override
    public boolean navigateToLogin(Context context, int activityCode) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        // Unlike the Context-only overload, which emits true, this variant always reports false.
        return false;
    }

    @Override
    public void intentAccept(Intent intent, BiConsumer<String, String> setHeaderAction, Action clearHeaderAction) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public void requestRefreshToken() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }
}
