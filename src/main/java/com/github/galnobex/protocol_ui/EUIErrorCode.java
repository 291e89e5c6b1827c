/*
 * Integer UI error codes: unknown permission, transform failure, missing file.
 */
package com.github.galnobex.protocol_ui;

public @interface EUIErrorCode {
    int PERMISSION_UNKNOWN_CODE = 2301;
    int TRANSFORM_ERROR_CODE = 2302;
    int FILE_NOT_FOUND_CODE = 2303;

}
