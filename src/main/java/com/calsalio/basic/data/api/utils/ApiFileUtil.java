/*
 * Reads local files into bytes or streams, guesses MIME types from file names, and copies an
 * OkHttp response body to a file on disk. Every method is static and keeps no state. I/O failures
 * are logged through Logc or passed to the listener's onFailed, then turned into a null return
 * instead of being thrown, so callers must check for null.
 */
package com.calsalio.basic.data.api.utils;

import android.content.Context;

import com.calsalio.basic.data.http.okhttp.listener.DownloadProgressListener;
import com.calsalio.log.Logc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.FileNameMap;
import java.net.URLConnection;

import okhttp3.ResponseBody;

public class ApiFileUtil {
    public static final String TAG = ApiFileUtil.class.getSimpleName();

    /**
     * The name is looked up in the JDK's extension-based file name map, so only the extension
     * matters; a path with no known extension falls back to the generic binary type
     * application/octet-stream.
     */
    public static String guessMimeType(String filePath) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(filePath);

        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }

        return contentTypeFor;
    }

    /**
     * 功能描述: byte[] inputStream 转换
     * params : file
     */
    public static byte[] getFileBytes(File file) {
        // Returns the whole file as one array, or an empty array for an empty file; returns null
        // when opening or reading fails, since FileNotFoundException is also caught as an
        // IOException.
        ByteArrayOutputStream out = null;
        InputStream inputStreams = null;
        byte[] bytes = null;
        try {
            out = new ByteArrayOutputStream();
            inputStreams = new FileInputStream(file);
            // This allocates 10 * 1024 * 1024 = 10,485,760 bytes on every call, whatever the file
            // size; each pass copies only the filled part, buf[0..length), into out.
            byte[] buf = new byte[10 * 1024 * 1024];
            int length;
            while ((length = inputStreams.read(buf)) != -1) {
                out.write(buf, 0, length);
            }
            bytes = out.toByteArray();
        } catch (IOException e) {
            Logc.e(TAG, e.toString());
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close; such errors are only logged, and bytes keeps its value.
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    Logc.e(TAG, e.toString());
                }
            }
            if (inputStreams != null) {
                try {
                    inputStreams.close();
                } catch (IOException e) {
                    Logc.e(TAG, e.toString());
                }
            }
        }
        return bytes;
    }

    /**
     * The open stream belongs to the caller, who must close it; the method returns null when the
     * file cannot be opened.
     */
    public static InputStream getFileInputStream(File file) {
        // 将文件读入流
        InputStream inputStreams = null;
        try {
            inputStreams = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            Logc.e(TAG, e.toString());
        }
        return inputStreams;
    }

    /**
     * write file
     */
    public static String writeResponseBodyToDisk(String folder, String saveFileName, ResponseBody body, DownloadProgressListener listener) {
        // The outer try exists only to catch an IOException thrown by close() in the inner
        // finally; the inner catch covers opening, reading and writing.
        try {
            // folder must already exist, or opening the output stream fails and the method returns
            // null; a file of the same name is overwritten.
            File file = new File(folder + File.separator + saveFileName);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] buffer = new byte[4096];

                // contentLength() is -1 when the length is unknown, so the log line can read "n of
                // -1".
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, read);

                    fileSizeDownloaded += read;

                    Logc.d("uuokwriteResponseBodyToDisk", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                // On success the absolute path is returned; the listener hears nothing of progress
                // or completion, only of failure through onFailed.
                return file.getAbsolutePath();
            } catch (IOException e) {
                if (listener != null) listener.onFailed(e);
                return null;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            if (listener != null) listener.onFailed(e);
            return null;
        }
    }


    public static String writeResponseBodyToDisk(Context context, String folder, String saveFileName, ResponseBody body, DownloadProgressListener listener) {
        try {
            // Does the same copy as the overload above, except that the directory comes from
            // context.getExternalFilesDir(folder) and no progress is logged.
            File file = new File(context.getExternalFilesDir(folder) + File.separator + saveFileName);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] buffer = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, read);

                    fileSizeDownloaded += read;

                }

                outputStream.flush();

                return file.getAbsolutePath();
            } catch (IOException e) {
                if (listener != null) listener.onFailed(e);
                return null;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            if (listener != null) listener.onFailed(e);
            return null;
        }
    }
}
