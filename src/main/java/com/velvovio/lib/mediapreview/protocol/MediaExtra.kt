/*
 * An empty singleton object that declares no members.
 */
package com.velvovio.lib.mediapreview.protocol

object MediaExtra
