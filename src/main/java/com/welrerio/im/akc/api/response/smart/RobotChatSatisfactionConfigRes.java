/*
 * Carries one list of opinion strings for robot chat service evaluation.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class RobotChatSatisfactionConfigRes implements Serializable {
    /**
     * 服务评价信息
     */
    public List<String> opinionList;
}
