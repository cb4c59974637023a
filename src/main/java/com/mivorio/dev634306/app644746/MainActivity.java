/*
 * Inflates the main layout and wires three buttons. Each click hands a Runnable to
 * InterstitialManager.runAction, which decides whether the action waits for an ad.
 */
package com.mivorio.dev634306.app644746;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Each button runs its action around an interstitial.
		findViewById(R.id.market121463).setOnClickListener(v ->
				InterstitialManager.runAction(this, () -> new Market121463().runIntent(this)));
		// The target object is built inside the Runnable, so it is made only when the action
		// actually runs.
		findViewById(R.id.market121483).setOnClickListener(v ->
				InterstitialManager.runAction(this, () -> new Market121483().runIntent(this)));
		findViewById(R.id.pdf43658).setOnClickListener(v ->
				InterstitialManager.runAction(this, () -> new Pdf43658().runIntent(this)));
	}
}
