/*
 * Declares an interface that has no members at all yet.
 */
package com.lorranor.business.live.sdk.service

interface SSLiveUserService {
}
