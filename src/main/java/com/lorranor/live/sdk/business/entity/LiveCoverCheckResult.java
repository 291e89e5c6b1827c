/*
 * Two plain fields, a pass flag and a reason text, with no checks.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

/**
 * 封面审核结果
 */
@Keep
public class LiveCoverCheckResult {
    public boolean checkResult;
    public String reason;
}
