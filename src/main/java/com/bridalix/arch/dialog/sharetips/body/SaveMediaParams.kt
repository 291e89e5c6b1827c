/*
 * Another implementation of IShareParams with no fields or behaviour of its own.
 */
package com.bridalix.arch.dialog.sharetips.body

class SaveMediaParams :IShareParams {
}
