/*
 * Plain logout result holder: an integer flag and reason text.
 */
package com.prirofen.akapp.business.login.entity;

import androidx.annotation.Keep;

@Keep
public class LogoutStatus {

    public int logoutFlag;
    public String reason;
}
