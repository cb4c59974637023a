/*
 * Tests MarketHelper through Market121463 and directly. With activity checking on, startActivity
 * fails until a viewer for the needed scheme is registered, which walks the store, web and toast
 * fallbacks in turn. Link conversion is checked with fixed strings.
 */
package com.mivorio.dev634306.app644746;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Registers a fake activity whose VIEW filter matches any URI of the scheme, so intents for it
	 * resolve.
	 */
	private void installViewerFor(String scheme) {
		ComponentName viewer = new ComponentName("viewer." + scheme, "Viewer");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme(scheme);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
	}

	@Test
	public void opensStoreAppThenWebPageThenToast() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Makes startActivity throw ActivityNotFoundException when no activity matches, as a
		// device does.
		shadowOf(app).checkActivities(true);
		// No viewer is installed yet, so both URIs fail and the toast appears.
		new Market121463().runIntent(activity);
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		assertEquals("No store app is installed", ShadowToast.getTextOfLatestToast());

		installViewerFor("http");
		// Only http resolves, so the market URI fails and the web page opens instead.
		new Market121463().runIntent(activity);
		assertEquals("http://play.google.com/store/apps/details?id=com.mivorio.dev634306.app644746",
				shadowOf(activity).getNextStartedActivity().getDataString());

		installViewerFor("market");
		// With both viewers installed, the market URI is tried first and succeeds.
		new Market121463().runIntent(activity);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.mivorio.dev634306.app644746", store.getDataString());
	}

	@Test
	public void convertsPlayLinksForOtherStores() {
		assertEquals("android?p=com.a.b", MarketHelper.toAmazonQuery("details?id=com.a.b"));
		assertEquals("android?s=pdf", MarketHelper.toAmazonQuery("search?q=pdf"));
		assertEquals("", MarketHelper.toAmazonQuery("developer?id=Someone"));
		assertEquals("samsungapps://ProductDetail/com.a.b", MarketHelper.toSamsungLink(app, "details?id=com.a.b"));
		assertNull(MarketHelper.toSamsungLink(app, "search?q=pdf"));
		assertNull(MarketHelper.toSamsungLink(app, "developer?id=Someone"));
		// The test build's market resource names neither Amazon nor Samsung.
		assertFalse(MarketHelper.isAmazonMarket());
		assertFalse(MarketHelper.isSamsungMarket());
	}
}
