/*
 * Namespace of nested classes named after bridge areas, none with fields or methods, serving only
 * as names; ui further nests title and loading.
 */
package com.prirofen.lib.hybrid;

public class JSAction {
    /**
     * 页面
     */
    public static class page {

    }

    public static class location {

    }

    public static class ui {
        public static class title {

        }

        public static class loading {

        }
    }

    public static class share {

    }

    public static class navigationBar {

    }

    public static class media {

    }

    public static class navigator {

    }

    public static class info {

    }

    public static class statusBar {

    }

    public static class ubt {

    }

    public static class http {
    }

}
