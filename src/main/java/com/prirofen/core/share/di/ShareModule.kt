/*
 * Declares a Dagger module with no provider methods or bindings.
 */
package com.prirofen.core.share.di

import dagger.Module

@Module
class ShareModule {
}
