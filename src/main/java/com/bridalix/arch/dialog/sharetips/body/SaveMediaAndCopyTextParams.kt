/*
 * An implementation of IShareParams that carries no fields or behaviour of its own.
 */
package com.bridalix.arch.dialog.sharetips.body

class SaveMediaAndCopyTextParams :IShareParams {
}
