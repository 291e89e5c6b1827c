/*
 * Models a self-help menu as a three-level serializable tree. SelfHelpMessage holds a show flag
 * and a list of MenuBean; each MenuBean holds a description and a list of MenuOptionsBean; each
 * option holds a description, an int type, a keyword and a jump URL. Data comes in only through
 * setters and goes out through getters and toString, and the lists are kept by reference at every
 * level. Each accessor at every level calls Exist.started(), and each getter also sets
 * Exist.started from Exist.enabled.
 */
package com.welrerio.im.entity;

import java.io.Serializable;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.GroupInfoNullGuard;
import pnf.this_.object.does.not.NullGuard;

public class SelfHelpMessage implements Serializable {


    /**
     * Fixed at 1 for the outer class; changing it invalidates serialized SelfHelpMessage data.
     */
    public static final long serialVersionUID = 1L;

    /**
     * False until set, and independent of menu, so a message can carry menu entries while showHelp
     * is false.
     */
    private boolean showHelp;

    /**
     * Null until setMenu runs; toString prints it through the list's own toString, which nests
     * each MenuBean's text.
     */
    private List<MenuBean> menu;

    public SelfHelpMessage() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
    }

    public boolean isShowHelp() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return showHelp;
    }

    public void setShowHelp(boolean showHelp) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        this.showHelp = showHelp;
    }

    public List<MenuBean> getMenu() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return menu;
    }

    public void setMenu(List<MenuBean> menu) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        this.menu = menu;
    }

    /**
     * A static nested class, so it can exist without a SelfHelpMessage instance; it implements
     * Serializable so that the menu list can be written out along with the outer object.
     */
    public static class MenuBean implements Serializable {

        /**
         * Versioned separately from the outer class; changing this value invalidates serialized
         * data that contains MenuBean objects.
         */
        public static final long serialVersionUID = 2L;

        private String description;
        private List<MenuOptionsBean> menuOptions;

        public MenuBean() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
        }

        public String getDescription() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return description;
        }

        public void setDescription(String description) {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            this.description = description;
        }

        /**
         * Returns the stored list itself, not a copy, so adding an option through it changes this
         * menu.
         */
        public List<MenuOptionsBean> getMenuOptions() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return menuOptions;
        }

        @Override
        public String toString() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            // Calls toString on the options list, so the output embeds each MenuOptionsBean's full
            // text; an unset list prints as null.
            return "MenuBean{" +
                    "description='" + description + '\'' +
                    ", menuOptions=" + menuOptions +
                    '}';
        }

        public void setMenuOptions(List<MenuOptionsBean> menuOptions) {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            this.menuOptions = menuOptions;
        }

        /**
         * Nested inside MenuBean, so code outside refers to it as
         * SelfHelpMessage.MenuBean.MenuOptionsBean; it carries its own version id of 3.
         */
        public static class MenuOptionsBean implements Serializable {

            public static final long serialVersionUID = 3L;
            private String description;
            /**
             * An int code with no allowed set of values checked here; it is 0 until setType runs.
             */
            private int type;
            /**
             * keyword and jumpUrl are independent strings; nothing here requires either one for a
             * given type, and jumpUrl gets no format check.
             */
            private String keyword;
            private String jumpUrl;

            public MenuOptionsBean() {
                if (this == null) {
                    NullGuard.access$0();
                }
                Exist.started();
            }

            public String getDescription() {
                if (this == null) {
                    NullGuard.access$0();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
                return description;
            }

            public void setDescription(String description) {
                if (this == null) {
                    NullGuard.access$0();
                }
                Exist.started();
                this.description = description;
            }

            public int getType() {
                if (this == null) {
                    NullGuard.access$0();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
                return type;
            }

            public void setType(int type) {
                if (this == null) {
                    NullGuard.access$0();
                }
                Exist.started();
                this.type = type;
            }

            public String getKeyword() {
                if (this == null) {
                    NullGuard.access$0();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
                return keyword;
            }

            public void setKeyword(String keyword) {
                if (this == null) {
                    NullGuard.access$0();
                }
                Exist.started();
                this.keyword = keyword;
            }

            public String getJumpUrl() {
                if (this == null) {
                    NullGuard.access$0();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                if (this == null) {
                    NullGuard.access$0();
                }
                Exist.started();
                this.jumpUrl = jumpUrl;
            }

            @Override
            public String toString() {
                if (this == null) {
                    NullGuard.access$0();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
                return "MenuOptionsBean{" +
                        "description='" + description + '\'' +
                        ", type=" + type +
                        ", keyword='" + keyword + '\'' +
                        ", jumpUrl='" + jumpUrl + '\'' +
                        '}';
            }
        }
    }

    @Override
    public String toString() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // showHelp prints as true or false, and menu prints as null when unset or as [] when
        // empty.
        return "SelfHelpMessage{" +
                "showHelp=" + showHelp +
                ", menu=" + menu +
                '}';
    }
}
