/*
 * Holds one movie's title, id, year, duration, description and list, set in the constructor and
 * read through getters.
 */
package com.galbemex.tomejerryvideo;

class Movie
{

	protected String language, description, id, title, year, duration, list;

	/**
	 * The argument order differs from the field declaration: title comes first, then id, year,
	 * duration, description and list.
	 */
	public Movie(String title, String id, String year, String duration, String description, String list)
	{
		this.title = title;
		this.description = description;
		this.id = id;
		this.year = year;
		this.duration = duration;
		this.list = list;
	}

	public String getTitle()
	{
		return title;
	}

	public String getDescription()
	{
		return description;
	}

	public String getYear()
	{
		return year;
	}

	public String getDuration()
	{
		return duration;
	}

	public String getID()
	{
		return id;
	}

	public String getList()
	{
		return list;
	}
}
