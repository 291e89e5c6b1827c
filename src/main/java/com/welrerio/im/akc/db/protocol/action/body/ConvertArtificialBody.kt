/*
 * Carries the fields of a convert-artificial action body: tip text, entrance, group id and
 * merchant code.
 */
package com.welrerio.im.akc.db.protocol.action.body

import com.welrerio.im.akc.db.protocol.message.body.IBody

class ConvertArtificialBody : IBody {
    /**
     * Always returns an empty description.
     */
    override fun getDescription() = ""

    var tipsDesc: String? = null
    /**
     * Nullable, but starts at 0 rather than null.
     */
    var entrance: Int? = 0
    var supGroupId: String? = null
    var merchantCode: String? = null
}
