package com.lorranor.live.sdk.business.event;

/**
 * Carries no data; its arrival is the message.
 */
public class LiveDeleteCountEvent {
}
