package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's after-sale orders.
 */
@Keep
public class ASOrdersRes implements Serializable {
    public List<RespAsOrderCardInfo> list;
}
