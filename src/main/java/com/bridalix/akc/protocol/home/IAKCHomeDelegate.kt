/*
 * Marker interface with no members; IAkcHome.setDelegate takes an instance of it, or null.
 */
package com.bridalix.akc.protocol.home

interface IAKCHomeDelegate
