/*
 * Connection state codes 0 to 4, from disconnected through disconnecting, connecting and connected
 * to network unavailable; IntDef limits annotated ints to these at source level only.
 */
package com.welrerio.im.core.protocol;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({IMState.Disconnected, IMState.Disconnecting, IMState.Connecting, IMState.Connected, IMState.NetworkUnAvailable})
public @interface IMState {
    int Disconnected = 0;

    int Disconnecting = 1;

    int Connecting = 2;

    int Connected = 3;

    int NetworkUnAvailable = 4;

}
