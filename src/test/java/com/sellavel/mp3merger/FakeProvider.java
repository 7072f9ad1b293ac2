/*
 * Keeps inserted rows in a list and uses a row's position plus one as its id: insert returns the
 * URI with that id appended, and update, getType and openFile find the row by the number at the
 * end of their URI. query ignores selection and order and returns every row, filling only the
 * requested columns and leaving null where a row lacks one. delete removes nothing and reports
 * zero rows.
 */
package com.sellavel.mp3merger;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/** The device's media store (or contacts) for the tests: rows kept in memory, ids from 1. */
public class FakeProvider extends ContentProvider {
    public final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    public ContentValues row(Uri uri) {
        // Ids start at 1, so id n is index n - 1; an id beyond the last row, or a URI without an
        // id, throws IndexOutOfBoundsException.
        return rows.get((int) ContentUris.parseId(uri) - 1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rows) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Copied, so later changes to the caller's ContentValues do not alter the stored row.
        rows.add(new ContentValues(values));
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        row(uri).putAll(values);
        // Reports one changed row every time, since row throws when the id matches none.
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Only a URI ending in digits names one row; any other URI gets no type.
        return uri.getLastPathSegment().matches("\\d+") ? row(uri).getAsString("mime_type") : null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Opens the file named by the row's _data column read-only, whatever mode was asked for.
        return ParcelFileDescriptor.open(new File(row(uri).getAsString("_data")), ParcelFileDescriptor.MODE_READ_ONLY);
    }
}
