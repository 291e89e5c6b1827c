/*
 * Pairs a showHelp flag with the MenuBody entries of a self-help menu.
 */
package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.MenuBody;

import java.io.Serializable;
import java.util.List;

@Keep
public class SelfHelpResp implements Serializable {
    public boolean showHelp;
    public List<MenuBody> menu;
    
}
