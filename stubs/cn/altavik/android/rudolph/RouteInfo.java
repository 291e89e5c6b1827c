// Stand-in for the Rudolph router library (cn.altavik.android.rudolph), written from its callers.
package cn.altavik.android.rudolph;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** One entry of a route table: a path, what it leads to, and the typed extras it takes. */
public class RouteInfo {
    private final RouteType routeType;
    private final String url;
    private final String targetName;
    private Class<?> target;
    private final Map<String, Type> extras;

    private RouteInfo(Builder builder) {
        routeType = builder.routeType;
        url = builder.url;
        target = builder.target;
        targetName = builder.targetName;
        extras = Collections.unmodifiableMap(new LinkedHashMap<>(builder.extras));
    }

    public RouteType getRouteType() {
        return routeType;
    }

    public String getUrl() {
        return url;
    }

    /** The target class; a table that names it by string loads it on first use (null if absent). */
    public synchronized Class<?> getTarget() {
        if (target == null && targetName != null) {
            try {
                target = Class.forName(targetName);
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
        return target;
    }

    /** The extras' names and types, in the order the table declares them (a METHOD's parameters). */
    public Map<String, Type> getExtras() {
        return extras;
    }

    public static class Builder {
        private RouteType routeType;
        private String url;
        private Class<?> target;
        private String targetName;
        private final Map<String, Type> extras = new LinkedHashMap<>();

        public Builder routeType(RouteType routeType) {
            this.routeType = routeType;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder targetClass(Class<?> target) {
            this.target = target;
            return this;
        }

        /** The target by class name, for tables that can't see the class. */
        public Builder target(String className) {
            this.targetName = className;
            return this;
        }

        /**
         * A typed extra. An extra marked json (base64 too if so marked) travels as the encoded
         * string that the target's binder decodes, so the bundle holds it as a String.
         */
        public Builder extra(String name, Type type, boolean base64, boolean json) {
            extras.put(name, json ? String.class : type);
            return this;
        }

        /** A typed extra whose type is given by name: "int" or a class name. */
        public Builder extra(String name, String typeName) {
            Type type = int.class;
            if (!"int".equals(typeName)) {
                try {
                    type = Class.forName(typeName);
                } catch (ClassNotFoundException e) {
                    type = String.class;
                }
            }
            extras.put(name, type);
            return this;
        }

        public RouteInfo build() {
            return new RouteInfo(this);
        }
    }
}
