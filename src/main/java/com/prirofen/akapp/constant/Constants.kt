/*
 * Declares Constants, a singleton object that holds no members.
 */
package com.prirofen.akapp.constant

object Constants
