/*
 * Wrapper holding FollowsOptionEntity items; the list starts as an empty ArrayList, so it is never
 * initially null.
 */
package com.lorranor.business.live.net.entity;

import com.lorranor.foundation.util.NonProguard;

import java.util.ArrayList;
import java.util.List;

@NonProguard
public class FollowsOptionsEntity {

    public List<FollowsOptionEntity> list = new ArrayList<>();

}
