package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Asks for the customer service staff configuration.
 */
@Keep
public class StaffServerConfigReq implements Serializable {
}
