/*
 * Declares a class whose only member is an empty companion object.
 */
package com.prirofen.akapp.helper

class CartHelper {

    companion object {
    }

}
