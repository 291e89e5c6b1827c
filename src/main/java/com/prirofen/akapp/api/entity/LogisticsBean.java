/*
 * Serves only as a holder for the nested Logistics type; the outer class has no fields or methods.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class LogisticsBean implements Serializable {

    /** A logistics company of the picker, and whether it is the one picked. */
    public static class Logistics implements Serializable {
        /**
         * The nested class shares its simple name with the top-level Logistics of this package, so
         * other code must write LogisticsBean.Logistics to reach it; selected defaults to false,
         * so a new entry starts unpicked.
         */
        private String company_name;
        private boolean selected;

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
