/*
 * Marker type for the alert parameter holders; it declares no members.
 */
package com.bridalix.arch.dialog.lightAlert.body

interface IAlertParams
