/*
 * A label with its code and name, both defaulting to empty; the nested type holds a parsed list
 * under memberTagList.
 */
package com.lorranor.foundation.protocol.user;

import com.lorranor.foundation.util.NonProguard;

import java.util.ArrayList;
import java.util.List;

@NonProguard
public class UserLabelListItemEntity {

    public String tagCode = "";
    public String tagName = "";

    @NonProguard
    public static class UserLabelListEntity {

        public List<UserLabelListItemEntity> memberTagList = new ArrayList<>();
    }
}
