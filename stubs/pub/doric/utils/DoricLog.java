// Stand-in for Doric (pub.doric), a JavaScript UI engine no registry serves; there is no JS engine
// behind it,: its error log, into the system log.
package pub.doric.utils;

import android.util.Log;

public final class DoricLog {
    private DoricLog() {
    }

    public static void e(String message) {
        Log.e("Doric", message);
    }
}
