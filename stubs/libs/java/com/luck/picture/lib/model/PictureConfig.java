// Stand-in for com.luck.picture.lib.model.PictureConfig (PictureSelector 1.x entry point). The device gallery is not
// rebuilt: openPhoto lists the jpg/jpeg/png/webp files in the public Pictures and DCIM folders and the app's external
// files folder in a plain tick-list dialog (up to maxSelectNum, earlier selection ticked) and hands the choice back
// as LocalMedia (original file, not cut, not compressed; compressPath is the original path, as the app reads only
// that one). externalPicturePreview shows one picture full-screen in a dialog.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Each openPhoto call scans the folders again. It lists the media already selected first, then the
 * scanned files not already among them, newest first by modification time. It calls back only when
 * at least one item is ticked, so cancelling or confirming with nothing ticked gives no callback.
 * The options passed to init stay on the one shared instance for later calls.
 */
public class PictureConfig {
    private static final PictureConfig INSTANCE = new PictureConfig();
    private FunctionOptions options = new FunctionOptions();

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);
    }

    public static PictureConfig getPictureConfig() {
        return INSTANCE;
    }

    public PictureConfig init(FunctionOptions options) {
        this.options = options;
        return this;
    }

    public void openPhoto(final Activity activity, final OnSelectResultCallback callback) {
        final int max = options.maxSelectNum;
        final List<LocalMedia> entries = new ArrayList<>(options.selectMedia);
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        collect(activity.getExternalFilesDir(null), files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            if (indexOfPath(entries, file.getAbsolutePath()) < 0) {
                LocalMedia media = new LocalMedia();
                media.setType(1);
                media.setPath(file.getAbsolutePath());
                media.setCompressPath(file.getAbsolutePath());
                entries.add(media);
            }
        }
        if (entries.isEmpty()) {
            Toast.makeText(activity, "没有找到图片", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] names = new String[entries.size()];
        final boolean[] checked = new boolean[entries.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = new File(entries.get(i).getPath()).getName();
            checked[i] = i < options.selectMedia.size();
        }
        new AlertDialog.Builder(activity)
                .setTitle("选择图片（最多" + max + "张）")
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        int count = 0;
                        for (boolean c : checked) {
                            count += c ? 1 : 0;
                        }
                        if (isChecked && count > max) {
                            checked[which] = false;
                            ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                            Toast.makeText(activity, "最多只能选择" + max + "张图片", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<LocalMedia> result = new ArrayList<>();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                result.add(entries.get(i));
                            }
                        }
                        if (!result.isEmpty()) {
                            callback.onSelectSuccess(result);
                        }
                    }
                })
                .show();
    }

    public void externalPicturePreview(Activity activity, int position, List<LocalMedia> medias) {
        if (medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        LocalMedia media = medias.get(position);
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(activity);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(image);
        Glide.with(activity).load(media.isCompressed() ? media.getCompressPath() : media.getPath()).into(image);
        dialog.show();
    }

    private static int indexOfPath(List<LocalMedia> medias, String path) {
        for (int i = 0; i < medias.size(); i++) {
            if (path.equals(medias.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }

    private static void collect(File dir, List<File> out) {
        File[] list = dir == null ? null : dir.listFiles();
        if (list == null) {
            return;
        }
        for (File f : list) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                collect(f, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) {
                out.add(f);
            }
        }
    }
}
