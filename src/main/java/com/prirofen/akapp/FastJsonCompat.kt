/*
 * Declares an empty class with no members or behavior.
 */
package com.prirofen.akapp

class FastJsonCompat {
}
