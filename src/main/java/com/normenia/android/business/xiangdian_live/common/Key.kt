/*
 * Builds memory-cache key strings for one live session by adding liveNo to fixed prefixes; for
 * example, liveNo 123 gives live_replaying_123.
 */
package com.normenia.android.business.xiangdian_live.common

class Key {

    class MemCache {
        companion object {
            fun replayProgressTime(liveNo: String): String {
                return "live_replay_progress_time_$liveNo"
            }

            fun isReplaying(liveNo: String): String {
                return "live_replaying_$liveNo"
            }

            /**
             * 回放总时长
             */
            fun replayTotalDuration(liveNo: String): String {
                return "replay_total_duration_$liveNo"
            }
        }
    }
}
