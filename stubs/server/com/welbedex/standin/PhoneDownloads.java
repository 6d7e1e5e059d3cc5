package com.welbedex.standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/**
 * Stand-in for the phone's media store (Android's MediaProvider, which Robolectric has not), as
 * apps use it for the Downloads folder: a file is added under its name and MIME type, written and
 * read through its content URI (the streams Robolectric's content resolver hands out for it), and
 * its name found by a query (as the document picker hands it over). As on the phone, a new file whose MIME type is not given and can't be guessed from its
 * name's extension (the phone's MimeTypeMap) is refused. A test registers it for the "media"
 * authority (Robolectric.setupContentProvider).
 */
public class PhoneDownloads extends ContentProvider {
    /** A file in Downloads. */
    private static class Download {
        String name;
        String mime;
        File file;
    }

    private final List<Download> files = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** A file that came into Downloads (from a browser, say); its URI. */
    public Uri add(String name, String mime, byte[] bytes) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Downloads.DISPLAY_NAME, name);
        values.put(MediaStore.Downloads.MIME_TYPE, mime);
        Uri uri = insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        Files.write(files.get(files.size() - 1).file.toPath(), bytes);
        return uri;
    }

    /** The bytes of the file of this name in Downloads, or null. */
    public byte[] read(String name) throws Exception {
        for (Download d : files) if (d.name.equals(name)) return Files.readAllBytes(d.file.toPath());
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Download d = new Download();
        d.name = values.getAsString(MediaStore.Downloads.DISPLAY_NAME);
        d.mime = values.getAsString(MediaStore.Downloads.MIME_TYPE);
        if (d.mime == null) {
            d.mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(d.name.substring(d.name.lastIndexOf('.') + 1));
        }
        if (d.mime == null) throw new IllegalArgumentException("Could not guess mimeType from name " + d.name);
        try {
            d.file = Files.createTempFile("download", null).toFile();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        d.file.deleteOnExit();
        files.add(d);
        Uri item = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, files.size());
        // its streams, as the content resolver opens them for the URI
        ShadowContentResolver resolver = Shadows.shadowOf(getContext().getContentResolver());
        resolver.registerOutputStreamSupplier(item, () -> stream(() -> new FileOutputStream(d.file)));
        resolver.registerInputStreamSupplier(item, () -> stream(() -> new FileInputStream(d.file)));
        return item;
    }

    private interface Opener<T> {
        T open() throws IOException;
    }

    private static <T> T stream(Opener<T> opener) {
        try {
            return opener.open();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Download of(Uri uri) throws FileNotFoundException {
        long id = ContentUris.parseId(uri);
        if (id < 1 || id > files.size()) throw new FileNotFoundException(uri.toString());
        return files.get((int) id - 1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        try {
            Download d = of(uri);
            cursor.addRow(new Object[]{d.name, d.file.length()});
        } catch (FileNotFoundException ignored) {
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        try {
            return of(uri).mime;
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
