package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Rates one robot answer.
 */
@Keep
public class RobotChatMessageSatisfactionV2Req implements Serializable {
}
