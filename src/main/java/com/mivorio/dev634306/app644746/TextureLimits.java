/*
 * Two public static ints shared app-wide; a hardware draw replaces their 2048 defaults.
 */
package com.mivorio.dev634306.app644746;

/**
 * The largest bitmap size the GPU takes, until MaxTextureSizeLinearLayout samples it.
 */
public class TextureLimits {
    public static int maxWidth = 2048;
    public static int maxHeight = 2048;
}
