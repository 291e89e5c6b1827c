/*
 * Serializable holder for a template's name, hashcode, content and app version.
 * CacheManager.toCacheModel first checks it with ValidateModelUtils.isValid. It then copies the
 * name, hashcode and app version into a CacheDoricJSModel and takes the content from a separate
 * source string rather than from this class.
 */
package com.prirofen.doriccache.model;

import java.io.Serializable;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class DoricJsModel implements Serializable {

    private String name;
    private String hashcode;

    private String content;
    private String appVersion;

    public DoricJsModel() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public String getName() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return name;
    }

    /**
     * Stores the argument as the name, which toCacheModel copies into the cache model and so into
     * the cache file name.
     */
    public void setName(String json) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.name = json;
    }

    /**
     * The hashcode is copied unchanged into the cache model and is what getCachedHashcode later
     * returns.
     */
    public String getHashcode() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return hashcode;
    }

    public void setHashcode(String hashcode) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.hashcode = hashcode;
    }

    public String getContent() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return content;
    }

    public void setContent(String content) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.content = content;
    }

    public String getAppVersion() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.appVersion = appVersion;
    }

    /**
     * Prints all four fields, including the full content.
     */
    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "CacheDoricJSModel{" +
               "name='" + name + '\'' +
               ", hashcode='" + hashcode + '\'' +
               ", content='" + content + '\'' +
               ", appVersion='" + appVersion + '\'' +
               '}';
    }
}
