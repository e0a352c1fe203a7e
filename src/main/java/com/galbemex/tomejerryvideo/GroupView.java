/*
 * Two-line row view for one category: the constructor inflates R.layout.group_item into itself, so
 * that setTitle and setInfo can find group_title and group_info among its children.
 */
package com.galbemex.tomejerryvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Riga di una categoria (R.layout.group_item) **/
public class GroupView extends LinearLayout
{
	public GroupView(Context context)
	{
		super(context);
		LayoutInflater.from(context).inflate(R.layout.group_item, this, true);
	}

	public void setTitle(String title)
	{
		((TextView) findViewById(R.id.group_title)).setText(title);
	}

	public void setInfo(String info)
	{
		((TextView) findViewById(R.id.group_info)).setText(info);
	}
}
