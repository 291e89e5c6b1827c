package com.welrerio.log.report.protocol;

import java.io.File;

/**
 * A file or folder added to the uploaded log zip, under the folder base.
 */
public class ExtFile {
    private final File file;
    private final String base;

    public ExtFile(File file, String base) {
        this.file = file;
        this.base = base;
    }

    public File getFile() {
        return file;
    }

    public String getBase() {
        return base;
    }
}
