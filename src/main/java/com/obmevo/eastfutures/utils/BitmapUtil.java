/*
 * Turns a Uri string into a decoded Bitmap through the application's ContentResolver, and reports
 * every failure as a null result.
 */
package com.obmevo.eastfutures.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.obmevo.eastfutures.base.MyApplication;

import java.io.InputStream;

public class BitmapUtil {

    /** Decodes the image at a content or file Uri; null when it cannot be read. */
    public static Bitmap loadBitmap(String uri) {
        // try-with-resources closes the stream even when decoding throws; a missing, unreadable or
        // unparsable Uri also ends in the catch and gives null.
        try (InputStream in = MyApplication.getContext().getContentResolver().openInputStream(Uri.parse(uri))) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
