/*
 * Pairs the robot's welcome text with a session id held as a string, unlike MessagePayload's long
 * sessionID.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RobotWelcomeSpeechRes implements Serializable {
    /**
     * 机器人欢迎语
     */
    public String welcomeSpeech;
    /**
     * 会话id
     */
    public String sessionId;
}
