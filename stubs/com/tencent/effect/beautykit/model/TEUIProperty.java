// Stand-in for the Tencent Effect beauty kit (com.tencent.effect), a GPU beauty renderer no registry
// serves: one item of the beauty panel, and the effect parameter it sets.
package com.tencent.effect.beautykit.model;

public class TEUIProperty {
    public static class TESDKParam {
    }
}
