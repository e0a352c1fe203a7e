/*
 * Stand-in for the AdMob SDK's com.google.ads.AdRequest: not the real ad service, only the
 * member the app calls.
 */
package com.google.ads;

public class AdRequest
{
	public void setTesting(boolean testing)
	{
	}
}
