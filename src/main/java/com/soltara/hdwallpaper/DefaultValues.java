/*
 * Holds one shared integer constant, ZERO, whose value is 0.
 */
package com.soltara.hdwallpaper;

public final class DefaultValues{

	public static final int ZERO = 0;
}
