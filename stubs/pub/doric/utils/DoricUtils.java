// Stand-in for Doric (pub.doric), a JavaScript UI engine no registry serves; there is no JS engine
// behind it,: unit conversion.
package pub.doric.utils;

import android.content.res.Resources;

public final class DoricUtils {
    private DoricUtils() {
    }

    public static float px2dp(int pxValue) {
        return pxValue / Resources.getSystem().getDisplayMetrics().density;
    }
}
