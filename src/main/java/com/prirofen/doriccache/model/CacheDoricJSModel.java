/*
 * Serializable holder for one cached template: its name, which CacheManager also uses as the file
 * name, its hashcode, its JS content and the app version. CacheManager writes each instance whole
 * with ObjectOutputStream and reads it back with ObjectInputStream. No serialVersionUID is
 * declared, so Java derives one from the class shape. Changing the fields can therefore make
 * stored files fail to load, and readModel then rebuilds them from assets.
 */
package com.prirofen.doriccache.model;

import java.io.Serializable;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class CacheDoricJSModel implements Serializable {

    private String name;
    private String hashcode;

    private String content;
    private String appVersion;

    public CacheDoricJSModel() {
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
     * Stores the argument as the template name, which saveModel uses as the private file name.
     */
    public void setName(String json) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.name = json;
    }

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
     * Includes the full content, so the result can be as long as the whole JS file.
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
