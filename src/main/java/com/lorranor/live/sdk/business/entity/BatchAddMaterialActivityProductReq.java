/*
 * Groups a live session code, a round number, an interface version that defaults to 2, and an
 * untyped product list for one batch-add request.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class BatchAddMaterialActivityProductReq {
    /**
     * 场次
     */
    public String liveNo;
    /**
     * 轮数
     */
    public int roundTime;
    /**
     * 接口版本
     */
    public int version = 2;

    public List<Object> productList;
}
