/*
 * Turns a picture Uri into a filesystem path. File Uris give their path directly, and content Uris
 * are resolved by asking the resolver for the media DATA column of the first row. A null Uri, any
 * other scheme, a null cursor or an empty result all give null.
 */
package com.selbelor.beerepair_user.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 相册返回的 Uri → 文件路径
 */
public class MiPictureHelper {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor == null) return null;
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } finally {
                // The cursor is closed on every exit from the try, including the early return of
                // the path.
                cursor.close();
            }
        }
        return null;
    }
}
