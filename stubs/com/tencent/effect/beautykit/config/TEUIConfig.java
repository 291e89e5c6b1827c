// Stand-in for the Tencent Effect beauty kit (com.tencent.effect), a GPU beauty renderer no registry
// serves: the beauty panel's look.
package com.tencent.effect.beautykit.config;

public class TEUIConfig {
    private static final TEUIConfig INSTANCE = new TEUIConfig();

    public int panelBackgroundColor;

    public static TEUIConfig getInstance() {
        return INSTANCE;
    }
}
