/*
 * Publishes the application as a static singleton. At startup it gives InterstitialHelperBase the
 * context and a registered audio-status receiver.
 */
package com.mivorio.dev634306.app644746;

import android.app.Application;
import android.content.IntentFilter;

public class MivorioApplication extends Application {
	private static MivorioApplication instance;

	public static MivorioApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so that getInstance, which MarketHelper uses, returns this from then on;
		// before onCreate it returns null.
		instance = this;

		// The receiver listens for the audio service's status action, which onReceive checks.
		InterstitialHelperBase.appContext = this;
		InterstitialHelperBase.receiver = new InterstitialHelperBase.AudioServiceReceiver();
		// RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from this receiver.
		InterstitialHelperBase.appContext.registerReceiver(InterstitialHelperBase.receiver,
				new IntentFilter(""), RECEIVER_NOT_EXPORTED);
	}
}
