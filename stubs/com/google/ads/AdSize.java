/*
 * Stand-in for the AdMob SDK's com.google.ads.AdSize: not the real ad service, only the member
 * the app calls, so that its code builds and runs without an ad network.
 */
package com.google.ads;

public class AdSize
{
	/** The banner's size in dp. */
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width, height;

	private AdSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
}
