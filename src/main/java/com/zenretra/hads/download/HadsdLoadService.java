/*
 * Downloads one url per start request into the app's cache directory on a pooled thread. start
 * puts the url into the intent, and onStartCommand reads it back. Each request ends in stopSelf
 * with its own start id, whether it succeeded, failed or had no url.
 */
package com.zenretra.hads.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import com.zenretra.common.thread.pool.ThreadPoolManager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Downloads a house ad's file into the cache. */
public class HadsdLoadService extends Service {
    public static void start(Context context, String action, String url) {
        Intent intent = new Intent(context, HadsdLoadService.class).setAction(action);
        if (url != null) {
            intent.putExtra("url", url);
        }
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent == null ? null : intent.getStringExtra("url");
        if (url == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        ThreadPoolManager.getInstance().execute(() -> {
            String name = Uri.parse(url).getLastPathSegment();
            // Only the last path segment is kept, and new File(name).getName() drops any folder
            // part, so the file lands directly in the cache directory; a url ending in
            // "/files/ad.mp4" is saved as cache/ad.mp4.
            File file = name == null ? null : new File(getCacheDir(), new File(name).getName());
            // Set only once both streams are open, so a failure to connect never deletes an older
            // file of the same name.
            boolean opened = false;
            try (InputStream in = new URL(url).openStream();
                 OutputStream out = new FileOutputStream(file)) {
                opened = true;
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (opened) {
                    file.delete();
                }
            }
            // stopSelf(startId) stops the service only if no later start has arrived, so
            // overlapping downloads keep it running.
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
