/*
 * Base path put in front of each UBT endpoint route.
 */
package com.github.galnobex.ubt.net

const val UBT_API_BASE_PATH = "/ubt/api"
