/*
 * Adds no fields to MessagePayload, only the Serializable marker and @Keep.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RobotChatMessageHistoryRes extends MessagePayload implements Serializable {
}
