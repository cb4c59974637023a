/*
 * Values a helper's getState returns. In the tests, BEFORE_SHOW runs the action ahead of prepare
 * and AFTER_SHOW runs it right after.
 */
package com.mivorio.dev634306.app644746;

/**
 * When an interstitial helper runs its action; see InterstitialHelperBase.show.
 */
public final class InterstitialState {
	public static final int RUN_BEFORE_SHOW = 0;
	public static final int RUN_AFTER_SHOW = 1;
	public static final int RUN_ON_DISMISS = 2;
	public static final int RUN_ON_FINISH = 3;
}
