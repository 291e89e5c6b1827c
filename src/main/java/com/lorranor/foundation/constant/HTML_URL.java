/*
 * Declares a constant holder class whose body has no members.
 */
package com.lorranor.foundation.constant;

public class HTML_URL {
}
