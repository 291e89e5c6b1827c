/*
 * Callback taking an environment type tagged with MXEnv, plus its name.
 */
package com.bridalix.arch.gateway.protocol

interface OnEnvChangedListener {
    fun OnEnvChanged(@MXEnv envType: Int, envName: String)
}
