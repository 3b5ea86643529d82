package com.calsalio.basic.data.http.okhttp.listener;

/**
 * Progress of a file upload.
 */
public interface UploadProgressListener {
    void onProgress(long bytesWritten, long contentLength, boolean done);
}
