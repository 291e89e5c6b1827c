// Stand-in for Doric (pub.doric), a JavaScript UI engine no registry serves; there is no JS engine
// behind it, so a context only keeps its script, size and nav bar, and renders nothing.
package pub.doric;

import pub.doric.navbar.BaseDoricNavBar;

public class DoricContext {
    private final String script;
    private final String source;
    private float width;
    private float height;
    private BaseDoricNavBar navBar;

    DoricContext(String script, String source) {
        this.script = script;
        this.source = source;
    }

    public void init(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setDoricNavBar(BaseDoricNavBar navBar) {
        this.navBar = navBar;
    }
}
