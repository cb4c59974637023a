/*
 * Robolectric tests for InterstitialHelperBase. A Helper subclass with a fixed state and prepare
 * result logs calls to a shared list, which shows when show runs its action. Broadcasts to the
 * receiver registered at startup check the static awaitingItem and pendingItem fields.
 */
package com.mivorio.dev634306.app644746;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperBaseTest {

	/**
	 * Shared by Helper and the action. showAndLog clears it, so each case checks only its own
	 * calls.
	 */
	private final List<String> log = new ArrayList<>();

	private class Helper extends InterstitialHelperBase {
		final int state;
		final boolean prepared;

		Helper(int state, boolean prepared) {
			this.state = state;
			this.prepared = prepared;
		}

		protected int getState() {
			return state;
		}

		protected boolean canShow(Activity activity) {
			return true;
		}

		protected boolean prepare() {
			log.add("prepare");
			return prepared;
		}

		protected boolean isLoaded() {
			return true;
		}
	}

	/**
	 * Asserts that show returns the prepared flag, so its result reports whether prepare
	 * succeeded.
	 */
	private Helper showAndLog(int state, boolean prepared) {
		log.clear();
		Helper helper = new Helper(state, prepared);
		assertEquals(prepared, helper.show(() -> log.add("action")));
		return helper;
	}

	@Test
	public void showRunsTheActionOnceAtTheMomentItsStateSays() {
		showAndLog(InterstitialState.RUN_BEFORE_SHOW, true).onDismissed();
		assertEquals(List.of("action", "prepare"), log);

		showAndLog(InterstitialState.RUN_AFTER_SHOW, true).onDismissed();
		assertEquals(List.of("prepare", "action"), log);

		// RUN_ON_DISMISS ignores onFinished and runs the action only once, even when onDismissed
		// arrives twice.
		Helper helper = showAndLog(InterstitialState.RUN_ON_DISMISS, true);
		helper.onFinished();
		assertEquals(List.of("prepare"), log);
		helper.onDismissed();
		helper.onDismissed();
		assertEquals(List.of("prepare", "action"), log);

		helper = showAndLog(InterstitialState.RUN_ON_FINISH, true);
		helper.onFinished();
		helper.onDismissed();
		assertEquals(List.of("prepare", "action"), log);

		// A failed prepare runs the action at once, with no dismissal needed.
		showAndLog(InterstitialState.RUN_ON_DISMISS, false);
		assertEquals(List.of("prepare", "action"), log);
	}

	@Test
	public void receiverHandlesOnlyTheFirstPausedOnceAwaited() {
		AudioItem kept = new AudioItem();
		InterstitialHelperBase.pendingItem = kept;
		InterstitialHelperBase.awaitingItem = true;
		// A Playing status leaves both the waiting flag and the kept item untouched.
		broadcast("Playing");
		assertTrue(InterstitialHelperBase.awaitingItem);
		assertSame(kept, InterstitialHelperBase.pendingItem);

		// The state and the item share one hidden extra name, so the item read here is empty.
		broadcast("Paused");
		assertFalse(InterstitialHelperBase.awaitingItem);
		assertNull(InterstitialHelperBase.pendingItem);

		InterstitialHelperBase.pendingItem = kept;
		// awaitingItem is now false, so a later Paused leaves pendingItem alone; only the first
		// pause counts.
		broadcast("Paused");
		assertSame(kept, InterstitialHelperBase.pendingItem);
	}

	/**
	 * Sends through the application so the receiver registered in MivorioApplication.onCreate gets
	 * it, then idles the main looper so delivery finishes before the assertions.
	 */
	private void broadcast(String state) {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("").putExtra("", state));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
