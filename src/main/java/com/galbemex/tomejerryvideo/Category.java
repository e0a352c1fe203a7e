/*
 * Holds one list group's title, description, wiki link and count, set in the constructor and read
 * through getters.
 */
package com.galbemex.tomejerryvideo;

class Category 
{
	protected String title;
	protected String description;
	protected String wiki_url;
	/**
	 * The adapter shows this in parentheses after the title unless it is -1.
	 */
	protected int count;

	
	public Category(String title, String description, String wiki_url, int count)
	{
		this.title = title;
		this.description = description;
		this.wiki_url = wiki_url;
		this.count = count;
	}

	public String getTitle()
	{
		return title;
	}

	public String getDescription()
	{
		return description;
	}

	public String getWikiUrl()
	{
		return wiki_url;
	}
	
	public int getCount()
	{
		return count;
	}
	
}
