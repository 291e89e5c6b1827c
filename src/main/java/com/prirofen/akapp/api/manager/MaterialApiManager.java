package com.prirofen.akapp.api.manager;

/**
 * Declares no members, so there is no behaviour here to keep in step.
 */
public class MaterialApiManager {
}
