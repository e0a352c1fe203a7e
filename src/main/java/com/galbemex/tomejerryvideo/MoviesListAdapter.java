/*
 * Feeds an expandable list where each Category is a group, and the MovieArray at the same index
 * holds that group's movies, so both collections must stay index-aligned. Group and child views
 * are built fresh on every call without reusing convertView, and the ids are simply the positions.
 */
package com.galbemex.tomejerryvideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

public class MoviesListAdapter extends BaseExpandableListAdapter
{

	Context context;
	private CategoryArray categories;
	private List<MovieArray> movies;
	

	public MoviesListAdapter(Context context, CategoryArray categories, List<MovieArray> movies)
	{
		this.context = context;
		this.categories = categories;
		this.movies = movies;
	}

	@Override
	public Movie getChild(int groupPosition, int childPosition)
	{
		return movies.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		// The child's position within its group is its id, so ids repeat across groups.
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		// A missing or failing movie list for this group yields zero children instead of an
		// exception.
		int size = 0;
		try
		{
			size = movies.get(groupPosition).size();
		}
		catch (Exception e)
		{
		}
		return size;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		GroupView group_view = new GroupView(context);
		// A count of -1 leaves out the suffix; for example, title "Shorts" with count 12 reads
		// "Shorts (12)".
		if(getGroup(groupPosition).getCount()!=-1)
		{
			group_view.setTitle(getGroup(groupPosition).getTitle() + " (" + getGroup(groupPosition).getCount()+")");
		}
		else
		{
			group_view.setTitle(getGroup(groupPosition).getTitle());						
		}
		group_view.setInfo(getGroup(groupPosition).getDescription());
		return group_view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		ChildView child_view = new ChildView(context);
		child_view.setTitle(getChild(groupPosition, childPosition).getTitle());		
		String year = getChild(groupPosition, childPosition).getYear(), duration = getChild(groupPosition, childPosition).getDuration();
		// An empty year or duration is replaced by "---", so the info line keeps its year,
		// duration and minutes labels in place.
		if (year.equals("")) year = "---";
		if (duration.equals("")) duration = "---";
		child_view.setInfo(context.getString(R.string.year) + " " + year + " " + context.getString(R.string.duration) + " " + duration + " "	+ context.getString(R.string.minutes));
		return child_view;
	}

	@Override
	public Category getGroup(int groupPosition)
	{
		return categories.get(groupPosition);
	}

	@Override
	public int getGroupCount()
	{
		return categories.size();
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	@Override
	public boolean hasStableIds()
	{
		return true;
	}
}
