/*
 * Dagger Factory for FileDownloadController: get() delegates to the static provideInstance(),
 * which builds a new controller with the no-argument constructor on each call and never returns a
 * cached one.
 */
package com.github.galnobex.net.file;

import dagger.internal.Factory;

public final class FileDownloadController_Factory implements Factory<FileDownloadController> {
    private static final FileDownloadController_Factory INSTANCE = new FileDownloadController_Factory();

    @Override
    public FileDownloadController get() {
        return provideInstance();
    }

    public static FileDownloadController provideInstance() {
        return new FileDownloadController();
    }

}
