package com.prirofen.lib.hybrid;

import android.os.Bundle;

/**
 * The container's default web screen: HybridActivity, whose subclasses adjust the web page's
 * arguments in setupArguments before its fragment opens.
 */
public class AKCDefaultWebActivity extends HybridActivity {

    /** The url the screen was opened with. */
    protected String getUrl() {
        return url;
    }

    /** Opens the web fragment with these arguments; a subclass changes some, then calls this. */
    protected void setupArguments(Bundle arguments) {
        super.openWebFragment(arguments);
    }

    @Override
    protected void openWebFragment(Bundle arguments) {
        if (arguments != null) {
            setupArguments(arguments);
        }
    }
}
