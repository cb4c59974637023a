/*
 * Runs a deferred Runnable around an interstitial. show() stores the action, and the subclass's
 * getState() decides when it runs: before showing, right after, on dismissal, or on finish.
 * Subclasses supply prepare(), canShow() and isLoaded(), and call onDismissed() or onFinished()
 * when the interstitial closes. Every path that ends the action reports to
 * InterstitialManager.onActionDone(). The nested receiver fills the static pendingItem while
 * awaitingItem is set.
 */
package com.mivorio.dev634306.app644746;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
	boolean enabled = true;

	static Context appContext;
	static AudioServiceReceiver receiver = null;
	private Runnable pendingAction;
	static boolean awaitingItem;
	static AudioItem pendingItem;

	public final boolean show(Runnable action) {
		pendingAction = action;
		if (getState() == InterstitialState.RUN_BEFORE_SHOW) {
			runPendingAction();
			InterstitialManager.onActionDone();
		}
		// prepare() is still tried when the action already ran. If it returns true with any state
		// other than RUN_AFTER_SHOW, the action stays pending for the dismiss or finish callbacks.
		boolean res = prepare();
		if (res && getState() != InterstitialState.RUN_AFTER_SHOW)
			return true;
		runPendingAction();
		InterstitialManager.onActionDone();
		return res;
	}

	private void runPendingAction() {
		if (pendingAction != null) {
			pendingAction.run();
			// Clearing the field means a stored action runs at most once, whichever path reaches
			// it first.
			pendingAction = null;
		}
	}

	protected abstract int getState();

	protected abstract boolean canShow(Activity activity);

	protected abstract boolean prepare();

	protected abstract boolean isLoaded();

	protected void onShown(Activity activity) {
	}

	protected final void onDismissed() {
		if (getState() == InterstitialState.RUN_ON_DISMISS || getState() == InterstitialState.RUN_ON_FINISH) {
			runPendingAction();
		}

		InterstitialManager.onActionDone();
	}

	protected final void onFinished() {
		if (getState() == InterstitialState.RUN_ON_FINISH) {
			runPendingAction();
		}

		InterstitialManager.onActionDone();
	}

	public static class AudioServiceReceiver extends BroadcastReceiver {

		public AudioServiceReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if ("".equals(action)) {
					// Enum valueOf throws for an extra that names no State constant.
					AudioStatus.State inAction = AudioStatus.State.valueOf(intent.getStringExtra(""));
					switch (inAction) {
					case Paused:
						// Only the first Paused broadcast after awaitingItem is set is captured,
						// because the flag is cleared here.
						if (awaitingItem) {
							pendingItem = intent.getParcelableExtra("");
							awaitingItem = false;
						}
						break;

					default:
						break;
					}
				}
			}
		}
	}
}
