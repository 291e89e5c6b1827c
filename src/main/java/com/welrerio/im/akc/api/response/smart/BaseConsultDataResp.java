package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The consult dialog's set-up: its title and footer, and either one default tab or the tabs to
 * pick from, each with its head rows, footer and the text shown when it lists nothing.
 */
@Keep
public class BaseConsultDataResp implements Serializable {
    public String modelTitle;
    public ModelFooterDTO modelFooter;
    public DefaultTabDTO defaultTab;
    public List<TabsDTO> tabs;

    @Keep
    public static class ButtonDTO implements Serializable {
        public String text;
        public String click;
    }

    @Keep
    public static class ModelFooterDTO implements Serializable {
        public String text;
        public ButtonDTO button;
    }

    @Keep
    public static class TabHeaderDTO implements Serializable {
        public String title;
        public String text;
        public String hint;
        public String imageUrl;
        public ButtonDTO button;
    }

    @Keep
    public static class TabFooterDTO implements Serializable {
        public String contentLeft;
        public String contentRight;
        public String click;
    }

    @Keep
    public static class DefaultTabDTO implements Serializable {
        public Long tabId;
        public ArrayList<TabHeaderDTO> tabHeader;
        public TabFooterDTO tabFooter;
        public String emptyHint;
    }

    @Keep
    public static class TabsDTO extends DefaultTabDTO {
        public String tabName;
        public boolean active;
    }
}
