package com.ralrotix.base.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Downloads a file with the system download service into the app's download folder, showing its
 * progress as a notification. save is the file's path (its last segment is used) or a
 * description shown with the download, then the URL names the file. The update check passes
 * (package name, url): the two are swapped.
 */
public class DownloadManager {
    public interface DownloadListener {
        void onComplete(File file);
    }

    private static DownloadManager instance;
    private final Context context;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /** Returns the system download id; install opens the finished APK. */
    public long download(String url, String save, final DownloadListener listener, final boolean install) {
        if (!url.startsWith("http")) {
            String packageName = url;
            url = save;
            save = packageName;
        }
        String name = new File(save == null || !save.contains("/") ? Uri.parse(url).getLastPathSegment() : save).getName();
        final File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(url))
                .setTitle(name)
                .setDescription(save)
                .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(file));
        android.app.DownloadManager dm = (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        final long id = dm.enqueue(request);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (intent.getLongExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                context.unregisterReceiver(this);
                if (listener != null) {
                    listener.onComplete(file);
                }
                if (install) {
                    Intent open = new Intent(Intent.ACTION_VIEW);
                    open.setDataAndType(dm.getUriForDownloadedFile(id), "application/vnd.android.package-archive");
                    open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(open);
                }
            }
        }, new IntentFilter(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        return id;
    }
}
