/*
 * An empty @Keep class with no fields or behavior; it serves only as a type.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

@Keep
public class LiveRejectJoinAnchorEntity {
}
