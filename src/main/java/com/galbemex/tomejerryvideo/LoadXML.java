/*
 * Fetches and parses an XML document from a URL on its own thread, then tells a LoadXMLHandler the
 * outcome through a message whose bundle maps "xml" to "complete" or "error". The parsed tree
 * stays null until parsing succeeds, so getDocument is only meaningful after "complete" arrives.
 */
package com.galbemex.tomejerryvideo;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

class LoadXML extends Thread
{
	private String xml_url;
	private Document document;
	private LoadXMLHandler handler;
	private TomeJerryVideo parent;
	
	public LoadXML(TomeJerryVideo parent, String xml_url, LoadXMLHandler handler)
	{
		this.parent=parent;
		this.xml_url = xml_url;
		this.handler = handler;
		document = null;
	}

	@Override
	public void run()
	{
		load();
		
	}
	
	public void load()
	{
		URL url;
		try 
		{
			url =  new URL(xml_url);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
	        InputStream stream = url.openStream();
	        try
	        {
	        	document = db.parse(new InputSource(stream));
	        }
	        finally
	        {
	        	// Closing in finally frees the stream even if parsing throws.
	        	stream.close();
	        }
	        document.getDocumentElement().normalize();
	        notifyMessage("complete");
		} 
		catch (Exception e)  
		{
			// Any failure, from a malformed URL to a parse error, ends here and is reported as
			// "error".
			Log.i("XML Pasing Exception = ", "" + e);
			notifyMessage("error");
		}
	}
	
	private void notifyMessage(String status)
	{
        Message msg = handler.obtainMessage();
        Bundle b = new Bundle();
        b.putString("xml", status);
        msg.setData(b);
        handler.sendMessage(msg);
	}
	
	public Document getDocument()
	{
		return document;
	}

	public String getXMLUrl()
	{
		return xml_url;
	}

}
