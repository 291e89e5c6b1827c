/*
 * Declares an empty singleton object with no members.
 */
package com.prirofen.akapp.common

object IntentExtra
