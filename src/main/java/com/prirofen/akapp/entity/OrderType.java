/*
 * Annotation with no elements; with no @Retention it keeps default class retention, so runtime
 * reflection cannot see it.
 */
package com.prirofen.akapp.entity;

public @interface OrderType {
}
