/*
 * Holds an address list with its change count, compared and hashed by both fields.
 */
package com.prirofen.akapp.business.address.entity

import com.prirofen.akapp.api.entity.Address
import com.welrerio.common.entity.AddressChangeCount

class AddressListResult {
    /**
     * Both lateinit fields throw if read before being set, and equals, hashCode and toString all
     * read them.
     */
    lateinit var addrs: List<Address>
    lateinit var count: AddressChangeCount

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressListResult) return false
        if (addrs != other.addrs) return false
        if (count != other.count) return false
        return true
    }

    /**
     * Combines addrs hash times 31 plus count hash, using the same fields equals compares.
     */
    override fun hashCode(): Int = addrs.hashCode() * 31 + count.hashCode()

    override fun toString(): String = "AddressListResult(addrs=$addrs, count=$count)"
}
