package com.prirofen.akapp;

/**
 * Has no members, so nothing can be read from this class.
 */
public class BR {
}
