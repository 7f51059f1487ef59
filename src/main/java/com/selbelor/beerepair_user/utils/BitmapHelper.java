/*
 * Prepares a photo from a file path. getDegress reads the EXIF rotation, getImage decodes a
 * downscaled bitmap, rotateBitmap turns it upright, and compressImage passes it through falling
 * JPEG quality steps toward 200KB. The methods share only the two size limits, and callers chain
 * them in whatever order they need. getDegress falls back to 0 and compressImage to its input
 * bitmap when reading fails.
 */
package com.selbelor.beerepair_user.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 图片读取、旋转、压缩
 */
public class BitmapHelper {

    private static final int MAX_SIDE = 1280;
    private static final int MAX_KB = 200;

    /** EXIF 中记录的旋转角度 */
    public static int getDegress(String path) {
        // Any read error, including a missing file, yields 0. Mirrored or transposed orientations
        // also fall to the default branch and give 0.
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /** 按比例缩小读取，长边不超过 1280 */
    public static Bitmap getImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Sample sizes are powers of two. For example, a 4000x3000 image gives 4000 > 1280, then
        // 2000 > 1280, then 1000, so sample = 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Returns the same object when there is nothing to rotate, so callers cannot assume a new
        // bitmap.
        if (bitmap == null || degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // filter = true smooths the rotated pixels, and the source bitmap is left unchanged.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** 质量压缩到 200KB 以内 */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null) return null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        // Quality drops 100, 90, … down to 10 and stops there even if the output is still above
        // 200KB. The size is bos.size()/1024 rounded down, so up to 201*1024-1 bytes still counts
        // as within the limit.
        while (bos.size() / 1024 > MAX_KB && quality > 10) {
            bos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        // Decoding the JPEG bytes gives a new opaque bitmap; if that decode fails, the
        // uncompressed input is returned.
        Bitmap result = BitmapFactory.decodeStream(new ByteArrayInputStream(bos.toByteArray()));
        return result != null ? result : image;
    }
}
