/*
 * Empty marker event that stopForward posts on EventBus; it carries no data.
 */
package com.prirofen.akapp.forwardfunctions

class ForwardStarted
