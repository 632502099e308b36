/*
 * Stand-in for the AdMob ad sizes.
 */
package com.google.ads;

public final class g {
	/** The banner size. */
	public static final g b = new g();
}
