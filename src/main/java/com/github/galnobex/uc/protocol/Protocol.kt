/*
 * Holds the shared constants: the module name, a basic-URL key, and the three intent actions that
 * intentAccept matches.
 */
package com.github.galnobex.uc.protocol

const val MODULE_NAME = "UserCenter"

const val KEY_UC_BASIC_URL = "uc_basic_url"

const val ACTION_KEY_ON_LOGIN_SUCCESS = "ACTION_KEY_ON_LOGIN_SUCCESS"

const val ACTION_KEY_ON_LOGOUT = "ACTION_KEY_ON_LOGOUT"

const val ACTION_KEY_ON_USER_REFRESH = "ACTION_KEY_ON_USER_REFRESH"
