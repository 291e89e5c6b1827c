package com.github.galnobex.ubtservice.spm.definition;

import java.util.Map;
import java.util.UUID;

/**
 * The SPM values of a page: its SPM code, the tab it shows, the extras sent with each of its
 * events and the id of the current page view (pvid), renewed on each page view.
 */
public class SPMParams {
    private String spm;
    private String tab_id;
    private Map<String, Object> main_extra;
    private String pvid = UUID.randomUUID().toString();
    private boolean SPMAutoTrack = true;

    public String getSpm() {
        return spm;
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }

    public String getTab_id() {
        return tab_id;
    }

    public Map<String, Object> getMain_extra() {
        return main_extra;
    }

    public void setMain_extra(Map<String, Object> main_extra) {
        this.main_extra = main_extra;
    }

    public String getPvid() {
        return pvid;
    }

    public void refreshPvid() {
        pvid = UUID.randomUUID().toString();
    }

    public boolean isSPMAutoTrack() {
        return SPMAutoTrack;
    }

    public static class Builder {
        private final SPMParams params = new SPMParams();

        public Builder setTab_id(String tabId) {
            params.tab_id = tabId;
            return this;
        }

        public Builder setMain_extra(Map<String, Object> mainExtra) {
            params.main_extra = mainExtra;
            return this;
        }

        public SPMParams build() {
            return params;
        }
    }
}
