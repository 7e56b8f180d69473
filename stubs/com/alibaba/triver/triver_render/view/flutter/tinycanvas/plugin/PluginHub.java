package com.alibaba.triver.triver_render.view.flutter.tinycanvas.plugin;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.triver_render.view.flutter.tinycanvas.plugin.callback.PluginCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/** Stand-in for the Triver tiny-canvas SDK (not served by any registry): the canvas plugins; the file saver writes bytes to a temp file (dir: java.io.tmpdir/tinycanvas/appId). */
public final class PluginHub {
    private static final PluginHub INSTANCE = new PluginHub();
    private final FileSaver fileSaver = new FileSaver();

    public static PluginHub getInstance() {
        return INSTANCE;
    }

    public FileSaver getFileSaver() {
        return fileSaver;
    }

    public static class FileSaver {
        public void saveFile(Map<String, Object> args, PluginCallback callback) {
            JSONObject result = new JSONObject();
            byte[] bytes = (byte[]) args.get("bytes");
            if (bytes == null) {
                result.put("error", "no data");
                callback.onResult(result);
                return;
            }
            File dir = new File(System.getProperty("java.io.tmpdir"), "tinycanvas/" + args.get("appId"));
            File file = new File(dir, args.get("id") + ".png");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
                result.put("tempFilePath", file.getPath());
                result.put("apFilePath", "https://resource/" + args.get("appId") + "/" + file.getName());
            } catch (IOException e) {
                result.put("error", String.valueOf(e));
            }
            callback.onResult(result);
        }
    }
}
