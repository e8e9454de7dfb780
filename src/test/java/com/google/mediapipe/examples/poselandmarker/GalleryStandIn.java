/*
 * Serves content-resolver traffic for one picked photo during Robolectric tests. pick registers
 * this provider under the authority of the given Uri and loads the file into static fields. After
 * that, query returns a single row that describes that file, openFile hands back a read-only
 * descriptor on it, and getType reports JPEG. The state is static and shared by every instance
 * Robolectric creates, so pick must run before any query or read, and a later pick replaces the
 * photo for all calls. Inserts, deletes and updates change nothing.
 */
package com.google.mediapipe.examples.poselandmarker;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Stand-in for the phone's media store, through which the gallery app hands back the photo picked for
 * PictureSelector's PICK: it holds that one JPEG photo and answers every query and read with it.
 */
public class GalleryStandIn extends ContentProvider {

    /**
     * Null until pick runs; query and openFile read it without a check, so pick must come first.
     */
    private static File photo;
    /**
     * The numeric last segment of the picked Uri (42 for a Uri ending in /42), returned as _ID so
     * the row matches the Uri the app holds.
     */
    private static long photoId;
    /**
     * Decoded once in pick, so WIDTH and HEIGHT are answered without reading the file on every
     * query.
     */
    private static BufferedImage image;

    /** Sets the stand-in up for the Uri's authority, holding the photo as that picked Uri; returns the Uri. */
    static Uri pick(String pickedUri, File pickedPhoto) throws IOException {
        Uri picked = Uri.parse(pickedUri);
        // Makes the app's content resolver route every Uri of this authority here, not only the
        // picked one.
        Robolectric.setupContentProvider(GalleryStandIn.class, picked.getAuthority());
        photo = pickedPhoto;
        // ContentUris.parseId throws when the last path segment is not a number, so the Uri passed
        // in must end in a numeric id.
        photoId = ContentUris.parseId(picked);
        image = ImageIO.read(pickedPhoto);
        return picked;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // A null projection asks for all columns, so the default list holds exactly the columns
        // the switch below can fill.
        String[] columns = projection != null ? projection : new String[] {MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT};
        MatrixCursor cursor = new MatrixCursor(columns);
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            // Each column is filled by its name, and unknown names get null, so any projection
            // yields a row as wide as the columns.
            switch (columns[i]) {
                case MediaStore.MediaColumns._ID: row[i] = photoId; break;
                case MediaStore.MediaColumns.DATA: row[i] = photo.getAbsolutePath(); break;
                case MediaStore.MediaColumns.MIME_TYPE: row[i] = "image/jpeg"; break;
                case MediaStore.MediaColumns.SIZE: row[i] = photo.length(); break;
                case MediaStore.MediaColumns.DISPLAY_NAME: row[i] = photo.getName(); break;
                case MediaStore.MediaColumns.WIDTH: row[i] = image.getWidth(); break;
                case MediaStore.MediaColumns.HEIGHT: row[i] = image.getHeight(); break;
                default: row[i] = null;
            }
        }
        // Exactly one row is returned whatever the Uri, selection or sort order, so any lookup
        // finds the photo.
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The requested mode is ignored; the descriptor is read-only.
        return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
