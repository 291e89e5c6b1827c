// Stand-in for Doric (pub.doric), a JavaScript UI engine no registry serves; there is no JS engine
// behind it, so the nav bar a page would fill is an empty row.
package pub.doric.navbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BaseDoricNavBar extends LinearLayout {
    public BaseDoricNavBar(Context context) {
        super(context);
    }

    public BaseDoricNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
