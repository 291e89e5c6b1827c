/*
 * Serializable class with no fields or methods of its own.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class TeamPicture implements Serializable {
}
