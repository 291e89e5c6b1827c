/*
 * Subclasses the AndroidX FileProvider and adds no behavior of its own.
 */
package com.bridalix.arch.hybrid.fileprovider;

import androidx.core.content.FileProvider;

public class MXHybridFileProvider extends FileProvider {

}
