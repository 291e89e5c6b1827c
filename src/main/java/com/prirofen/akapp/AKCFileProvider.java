/*
 * Subclasses the AndroidX FileProvider without changes, giving the app a provider class of its
 * own.
 */
package com.prirofen.akapp;

import androidx.core.content.FileProvider;

public class AKCFileProvider extends FileProvider {
}
