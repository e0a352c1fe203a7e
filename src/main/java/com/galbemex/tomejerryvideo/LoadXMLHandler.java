/*
 * Runs on the thread it was created on and reacts to LoadXML's status messages. On "complete" it
 * swaps the loading views for the search controls and builds the data with an empty string before
 * building the list. On "error" it prints the load-error string.
 */
package com.galbemex.tomejerryvideo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class LoadXMLHandler extends Handler
{
	TomeJerryVideo parent;

	public LoadXMLHandler(TomeJerryVideo parent)
	{
		super();
		this.parent=parent;
	}

	@Override
	public void handleMessage(Message msg) 
	{
		Bundle bundle = msg.getData();
		if (bundle.containsKey("xml"))
		{
			String value = bundle.getString("xml");
			if(value.equals("complete"))
			{
				parent.search.setVisibility(View.VISIBLE);
				parent.search_text.setVisibility(View.VISIBLE);
				parent.loader.setVisibility(View.GONE);
				parent.loader_txt.setVisibility(View.GONE);
				parent.setLoadedData();
				parent.buildData("");
				parent.buildList(false);
			}
			if (value.equals("error"))
			{
				parent.print(parent.getString(R.string.err_load),true);
			}
		}
	}

}
