/*
 * Two-line row view for one movie: the constructor inflates R.layout.child_item into itself, which
 * puts the child_title and child_info text views in place for setTitle and setInfo to fill.
 */
package com.galbemex.tomejerryvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Riga di un film (R.layout.child_item) **/
public class ChildView extends LinearLayout
{
	public ChildView(Context context)
	{
		super(context);
		LayoutInflater.from(context).inflate(R.layout.child_item, this, true);
	}

	public void setTitle(String title)
	{
		((TextView) findViewById(R.id.child_title)).setText(title);
	}

	public void setInfo(String info)
	{
		((TextView) findViewById(R.id.child_info)).setText(info);
	}
}
