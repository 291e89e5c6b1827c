/*
 * Holds one view's tracking values, and it can only be filled through the nested Builder. Each
 * Builder setter writes straight into a single bean and returns the builder for chaining. build()
 * returns that same bean, so builder calls made after build() still change a bean already handed
 * out. Fields that are never set keep Java defaults: null for the strings, map and miOffset, and
 * false for the flags.
 */
package com.github.galnobex.ubtservice.spm.definition;

import java.util.Map;

/**
 * The SPM values of one view, which the tracking tags on the view (ISPMKeyMap): its SPM code, its
 * position (mi), its extras, and whether its events trace up to its parents.
 */
public class SPMViewBean {
    private String spm;
    private String mi;
    private boolean needMi;
    /**
     * An Integer rather than an int, so null means setSPMPosition was never called.
     */
    private Integer miOffset;
    private Map<String, Object> extra;
    private boolean extraTbp;
    /**
     * Starts true, so tracing to the parents stays on unless setNeedUpTrace(false) is called.
     */
    private boolean needUpTrace = true;
    private boolean needZhuge;
    private String scope;

    public String getSpm() {
        return spm;
    }

    public String getMi() {
        return mi;
    }

    public boolean isNeedMi() {
        return needMi;
    }

    public Integer getMiOffset() {
        return miOffset;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public boolean isExtraTbp() {
        return extraTbp;
    }

    public boolean isNeedUpTrace() {
        return needUpTrace;
    }

    public boolean isNeedZhuge() {
        return needZhuge;
    }

    public String getScope() {
        return scope;
    }

    /**
     * Only a view with an SPM code is traced.
     */
    public boolean isNeedSPMTrace() {
        // The code is not trimmed, so a code made only of spaces still counts as set.
        return spm != null && !spm.isEmpty();
    }

    public static class Builder {
        private final SPMViewBean bean = new SPMViewBean();

        public Builder setSPM(String spm) {
            bean.spm = spm;
            return this;
        }

        public Builder setMI(String mi) {
            bean.mi = mi;
            return this;
        }

        public Builder setNeedMi(boolean needMi) {
            bean.needMi = needMi;
            return this;
        }

        /**
         * Fills miOffset, the numeric position; the string mi is set separately by setMI.
         */
        public Builder setSPMPosition(int position) {
            bean.miOffset = position;
            return this;
        }

        public Builder setExtra(Map<String, Object> extra) {
            bean.extra = extra;
            return this;
        }

        public Builder setExtraTbp(boolean extraTbp) {
            bean.extraTbp = extraTbp;
            return this;
        }

        public Builder setNeedUpTrace(boolean needUpTrace) {
            bean.needUpTrace = needUpTrace;
            return this;
        }

        public Builder setNeedZhuge(boolean needZhuge) {
            bean.needZhuge = needZhuge;
            return this;
        }

        public SPMViewBean build() {
            // Returns the builder's own bean, so one builder yields one shared instance however
            // often build() is called.
            return bean;
        }
    }
}
