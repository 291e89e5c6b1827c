package com.bridalix.arch.io;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.arch.io.stream.MXOutputStream;

import java.io.InputStream;

/**
 * A file the app reads or writes: a plain file (MXFile) or a content uri (MXUriFile).
 */
public interface IMXFile {

    @NonNull
    String getName();

    long length();

    boolean exists();

    /** The extension without the dot, or null when the name has none and the type tells none. */
    @Nullable
    String getExtension();

    @NonNull
    MXMimeType getMimeType();

    /** The file's mime type, or the given one when it can't be told. */
    @NonNull
    MXMimeType getMimeType(@NonNull MXMimeType defaultType);

    @Nullable
    InputStream inputStream();

    @Nullable
    MXOutputStream outputStream();
}
