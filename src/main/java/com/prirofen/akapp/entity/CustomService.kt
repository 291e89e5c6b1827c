/*
 * Plain data holder pairing a group id with its group name.
 */
package com.prirofen.akapp.entity

data class CustomService(
        var groupId: String,
        var groupName: String) {
    companion object
}
