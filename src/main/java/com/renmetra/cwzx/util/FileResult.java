/*
 * Holds one File, set once in the constructor, so an event can carry it; nothing checks it for
 * null.
 */
package com.renmetra.cwzx.util;

import java.io.File;

/**
 * A file made for upload, carried as an event's data.
 */
public class FileResult {

    private final File file;

    public FileResult(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
