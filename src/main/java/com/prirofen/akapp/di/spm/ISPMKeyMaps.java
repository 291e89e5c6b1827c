/*
 * Empty marker interface that declares no constants or methods.
 */
package com.prirofen.akapp.di.spm;

public interface ISPMKeyMaps {
}
