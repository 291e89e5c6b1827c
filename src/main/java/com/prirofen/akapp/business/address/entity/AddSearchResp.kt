/*
 * Holds the addresses of a search response; addrs may be null.
 */
package com.prirofen.akapp.business.address.entity

import androidx.annotation.Keep
import com.prirofen.akapp.api.entity.Address

@Keep
data class AddSearchResp(
        var addrs: List<Address>?
)
