package com.prirofen.akapp.api.manager;

/**
 * Declares no members, so it provides no API calls.
 */
public class InviteManager {
}
