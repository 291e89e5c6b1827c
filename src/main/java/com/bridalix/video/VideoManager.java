/*
 * Declares an empty public class that has no members or behavior.
 */
package com.bridalix.video;

public class VideoManager {
}
