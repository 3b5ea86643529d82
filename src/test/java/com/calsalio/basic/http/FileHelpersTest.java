/*
 * Round-trips a file through the server. After a login, HeTHttpApi.postFileSync uploads 5000 bytes
 * as a multipart part built by HetParamsMerge with a progress listener. The data of the result is
 * then passed to Api.download, whose listener reports a saved path or a failure text. The test
 * waits on the main looper for either one and compares the bytes.
 */
package com.calsalio.basic.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.calsalio.basic.TestCloud;
import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.api.utils.Api;
import com.calsalio.basic.data.http.okhttp.listener.DownloadProgressListener;
import com.calsalio.basic.model.ApiResult;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class FileHelpersTest {
    private static final String UPLOAD = "/v1/user/uploadAvatar";
    @Rule
    public final TestCloud cloud = new TestCloud();


    @Test
    public void uploadedFileDownloadsAgain() throws Exception {
        // The login comes first so that accessToken(true) has a token to add.
        TestCloud.login(TestCloud.PASSWORD);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File avatar = new File(dir, "avatar.png");
        byte[] bytes = new byte[5000];
        // The cast makes the bytes run 0 to 127, then -128 to -1, and repeat; byte 300, for
        // example, holds 44.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        Files.write(avatar.toPath(), bytes);
        AtomicLong written = new AtomicLong();

        ApiResult<String> uploaded = new HeTHttpApi().postFileSync(AppGlobalHost.getHost(), UPLOAD,
                new HetParamsMerge().addFile("avatar", avatar, (bytesWritten, length, done) -> written.set(bytesWritten))
                        .setPath(UPLOAD).accessToken(true).timeStamp(true).buildParts(),
                new TypeToken<ApiResult<String>>() {
                }.getType());
        // The last progress report must equal the file length of 5000, so the listener saw the
        // whole part written.
        assertEquals(bytes.length, written.get());

        File downloads = new File(dir, "downloads");
        downloads.mkdirs();
        AtomicReference<String> path = new AtomicReference<>();
        // The upload's result data is used as the address to fetch.
        Api.getInstance().download(uploaded.getData(), downloads.getPath(), new DownloadProgressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
            }

            @Override
            public void onFailed(Throwable throwable) {
                // A failure is recorded as text, so the wait still ends and the byte comparison
                // fails on that non-path.
                path.set("failed: " + throwable);
            }

            @Override
            public void onComplete(String p) {
                path.set(p);
            }
        });
        // Waits on the main looper for either listener outcome, at most 10 s.
        TestCloud.idleUntil(() -> path.get() != null);
        assertArrayEquals(bytes, Files.readAllBytes(new File(path.get()).toPath()));
    }
}
