/*
 * Empty entity class marked NonProguard that declares no fields or methods.
 */
package com.lorranor.foundation.network.entity;

import com.lorranor.foundation.util.NonProguard;

@NonProguard
public class CodeMessageEntity {
}
