package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Changes a product's specification.
 */
@Keep
public class UpdateSpecificationReq implements Serializable {
}
