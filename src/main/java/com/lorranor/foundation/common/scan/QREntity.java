package com.lorranor.foundation.common.scan;

import com.lorranor.foundation.util.NonProguard;

/**
 * Has no fields or methods, and is marked NonProguard.
 */
@NonProguard
public class QREntity
{
}
