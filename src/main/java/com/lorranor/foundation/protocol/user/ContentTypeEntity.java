/*
 * Empty entity class marked NonProguard that declares no fields or methods.
 */
package com.lorranor.foundation.protocol.user;

import com.lorranor.foundation.util.NonProguard;

@NonProguard
public class ContentTypeEntity {

}
