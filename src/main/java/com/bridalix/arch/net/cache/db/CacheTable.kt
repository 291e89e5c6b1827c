/*
 * ObjectBox row holding one cached response: generated id, JSON body, write time in milliseconds,
 * unique key.
 */
package com.bridalix.arch.net.cache.db

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique

@Entity
class CacheTable {
    @Id
    var id : Long = 0
    var body: String? = null
    var time: Long = 0
    @Unique
    var key : String = ""
}
