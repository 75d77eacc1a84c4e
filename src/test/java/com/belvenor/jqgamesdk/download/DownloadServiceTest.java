/*
 * Tests DownloadService, which receives its URL through an intent extra keyed by the
 * key_download_url string resource. It queues the URL with DownloadManager, saving to the public
 * Downloads folder under the decoded last path segment. On the completion broadcast, it opens the
 * package installer with a FileProvider content URI and stops itself.
 */
package com.belvenor.jqgamesdk.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.belvenor.jqgamesdk.SdkTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

public class DownloadServiceTest extends SdkTestBase {

    /**
     * Builds the service with the URL extra, then runs onCreate and onStartCommand with flags 0
     * and start id 1.
     */
    private ServiceController<DownloadService> start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class);
        intent.putExtra(string("key_download_url"), url);
        return Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void downloadedApkIsHandedToTheInstaller() throws Exception {
        // One temp directory serves as both external and public storage, so the request
        // destination and the file created later share a root.
        Path sdcard = Files.createTempDirectory("sdcard");
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard);
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        ServiceController<DownloadService> service = start("http://127.0.0.1:9/game%20v2.apk");
        idleUntil("the download request", () -> shadowOf(downloads).getRequestCount() == 1);
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals("http://127.0.0.1:9/game%20v2.apk", shadowOf(request).getUri().toString());
        // The request URI keeps "%20", but the destination name is decoded to "game v2.apk".
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/game v2.apk"));

        // ShadowDownloadManager transfers nothing. The test therefore creates the file itself and
        // marks the request successful before broadcasting completion.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "game v2.apk");
        apk.getParentFile().mkdirs();
        assertTrue(apk.createNewFile());
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Idling the main looper delivers the queued completion broadcast to the service.
        idleFor(0);

        Intent installer = nextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The content URI encodes the space again and places the file under the "download" path of
        // the fileprovider authority.
        assertEquals("content://com.belvenor.jqgamesdk.fileprovider/download/game%20v2.apk", installer.getDataString());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void urlWithoutAFileNameDownloadsNothing() throws Exception {
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        start("http://127.0.0.1:9/apks/");
        // The URL ends in "/", so its last segment is empty. With no event to wait for, a fixed
        // 300 ms sleep gives background work time to run before checking that nothing was queued
        // or started.
        Thread.sleep(300);
        assertEquals(0, shadowOf(downloads).getRequestCount());
        assertNull(nextStartedActivity());
    }
}
