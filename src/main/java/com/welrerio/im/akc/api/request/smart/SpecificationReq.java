package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Asks for a product's specifications.
 */
@Keep
public class SpecificationReq implements Serializable {
}
