/*
 * Unchecked exception whose constructors pass message and cause straight to RuntimeException.
 */
package unnamed

/**
 * 描述:  统一分享异常
 */
class MXShareException : RuntimeException {
    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)
}
