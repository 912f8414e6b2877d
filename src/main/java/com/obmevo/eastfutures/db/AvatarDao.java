/*
 * A SQLiteOpenHelper for "avatar.db" at version 1, whose table holds at most the row with id 1.
 * Saving compresses the bitmap and overwrites that row, loading reads its bytes back, and clearing
 * empties the table.
 */
package com.obmevo.eastfutures.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Keeps the user's avatar as a PNG in a one-row table. */
public class AvatarDao extends SQLiteOpenHelper {

    public AvatarDao(Context context) {
        super(context, "avatar.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE avatar (id INTEGER PRIMARY KEY, image BLOB NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Replaces the stored avatar; a null bitmap (an image that could not be decoded) is ignored. */
    public void saveAvatar(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 is ignored and the full image is stored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        ContentValues values = new ContentValues();
        values.put("id", 1);
        values.put("image", out.toByteArray());
        // replace inserts the row or, since id is the primary key, overwrites the existing row 1,
        // so saveAvatar never adds a second avatar.
        getWritableDatabase().replace("avatar", null, values);
    }

    public byte[] loadAvatar() {
        Cursor cursor = getReadableDatabase().query("avatar", new String[]{"image"}, "id = ?",
                new String[]{"1"}, null, null, null);
        try {
            // Returns null when nothing is stored; the finally block closes the cursor on every
            // path.
            return cursor.moveToFirst() ? cursor.getBlob(0) : null;
        } finally {
            cursor.close();
        }
    }

    public void clearAvatar() {
        // The null where-clause deletes every row, after which loadAvatar returns null.
        getWritableDatabase().delete("avatar", null, null);
    }
}
