/*
 * Declares an empty final class with no declared fields or methods.
 */
package com.soltara.hdwallpaper;

public final class Placeholder {

}
