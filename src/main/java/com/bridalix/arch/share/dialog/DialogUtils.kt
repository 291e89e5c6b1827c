/*
 * Declares a singleton object that has no members.
 */
package com.bridalix.arch.share.dialog

object DialogUtils {

}
