/*
 * Empty marker annotation that PageData puts on its type values.
 */
package com.welrerio.lib.pagescroller;

public @interface PageDataType {
}
