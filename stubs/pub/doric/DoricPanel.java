// Stand-in for Doric (pub.doric), a JavaScript UI engine no registry serves; there is no JS engine
// behind it, so the panel stays empty; config() gives it a context for the script.
package pub.doric;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DoricPanel extends FrameLayout {
    private DoricContext doricContext;

    public DoricPanel(Context context) {
        super(context);
    }

    public DoricPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void config(String script, String source) {
        doricContext = new DoricContext(script, source);
    }

    public DoricContext getDoricContext() {
        return doricContext;
    }
}
