package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Asks for the robot chat history.
 */
@Keep
public class RobotChatMessageHistoryReq implements Serializable {
}
