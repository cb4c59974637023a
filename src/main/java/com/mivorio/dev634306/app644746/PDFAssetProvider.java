/*
 * A read-only content provider that serves app assets by URI. The URI path without its leading
 * slash is the asset name, files open through AssetManager.openFd, and query returns one row of
 * metadata. Every asset is reported as a PDF, and insert, update and delete change nothing.
 */
package com.mivorio.dev634306.app644746;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;

public class PDFAssetProvider extends ContentProvider {
	private AssetManager assetManager;

	private static String buildOpenError(Uri uri) {
		// Formats the error resource with the URI, using the application singleton for resources.
		return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
	}

	@Override
	public boolean onCreate() {
		Context context = getContext();
		// Kept for the provider's lifetime; each open and query depends on it.
		assetManager = context.getAssets();

		return true;
	}

	/**
	 * opens a file in the assets directory. The filename is assumed to be
	 * everything in the path but the preceding forward slash.
	 */
	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		// For example, a path of /docs/a.pdf opens asset docs/a.pdf. openFd throws IOException for
		// a missing or compressed asset, and that is rethrown as FileNotFoundException.
		final String filename = uri.getPath().substring(1);
		if (filename == null) {
			throw new FileNotFoundException(buildOpenError(uri));
		}
		try {
			return assetManager.openFd(filename);
		} catch (IOException ex) {
			throw new FileNotFoundException(buildOpenError(uri));
		}
	}

	@Override
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
		// The MIME filter and options are ignored, and the asset opens exactly as in
		// openAssetFile.
		final String filename = uri.getPath().substring(1);
		if (filename == null) {
			throw new FileNotFoundException(buildOpenError(uri));
		}
		try {
			return assetManager.openFd(filename);
		} catch (IOException ex) {
			throw new FileNotFoundException(buildOpenError(uri));
		}
	}

	@Override
	protected boolean isTemporary() {
		return false;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return "application/pdf";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	/**
	 * return metadata
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String filename = uri.getPath().substring(1);
		// Stays 0 when the asset cannot be opened or has zero length; in that case the size column
		// is left out.
		long fileSize = 0;
		if (filename != null) {
			try {
				AssetFileDescriptor r = assetManager.openFd(filename);
				if (r != null) {
					fileSize = r.getLength();
					// The descriptor is opened only to read its length and is closed straight
					// away.
					r.close();
				}
			} catch (IOException ex) {
			}
		}

		String[] columns;
		// There are two layouts. Without a size, the columns are display name, MIME type and data;
		// with a size, SIZE follows the name. For /docs/a.pdf, both the name and data cells hold
		// a.pdf.
		if (fileSize == 0)
			columns = new String[] { MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA };
		else
			columns = new String[] { MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE,
					MediaStore.MediaColumns.DATA };
		MatrixCursor cursor = new MatrixCursor(columns);
		if (fileSize == 0)
			cursor.addRow(new Object[] { uri.getLastPathSegment(), "application/pdf", uri.getLastPathSegment() });
		else
			cursor.addRow(new Object[] { uri.getLastPathSegment(), fileSize, "application/pdf", uri.getLastPathSegment() });
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
