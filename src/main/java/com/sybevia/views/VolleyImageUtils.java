package com.sybevia.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sybevia.common.Utils;

import java.io.FileOutputStream;
import java.io.IOException;

public class VolleyImageUtils {

    /**
     * Decodes src scaled down to fit maxWidth x maxHeight and writes it to dest as a JPEG of the
     * given quality. An image that already fits keeps its size.
     */
    public static void compress(String src, String dest, int maxWidth, int maxHeight, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, options);
        // Halving while the result stays at least as large as the box keeps the quality for the
        // exact scaling below.
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth
                || options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(src, options);
        if (bitmap == null) {
            Utils.Log("Cannot decode " + src);
            return;
        }
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        try (FileOutputStream out = new FileOutputStream(dest)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            Utils.Log("Cannot write " + dest + ": " + e.getMessage());
        }
    }
}
