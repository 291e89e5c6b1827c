/*
 * Holds no fields or methods, so instances carry no data.
 */
package com.prirofen.akapp.api.entity;

public class SubAccountInfo {
}
