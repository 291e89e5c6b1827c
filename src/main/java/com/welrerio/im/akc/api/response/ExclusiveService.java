/*
 * An exclusive-service section: a title and a list of ServiceList entries, each holding link URL,
 * name, type and sysType as strings.
 */
package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ExclusiveService implements Serializable {
    public String title;

    public List<ServiceList> serviceList;

    public static class ServiceList implements Serializable {
        public String linkUrl;
        public String serviceName;
        public String type;
        // 系统类型
        public String sysType;
    }

}
