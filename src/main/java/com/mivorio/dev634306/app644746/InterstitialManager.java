/*
 * Runs an action either straight away or behind a shown ad. A static flag keeps a second action
 * out until onActionDone clears it.
 */
package com.mivorio.dev634306.app644746;

import android.app.Activity;

/**
 * Runs an action around an interstitial, one action at a time.
 */
public class InterstitialManager {
	/**
	 * Set only when an ad is shown and cleared only by onActionDone, so every runAction call until
	 * then returns at once.
	 */
	private static boolean actionPending;

	/**
	 * Shows the interstitial where it can, and the helper runs the action at the moment its state
	 * says; otherwise the action runs at once. A call while an action is pending does nothing.
	 */
	public static void runAction(Activity activity, Runnable action) {
		if (actionPending)
			return;
		InterstitialHelperBase helper = new InterstitialHelper(activity);
		if (helper.enabled && helper.isLoaded() && helper.canShow(activity)) {
			actionPending = true;
			// The audio paused for the ad is to be remembered.
			InterstitialHelperBase.awaitingItem = true;
			// onShown runs only when show reports that prepare succeeded.
			if (helper.show(action))
				helper.onShown(activity);
		} else {
			action.run();
		}
	}

	static void onActionDone() {
		actionPending = false;
	}
}
