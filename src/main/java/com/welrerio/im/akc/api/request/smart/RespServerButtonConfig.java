/*
 * Plain holder for a service button setting: visibility flag, activity, merchant, name and avatar.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

@Keep
public class RespServerButtonConfig {

    public boolean showFlag;
    public String activityId;
    public String merchantCode;
    public String name;
    public String avatar;


}
