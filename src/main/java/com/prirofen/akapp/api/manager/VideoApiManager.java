/*
 * Declares an empty class with no members.
 */
package com.prirofen.akapp.api.manager;

public class VideoApiManager {
}
