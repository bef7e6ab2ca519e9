package com.hw.videoprocessor.util;

/** Stand-in for VideoProcessor's progress listener (the library is not served). */
public interface VideoProgressListener {
    /** @param progress 0 to 1 */
    void onProgress(float progress);
}
