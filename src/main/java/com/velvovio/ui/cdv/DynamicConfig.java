/*
 * Holds display options as package-private fields that CountdownView reads directly; outside the
 * package they are set only through Builder. The defaults show hours, minutes and seconds joined
 * by ":", such as 01:02:03, with days and milliseconds off. Null colours and sizes mean no span is
 * added, so the view's own text style applies.
 */
package com.velvovio.ui.cdv;

/**
 * How a {@link CountdownView} shows the time: which units, their suffixes, sizes and colours.
 */
public class DynamicConfig {
    /**
     * When false, days are folded into the hours field.
     */
    boolean showDay;
    boolean showHour = true;
    boolean showMinute = true;
    boolean showSecond = true;
    boolean showMillisecond;
    /**
     * Takes effect only while hours are shown; days then go into hours even if showDay is true.
     */
    boolean convertDaysToHours;
    String suffixDay = ":";
    String suffixHour = ":";
    String suffixMinute = ":";
    /**
     * Empty by default, so nothing follows the seconds; append skips both empty and null suffixes.
     */
    String suffixSecond = "";
    int suffixGravity;
    /**
     * Boxed so that null can mean unset.
     */
    Integer timeTextColor;
    Float timeTextSize;
    Integer suffixTextColor;
    Float suffixTextSize;

    public static class Builder {
        /**
         * Every setter writes into this one instance and returns the builder for chaining.
         */
        private final DynamicConfig config = new DynamicConfig();

        public Builder setShowDay(boolean show) {
            config.showDay = show;
            return this;
        }

        public Builder setShowHour(boolean show) {
            config.showHour = show;
            return this;
        }

        public Builder setShowMinute(boolean show) {
            config.showMinute = show;
            return this;
        }

        public Builder setShowSecond(boolean show) {
            config.showSecond = show;
            return this;
        }

        public Builder setShowMillisecond(boolean show) {
            config.showMillisecond = show;
            return this;
        }

        /** Counts the days into the hours instead of showing them apart. */
        public Builder setConvertDaysToHours(boolean convert) {
            config.convertDaysToHours = convert;
            return this;
        }

        public Builder setSuffixDay(String suffix) {
            config.suffixDay = suffix;
            return this;
        }

        public Builder setSuffixHour(String suffix) {
            config.suffixHour = suffix;
            return this;
        }

        public Builder setSuffixMinute(String suffix) {
            config.suffixMinute = suffix;
            return this;
        }

        public Builder setSuffixSecond(String suffix) {
            config.suffixSecond = suffix;
            return this;
        }

        /** Where a suffix sits beside its number: 0 top, 1 centre, 2 bottom. */
        public Builder setSuffixGravity(int gravity) {
            config.suffixGravity = gravity;
            return this;
        }

        public Builder setTimeTextColor(int color) {
            config.timeTextColor = color;
            return this;
        }

        /** In sp. */
        public Builder setTimeTextSize(float size) {
            config.timeTextSize = size;
            return this;
        }

        public Builder setSuffixTextColor(int color) {
            config.suffixTextColor = color;
            return this;
        }

        /** In sp. */
        public Builder setSuffixTextSize(float size) {
            config.suffixTextSize = size;
            return this;
        }

        /**
         * Returns that same instance, not a copy, so setters called afterwards still change it.
         */
        public DynamicConfig build() {
            return config;
        }
    }
}
