// Stand-in for the PLDroid player (com.pili.pldroid.player), a native video decoder no registry serves: one of its listeners.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
