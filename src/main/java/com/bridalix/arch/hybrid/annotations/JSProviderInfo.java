package com.bridalix.arch.hybrid.annotations;

/**
 * A JS namespace's provider: the class that handles it, and the priority by which a registration
 * keeps or gives up a namespace another bridge also registers.
 */
public class JSProviderInfo {
    private String target;
    private int priority;

    public String getTarget() {
        return target;
    }

    public JSProviderInfo setTarget(String target) {
        this.target = target;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public JSProviderInfo setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
