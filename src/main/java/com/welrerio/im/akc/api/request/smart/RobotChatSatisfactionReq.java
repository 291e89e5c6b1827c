package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Rates the robot chat.
 */
@Keep
public class RobotChatSatisfactionReq implements Serializable {
}
