// Stand-in for AndroidPicker's FilePicker (cn.qqtheme.framework, short name e.a_2), which is not
// served: a plain dialog listing the files of the root folder; picking one hands its path on.
package cn.qqtheme.framework.e;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public interface b_2 {
        /** a file was picked */
        void a(String path);
    }

    private final Activity activity;
    public final int mode;
    private boolean showHidden;
    private String root = "/";
    private b_2 listener;

    public a_2(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /** show hidden files */
    public void c(boolean show) { showHidden = show; }

    /** root folder */
    public void a(String rootPath) { root = rootPath; }

    public void a(b_2 pickListener) { listener = pickListener; }

    /** show */
    public void m() {
        final List<File> files = new ArrayList<>();
        File[] all = new File(root).listFiles();
        if (all != null) {
            for (File f : all) {
                // Folders are left out and cannot be entered, and mode is never read.
                // AndroidPicker's FilePicker browses into folders and, in its directory mode,
                // picks one.
                if (f.isFile() && (showHidden || !f.getName().startsWith("."))) files.add(f);
            }
        }
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) names[i] = files.get(i).getName();
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) listener.a(files.get(which).getAbsolutePath());
            }
        }).setNegativeButton("取消", null).show();
    }
}
