/*
 * Declares an empty class visible only within its module.
 */
package com.github.galnobex.utils.kt

internal class LoggerResponseDTO
