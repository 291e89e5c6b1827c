package com.lorranor.live.sdk.stream.pull;

/**
 * Posted when a replay opens, so an open live room closes.
 */
public class LiveRoomFinishEvent {
}
