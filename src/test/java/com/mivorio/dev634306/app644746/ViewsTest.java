/*
 * Robolectric tests of custom views. One checks that NestedScrollWebView forwards vertical drags
 * to a nested-scrolling parent. The other checks that the three ScrimInsets layouts paint their
 * inset foreground over the inset bands and leave the background showing in the middle.
 */
package com.mivorio.dev634306.app644746;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Insets;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/** A nested-scrolling parent that notes what its child hands it. */
	private static class Parent extends FrameLayout {
		/**
		 * Both start at 99, so a missed onNestedScroll call fails the assertions.
		 */
		int consumed = 99, unconsumed = 99;

		Parent(Activity activity) {
			super(activity);
		}

		@Override
		public boolean onStartNestedScroll(View child, View target, int axes) {
			// Accepts every nested scroll, so the web view always finds this parent.
			return true;
		}

		@Override
		public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
			consumed = dyConsumed;
			unconsumed = dyUnconsumed;
		}
	}

	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		// Touches at x 10 and the given y with no meta state; calling onTouchEvent directly skips
		// dispatch.
		view.onTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
	}

	@Test
	public void webViewHandsVerticalDragToItsParent() {
		Parent parent = new Parent(activity);
		NestedScrollWebView web = new NestedScrollWebView(activity, null);
		parent.addView(web);
		activity.setContentView(parent);

		touch(web, MotionEvent.ACTION_DOWN, 100);
		assertTrue(web.hasNestedScrollingParent());
		// The finger moves from 100 to 130, so dy is 100 - 130 = -30, all reported unconsumed.
		touch(web, MotionEvent.ACTION_MOVE, 130);
		assertEquals(0, parent.consumed);
		assertEquals(-30, parent.unconsumed);
		// Moving back to 110 gives dy = 130 - 110 = 20, reported as consumed.
		touch(web, MotionEvent.ACTION_MOVE, 110);
		assertEquals(20, parent.consumed);
		assertEquals(0, parent.unconsumed);
		// ACTION_UP ends the nested scroll and detaches the parent.
		touch(web, MotionEvent.ACTION_UP, 110);
		assertFalse(web.hasNestedScrollingParent());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void scrimCoversTheInsetsAboveTheChildren() {
		AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.insetForeground, "#ff0000ff").build();
		View[] layouts = {new ScrimInsetsFrameLayout(activity, attrs), new ScrimInsetsLinearLayout(activity, attrs),
				new ScrimInsetsRelativeLayout(activity, attrs)};
		// Insets of 10 left, 20 top, 30 right and 40 bottom on a 100 by 200 layout.
		WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(10, 20, 30, 40)).build();
		for (View layout : layouts) {
			layout.setBackgroundColor(Color.WHITE);
			layout.dispatchApplyWindowInsets(insets);
			layout.layout(0, 0, 100, 200);
			Bitmap bitmap = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
			layout.draw(new Canvas(bitmap));
			// Each probe lies inside one band: y 5 < 20, y 190 > 200 - 40, x 5 < 10, and x 90 >
			// 100 - 30.
			assertEquals(Color.BLUE, bitmap.getPixel(50, 5));
			assertEquals(Color.BLUE, bitmap.getPixel(50, 190));
			assertEquals(Color.BLUE, bitmap.getPixel(5, 100));
			assertEquals(Color.BLUE, bitmap.getPixel(90, 100));
			// The centre lies outside every band, so the white background shows.
			assertEquals(Color.WHITE, bitmap.getPixel(50, 100));
		}
	}
}
