/*
 * Downloads a file from a URL through the system DownloadManager and, once that download reports
 * success, opens the package installer on the saved file. onStartCommand reads the URL extra on a
 * background thread and queues a request into the public Downloads folder. The receiver registered
 * in onCreate handles download-complete broadcasts by querying the stored request id. downloadUrl,
 * downloadManager and downloadId are written by the queueing path and read by the completion path,
 * so a completion query only finds the request after startDownload has run.
 */
package com.belvenor.jqgamesdk.download;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.belvenor.jqgamesdk.utils.AppContextUtils;
import com.belvenor.jqgamesdk.utils.ResourceUtils;

import java.io.File;

public class DownloadService extends Service {

    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue; the completion query filters on it, so only this service's own
     * request is inspected.
     */
    private long downloadId;
    /**
     * Receives every ACTION_DOWNLOAD_COMPLETE broadcast; the id filter in onDownloadComplete
     * decides whether anything is done.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onDownloadComplete();
        }
    };
    private String downloadUrl;

    public DownloadService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The extra's key is itself read from the string resource key_download_url, so the
                // sender has to use that same resource value as the key.
                downloadUrl = intent.getStringExtra(ResourceUtils.getString(ResourceUtils.getResourceId("key_download_url", "string")));
                startDownload();
            }
        }).start();
        return super.onStartCommand(intent, flags, startId);
    }

    private String getFileName(){
        // Takes the text after the last slash, percent-decodes it and keeps only the final path
        // segment; for example .../a/b%2Fc.apk gives b%2Fc.apk, decodes to b/c.apk and
        // File.getName reduces it to c.apk.
        String name = new File(Uri.decode(downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1))).getName();
        // Empty, "." and ".." cannot name a file in the Downloads folder, so null is returned and
        // both callers stop there.
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            return null;
        }
        return name;
    }

    private void startDownload(){
        String fileName = getFileName();
        if (fileName == null) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        // Roaming is refused, the notification is shown while the download runs, and the entry is
        // listed in the Downloads app.
        request.setAllowedOverRoaming(false);
        // The MIME type is guessed from the URL's extension; an unknown extension gives null.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(downloadUrl));
        request.setMimeType(type);    //设置文件类型
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Uri.encode(fileName));

        // Kept in a field because onDownloadComplete reuses the same manager to query the status.
        downloadManager = (DownloadManager) AppContextUtils.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);
    }

    private void onDownloadComplete(){
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        // An empty cursor means no row has this id, so nothing happens; the cursor is closed in
        // either case.
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = cursor.getInt(columnIndex);
            switch (status) {
                // Only a successful status leads to the installer; failed, pending or running rows
                // fall to default and are ignored.
                case DownloadManager.STATUS_SUCCESSFUL:
                    String fileName = getFileName();
                    if (fileName == null) {
                        break;
                    }
                    // Rebuilds the path from the Downloads directory and the decoded name, e.g.
                    // .../Download/game.apk.
                    String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + fileName;
                    openApk(new File(filePath));
                    // The service stops only after a successful install launch; on any other
                    // status it keeps running and waits for more broadcasts.
                    stopSelf();
                default:
                    break;
            }
        }
        cursor.close();
    }

    private void openApk(File file){
        if (!file.exists()){
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);

        Uri uri;
        // From API 24 a content URI from the FileProvider with authority <package>.fileprovider is
        // required, with read access granted to the receiving activity; older versions use a plain
        // file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            uri = FileProvider.getUriForFile(AppContextUtils.getContext(), AppContextUtils.getContext().getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            uri = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The application context is not an activity, which is why FLAG_ACTIVITY_NEW_TASK is set
        // in both branches.
        AppContextUtils.getContext().startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding returns no interface.
        return null;
    }
}
