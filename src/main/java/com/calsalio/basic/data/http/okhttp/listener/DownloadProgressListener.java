/*
 * Callbacks of one download: start, byte counts with a done flag, failure, and the saved path.
 */
package com.calsalio.basic.data.http.okhttp.listener;

/**
 * Progress of a file download.
 */
public interface DownloadProgressListener {
    void onStart();

    void update(long bytesRead, long contentLength, boolean done);

    void onFailed(Throwable throwable);

    void onComplete(String path);
}
