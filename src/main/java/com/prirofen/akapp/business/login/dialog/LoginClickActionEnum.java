/*
 * Declares an empty annotation type with no members or retention settings.
 */
package com.prirofen.akapp.business.login.dialog;

public @interface LoginClickActionEnum {
}
