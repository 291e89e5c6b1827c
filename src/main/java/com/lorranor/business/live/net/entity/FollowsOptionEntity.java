/*
 * Empty element type for the follow-options list, declaring no fields at all.
 */
package com.lorranor.business.live.net.entity;

import com.lorranor.foundation.util.NonProguard;

@NonProguard
public class FollowsOptionEntity {

}
