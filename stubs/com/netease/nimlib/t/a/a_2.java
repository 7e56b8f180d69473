package com.netease.nimlib.t.a;

import android.content.Context;

import java.io.File;

/** Stand-in for the NIM SDK's storage manager (not served): one root folder, one sub-folder per storage type. */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private String root;

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(Context context, String path) {
        root = path != null ? path : new File(context.getExternalFilesDir(null), "nim").getPath();
        new File(root).mkdirs();
    }

    public boolean b() {
        return root != null && new File(root).isDirectory();
    }

    public int c() {
        return root == null ? 0 : (int) (new File(root).getUsableSpace() / (1024 * 1024));
    }

    public String d() {
        return root;
    }

    public String a(b spec) {
        return root == null ? null : new File(root, spec.dir).getPath() + "/";
    }

    public String a(String name, b spec) {
        return root == null || name == null ? null : new File(new File(root, spec.dir), name).getPath();
    }

    public String b(String name, b spec) {
        String path = a(name, spec);
        return path != null && new File(path).exists() ? path : null;
    }
}
