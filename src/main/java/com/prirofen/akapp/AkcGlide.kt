/*
 * Declares the app's Glide module with no overrides, so Glide's annotation processing registers
 * default configuration.
 */
package com.prirofen.akapp

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class AkcGlide: AppGlideModule(){}
