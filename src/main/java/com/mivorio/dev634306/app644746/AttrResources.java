package com.mivorio.dev634306.app644746;

/**
 * Attribute sets that the app's views read, from res/values/attrs.xml.
 */
public final class AttrResources {
	public static final class Styleable {
		/** The scrim drawable is its first attribute. */
		public static final int[] ScrimInsetsFrameLayout = R.styleable.ScrimInsetsFrameLayout;
	}
}
