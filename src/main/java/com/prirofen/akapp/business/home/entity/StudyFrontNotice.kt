/*
 * Holds a notice's title, message, type and studytourId, and compares and hashes it over all four
 * fields.
 */
package com.prirofen.akapp.business.home.entity

class StudyFrontNotice {
    /**
     * Only studytourId can be read from outside the class. The other three fields are private and
     * surface only through equals, hashCode and toString.
     */
    private var noticeMessage : String? = null
    var studytourId : String? = null
        private set
    private var noticeTitle : String? = null
    private var noticeType : Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StudyFrontNotice) return false

        if (noticeTitle != other.noticeTitle) return false
        if (noticeMessage != other.noticeMessage) return false
        if (studytourId != other.studytourId) return false
        if (noticeType != other.noticeType) return false

        return true
    }

    /**
     * Null fields hash to 0 through Kotlin's nullable hashCode, so a notice with all four fields
     * null hashes to 0. Equal notices hash alike because equals and hashCode use the same fields.
     */
    override fun hashCode(): Int {
        var result = noticeTitle.hashCode()
        result = 31 * result + noticeMessage.hashCode()
        result = 31 * result + studytourId.hashCode()
        result = 31 * result + noticeType.hashCode()
        return result
    }

    override fun toString(): String {
        return "StudyFrontNotice(noticeTitle=$noticeTitle, noticeMessage=$noticeMessage, studytourId=$studytourId, noticeType=$noticeType)"
    }
}
