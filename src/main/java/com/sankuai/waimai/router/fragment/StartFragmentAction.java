package com.sankuai.waimai.router.fragment;

import android.content.ActivityNotFoundException;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.core.UriRequest;

/**
 * Implementations report whether a Fragment was started; a missing host Activity or a failed
 * permission check comes as an exception, not a false return.
 */
public interface StartFragmentAction {

    /**
     * 启动Fragment
     * @param request 路由请求
     * @param extras 传递给Fragment的数据
     * @exception ActivityNotFoundException 找不到对应Activity
     * @exception SecurityException 权限校验失败
     * @return 是否启动了Fragment
     */
    boolean startFragment(@NonNull UriRequest request, @NonNull Bundle extras)
            throws ActivityNotFoundException, SecurityException;
}
