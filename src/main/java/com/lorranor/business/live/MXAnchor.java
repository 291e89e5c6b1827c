/*
 * Routable anchor-account service. Static helpers read the user code from AnchorModel and the
 * avatar and nickname from AppSettings. Instance methods hold two delegates that callers set
 * before reading, and the idol code is fetched from the delegate on each call.
 */
package com.lorranor.business.live;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.altavik.android.rudolph.annotations.Route;

import com.bridalix.arch.utils.AppSettings;
import com.lorranor.business.live.delegation.AnchorBusinessDelegate;
import com.lorranor.business.live.net.AnchorModel;

/**
 * 主播账号单例,设置
 */
@Route
public class MXAnchor implements IAnchor {
    private AnchorDelegate delegate;

    public static String userId() {
        return AnchorModel.INSTANCE.getCode();
    }

    @Override
    public String getIdolCode() {
        // Copying the field to a local lets the null check and the call use the same delegate even
        // if setAnchorDelegate runs in between.
        AnchorDelegate delegate = this.delegate;
        if (delegate != null) {
            return delegate.getIdolCode();
        }
        // With no delegate set, the idol code is the empty string, never null.
        return "";
    }

    public static String avatar() {
        return AppSettings.getAvatar();
    }

    public static String nickName() {
        return AppSettings.getNickName();
    }

    /**
     * token刷新成功;
     */
    public static void onTokenValid() {
    }
    @Override
    public void init(@Nullable Bundle bundle) {

    }

    @Override
    public void setAnchorDelegate(AnchorDelegate delegate) {
        this.delegate = delegate;
    }

    private AnchorBusinessDelegate businessDelegate;

    @Override
    public void setAnchorBusinessDelegate(AnchorBusinessDelegate delegate) {
        this.businessDelegate = delegate;
    }

    /**
     * Returns null until setAnchorBusinessDelegate has been called.
     */
    @Override
    public AnchorBusinessDelegate getBusinessDelegate() {
        return businessDelegate;
    }
}
