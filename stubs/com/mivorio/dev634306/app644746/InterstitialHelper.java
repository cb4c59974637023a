/*
 * Stand-in for an ad network's interstitial: the ad service is not rebuilt here. A plain dialog
 * takes the ad's place, and closing it is the ad's dismissal.
 */
package com.mivorio.dev634306.app644746;

import android.app.Activity;
import android.app.AlertDialog;

public class InterstitialHelper extends InterstitialHelperBase {
	private final Activity activity;

	public InterstitialHelper(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected int getState() {
		return InterstitialState.RUN_ON_DISMISS;
	}

	@Override
	protected boolean canShow(Activity activity) {
		return !activity.isFinishing();
	}

	@Override
	protected boolean prepare() {
		new AlertDialog.Builder(activity)
				.setMessage("Advertisement")
				.setPositiveButton("Close", null)
				.setOnDismissListener(dialog -> onDismissed())
				.show();
		return true;
	}

	@Override
	protected boolean isLoaded() {
		return true;
	}
}
