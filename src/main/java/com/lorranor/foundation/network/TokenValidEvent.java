package com.lorranor.foundation.network;

/**
 * Posted when the user's token is no longer valid, so the app asks for a login.
 */
public class TokenValidEvent {
}
