/*
 * Declares a public class with no members or constructor parameters.
 */
package com.github.galnobex.utils.kt

class LoggerOptions
