/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.prirofen.akapp.interf;

public interface SettingOptionInterface {
}
