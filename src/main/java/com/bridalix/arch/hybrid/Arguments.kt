/*
 * Declares an empty singleton object named Arguments with no members.
 */
package com.bridalix.arch.hybrid

object Arguments
