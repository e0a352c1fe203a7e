/*
 * Runs the activity against a catalogue file and reads its screen back as text; both this class
 * and TomeJerryVideoTest use launch and rowText. The list file goes into the activity's static
 * _LIST_FILE before the activity is built. launch then keeps running the main looper until the
 * load has ended one way or the other. rowText turns any row into a single string, so a test can
 * compare a whole row with one literal.
 */
package com.galbemex.tomejerryvideo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the real activity under Robolectric against the catalogue in stubs/ and prints
 * what the screen shows. Not part of the normal test run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	/**
	 * A file: URI for stubs/list.xml, resolved against the working directory, so the run has to
	 * start from the project root.
	 */
	static final String CATALOGUE = new File("stubs/list.xml").toURI().toString();

	/** Starts the activity on the list file and lets its load finish on the main looper. */
	static TomeJerryVideo launch(String list_file) throws InterruptedException
	{
		// The field is static, so the value stays in place for every later launch in the same
		// class loader until it is set again.
		TomeJerryVideo._LIST_FILE = list_file;
		TomeJerryVideo activity = Robolectric.buildActivity(TomeJerryVideo.class).setup().get();
		// A ten-second wall-clock deadline. The loop ends when the loader spinner is hidden (the
		// list loaded), when any toast appears (the load failed), or when the deadline passes.
		// Running out of time returns the activity anyway, without failing.
		long end = System.currentTimeMillis() + 10000;
		while (activity.loader.getVisibility() == View.VISIBLE && ShadowToast.getLatestToast() == null
				&& System.currentTimeMillis() < end)
		{
			Thread.sleep(10);
			// The short sleep gives the loading work time to run, and idle then runs whatever it
			// has posted to the main looper.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	/** The texts a row shows, joined with " - ". */
	static String rowText(View view)
	{
		// The recursion ends at text views; a view that is neither a TextView nor a ViewGroup
		// gives "".
		if (view instanceof TextView)
			return ((TextView) view).getText().toString();
		String text = "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
		{
			String part = rowText(((ViewGroup) view).getChildAt(i));
			text += (text.isEmpty() || part.isEmpty() ? "" : " - ") + part;
		}
		return text;
	}

	@Test
	public void show() throws InterruptedException
	{
		TomeJerryVideo activity = launch(CATALOGUE);
		System.out.println(activity.total_movies_text.getText());
		// Only the rows the list currently has as children are printed; a collapsed group shows
		// only its header row.
		for (int i = 0; i < activity.movies_list.getChildCount(); i++)
			System.out.println(rowText(activity.movies_list.getChildAt(i)));
	}
}
