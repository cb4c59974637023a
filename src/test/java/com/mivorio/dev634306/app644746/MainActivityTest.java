/*
 * Robolectric tests of the main screen. They check the application singleton and the button
 * labels, the ad gate around a store button, texture-limit sampling on the first hardware draw,
 * and title focus.
 */
package com.mivorio.dev634306.app644746;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Each test gets a fresh activity that setup() has created, started and resumed.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	@Test
	public void appStartsOnMainScreen() {
		assertSame(RuntimeEnvironment.getApplication(), MivorioApplication.getInstance());
		assertEquals("Mivorio", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		assertEquals("Rate this app", ((Button) activity.findViewById(R.id.market121463)).getText().toString());
		assertEquals("More PDF apps", ((Button) activity.findViewById(R.id.market121483)).getText().toString());
		assertEquals("Open the PDF", ((Button) activity.findViewById(R.id.pdf43658)).getText().toString());
	}

	@Test
	public void storeButtonRunsItsActionOnceAfterTheAdCloses() {
		activity.findViewById(R.id.market121463).performClick();
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ad.isShowing());
		// InterstitialHelper's state is RUN_ON_DISMISS, so nothing starts until the dialog closes.
		assertNull(shadowOf(activity).getNextStartedActivity());

		// A second click while the ad is up does nothing.
		activity.findViewById(R.id.market121483).performClick();
		// No new dialog appears, because actionPending makes runAction return early.
		assertSame(ad, ShadowAlertDialog.getLatestAlertDialog());

		// Close dismisses the dialog, and idling the looper delivers the dismiss callback that
		// runs the action.
		ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.mivorio.dev634306.app644746", started.getDataString());
		// Exactly one activity was started, so the action ran once.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void firstHardwareDrawSamplesTextureLimits() {
		MaxTextureSizeLinearLayout layout = activity.findViewById(R.id.texture);
		TextureLimits.maxWidth = TextureLimits.maxHeight = 2048;
		// A canvas backed by a bitmap is not hardware-accelerated, so the limits stay unchanged.
		layout.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
		assertEquals(2048, TextureLimits.maxWidth);

		RenderNode node = new RenderNode("texture");
		RecordingCanvas hardware = node.beginRecording(10, 10);
		// A RenderNode recording canvas is hardware-accelerated, so drawing on it makes the layout
		// copy that canvas's maximum bitmap size.
		layout.draw(hardware);
		node.endRecording();
		assertEquals(hardware.getMaximumBitmapWidth(), TextureLimits.maxWidth);
		assertEquals(hardware.getMaximumBitmapHeight(), TextureLimits.maxHeight);
		// Guards against the canvas limit being 2048 by chance, which would let the checks above
		// pass without any sampling.
		assertNotEquals(2048, TextureLimits.maxWidth);
	}

	@Test
	public void marqueeTitleStaysFocused() {
		TextView title = activity.findViewById(R.id.title);
		assertTrue(activity.findViewById(R.id.pdf43658).requestFocus());
		// The title still reports focus while the button holds it, which keeps its marquee
		// running.
		assertTrue(title.isFocused());
	}
}
