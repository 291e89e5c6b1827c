package com.fenvadex.network;

/**
 * Holds the registered {@link ITheia} and logs through it while it is enabled.
 */
public class TheiaManager {
    private static final TheiaManager instance = new TheiaManager();
    private ITheia theia;

    public static TheiaManager getInstance() {
        return instance;
    }

    public void setTheia(ITheia theia) {
        this.theia = theia;
    }

    public void log(String tag, Object... objects) {
        if (theia != null && theia.isEnabled()) {
            theia.log(tag, objects);
        }
    }
}
