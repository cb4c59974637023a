/*
 * Holds only the nested State enum with three playback statuses.
 */
package com.mivorio.dev634306.app644746;

/**
 * The audio service's playback status, as its broadcasts name it.
 */
public class AudioStatus {
	public enum State {
		Playing, Paused, Stopped
	}
}
