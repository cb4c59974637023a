package com.mivorio.dev634306.app644746;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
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
	private static final String PROVIDER = "content://com.mivorio.dev634306.app644746.provider.PDFAssetProvider/";

	private final Application app = RuntimeEnvironment.getApplication();
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	@Test
	public void opensPdfInInstalledViewer() throws Exception {
		// A device resolves the content URI's type through the provider; Robolectric matches the
		// intent as it is, so the viewer is registered for that intent.
		ResolveInfo viewer = new ResolveInfo();
		viewer.activityInfo = new ActivityInfo();
		viewer.activityInfo.packageName = "some.viewer";
		Intent query = new Intent(Intent.ACTION_VIEW, Uri.parse(PROVIDER + "Pdf43658.pdf"));
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(query.addCategory(Intent.CATEGORY_DEFAULT), viewer);

		new Pdf43658().runIntent(activity);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(PROVIDER + "Pdf43658.pdf", started.getDataString());
		assertEquals("application/pdf", started.getType());
		assertNull(started.getPackage());
	}

	@Test
	public void withoutViewerAsksToInstallAdobeReader() {
		shadowOf(app).checkActivities(true);
		new Pdf43658().runIntent(activity);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertEquals("Adobe Reader", shadowOf(prompt).getTitle().toString());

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
			assertArrayEquals(asset, in.readNBytes((int) fd.getLength()));
		}
		assertEquals("application/pdf", resolver.getType(uri));
		try (Cursor c = resolver.query(uri, null, null, null, null)) {
			assertTrue(c.moveToFirst());
			assertEquals("Pdf43658.pdf", c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
			assertEquals(asset.length, c.getLong(c.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)));
			assertEquals("application/pdf", c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)));
		}

		Uri missing = Uri.parse(PROVIDER + "missing.pdf");
		FileNotFoundException e = assertThrows(FileNotFoundException.class,
				() -> resolver.openAssetFileDescriptor(missing, "r"));
		assertEquals("Unable to open " + missing, e.getMessage());
	}
}
