/*
 * Gives a mutable list of AKCLabelLocation its own interface type, adding no members.
 */
package com.bridalix.akc.tagv

interface AKCLabelLocationList : MutableList<AKCLabelLocation>
