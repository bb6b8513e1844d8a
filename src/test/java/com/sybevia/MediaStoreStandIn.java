/*
 * Stand-in for the device's media store (authority "media"), which Robolectric does not have: each
 * inserted image is a file under the external storage's Pictures folder, whose path the _data
 * column gives.
 */
package com.sybevia;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreStandIn extends ContentProvider {
    /**
     * A row id is the image's index in this list. Insert appends and returns uri/index, so the
     * first image gets id 0.
     */
    private final List<File> images = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // The name is the DISPLAY_NAME value plus the index, so a first insert named "IMG" gives
        // Pictures/IMG_0.jpg. The index keeps equal names apart, and a missing name gives
        // "null_0.jpg".
        images.add(new File(pictures, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) + "_" + images.size() + ".jpg"));
        return ContentUris.withAppendedId(uri, images.size() - 1);
    }

    private File image(Uri uri) {
        // An id that insert never handed out throws IndexOutOfBoundsException.
        return images.get((int) ContentUris.parseId(uri));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Opens the backing file directly. With mode "w" the file is created on its first open.
        return ParcelFileDescriptor.open(image(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        // The projection, selection and sort order are ignored: every query returns one row
        // holding only the file's path.
        cursor.addRow(new Object[]{image(uri).getPath()});
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Reports one changed row but stores nothing.
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Removes nothing, so every inserted file stays in the list and on disk.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
