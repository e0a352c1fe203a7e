/*
 * Stand-in for the AdMob SDK's com.google.ads.AdView: not the real ad service. It is an empty
 * View of the banner's size in the layout that holds it, and loadAd shows no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View
{
	private final AdSize size;

	public AdView(Activity activity, AdSize size, String ad_unit_id)
	{
		super(activity);
		this.size = size;
	}

	public void loadAd(AdRequest request)
	{
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (size.width * density), widthMeasureSpec),
				resolveSize((int) (size.height * density), heightMeasureSpec));
	}
}
