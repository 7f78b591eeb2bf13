/*
 * Empty final class with no fields or methods, kept as a placeholder.
 */
package com.soltara.hdwallpaper.stub;

public final class BlankStub {
}
