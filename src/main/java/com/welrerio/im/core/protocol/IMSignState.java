/*
 * Sign-in state codes: 0 signed out, 1 signing, 2 signed; IntDef lets source checks flag any other
 * int.
 */
package com.welrerio.im.core.protocol;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({IMSignState.SignOut, IMSignState.Signing, IMSignState.Signed})
@Retention(RetentionPolicy.SOURCE)
public @interface IMSignState {
    int SignOut = 0;
    int Signing = 1;
    int Signed = 2;
}
