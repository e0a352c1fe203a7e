/*
 * Stand-in for the maker's banner library (com.galbemex.lib.banner.ssBanner), which shows a
 * banner from a server in a view of the activity. Not that service: LoadBanner leaves the view
 * empty.
 */
package com.galbemex.lib.banner;

import android.app.Activity;

public class ssBanner
{
	public ssBanner(Activity activity, String url, int view_id, boolean flag)
	{
	}

	public void LoadBanner(int delay)
	{
	}
}
