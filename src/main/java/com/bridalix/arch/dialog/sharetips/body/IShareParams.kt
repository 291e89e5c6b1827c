/*
 * A marker interface with no members, implemented by each share-tip parameter class here.
 */
package com.bridalix.arch.dialog.sharetips.body

interface IShareParams {
}
