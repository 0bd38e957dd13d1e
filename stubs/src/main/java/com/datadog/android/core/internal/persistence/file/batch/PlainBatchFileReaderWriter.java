// Stand-in for the Datadog Android SDK 1.x class
// com.datadog.android.core.internal.persistence.file.batch.PlainBatchFileReaderWriter (not served by
// any registry). It keeps telemetry local: f(file, append, bytes) writes the bytes to a file on this
// device and reports whether that worked.
package com.datadog.android.core.internal.persistence.file.batch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PlainBatchFileReaderWriter {

    /** Writes {@code data} to {@code file}, appending when {@code append} is true. */
    public boolean f(File file, boolean append, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
            return true;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }
}
