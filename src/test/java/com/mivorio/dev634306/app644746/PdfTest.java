/*
 * Tests Pdf43658 and the PDF asset content provider. It covers opening the bundled PDF in a viewer
 * that declares the type, and the Adobe Reader install prompt when no viewer exists. It also
 * checks the provider's bytes, type, metadata and missing-file error.
 */
package com.mivorio.dev634306.app644746;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PdfTest {
	/**
	 * Base content URI of the provider; appending a file name addresses the asset of that name.
	 */
	private static final String PROVIDER = "content://com.mivorio.dev634306.app644746.provider.PDFAssetProvider/";

	private final Application app = RuntimeEnvironment.getApplication();
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	@Test
	public void opensPdfInInstalledViewer() throws Exception {
		// The viewer declares the PDF type, as viewer apps do.
		ComponentName viewer = new ComponentName("some.viewer", "some.viewer.View");
		// The filter gives a MIME type and no scheme, so it matches content URIs of that type.
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW, "application/pdf");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);

		new Pdf43658().runIntent(activity);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(PROVIDER + "Pdf43658.pdf", started.getDataString());
		assertEquals("application/pdf", started.getType());
		// No package is set, so the system picks among all matching viewers.
		assertNull(started.getPackage());
	}

	@Test
	public void withoutViewerAsksToInstallAdobeReader() {
		// With no viewer matching, startActivity fails and Pdf43658 shows its prompt dialog
		// instead.
		shadowOf(app).checkActivities(true);
		new Pdf43658().runIntent(activity);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertEquals("Adobe Reader", shadowOf(prompt).getTitle().toString());

		// Turned off so the store intent from the dialog is recorded even though no store app is
		// registered.
		shadowOf(app).checkActivities(false);
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.adobe.reader", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void providerServesAssetsToViewers() throws Exception {
		ContentResolver resolver = app.getContentResolver();
		Uri uri = Uri.parse(PROVIDER + "Pdf43658.pdf");
		byte[] asset;
		try (InputStream in = app.getAssets().open("Pdf43658.pdf")) {
			asset = in.readAllBytes();
		}
		try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(uri, "r");
				InputStream in = fd.createInputStream()) {
			// Compares the provider's bytes with the asset read straight from the assets;
			// fd.getLength bounds the read.
			assertArrayEquals(asset, in.readNBytes((int) fd.getLength()));
		}
		assertEquals("application/pdf", resolver.getType(uri));
		// With a null projection, the query still returns one row with display name, size and MIME
		// type columns.
		try (Cursor c = resolver.query(uri, null, null, null, null)) {
			assertTrue(c.moveToFirst());
			assertEquals("Pdf43658.pdf", c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
			assertEquals(asset.length, c.getLong(c.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)));
			assertEquals("application/pdf", c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)));
		}

		Uri missing = Uri.parse(PROVIDER + "missing.pdf");
		// A missing asset surfaces as FileNotFoundException, and its message carries the URI.
		FileNotFoundException e = assertThrows(FileNotFoundException.class,
				() -> resolver.openAssetFileDescriptor(missing, "r"));
		assertEquals("Unable to open " + missing, e.getMessage());
	}
}
