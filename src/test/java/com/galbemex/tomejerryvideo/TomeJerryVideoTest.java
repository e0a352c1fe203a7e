/*
 * Checks the activity's features one job at a time against the stub catalogue. Each test launches
 * through Start.launch and then drives the list, dialogs and menus directly. Robolectric shadows
 * are used to read back toasts, dialogs and the intents the activity started. Several helpers idle
 * the main looper, because layout passes and dialog button handlers only take effect once the
 * looper runs. The donate prompt may appear before a movie plays, so the tap helpers get past it
 * when it shows.
 */
package com.galbemex.tomejerryvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TomeJerryVideoTest
{
	/**
	 * Set by start() or by a direct launch; the helpers below read it. JUnit builds a new test
	 * instance for each test, so every test gets a fresh activity.
	 */
	private TomeJerryVideo activity;

	private TomeJerryVideo start() throws InterruptedException
	{
		return activity = Start.launch(Start.CATALOGUE);
	}

	private String string(int id)
	{
		return activity.getString(id);
	}

	/** The row at this place of the list, as the list shows it after its pending layout. */
	private View row(int position)
	{
		// expandGroup and collapseGroup only request a layout. Idling applies it, so getChildAt
		// sees the new rows. Positions count visible rows: with group 0 open, row 0 is its header
		// and rows 1 to 3 are its movies.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.movies_list.getChildAt(position);
	}

	/** Presses a dialog's button; the dialog hands the press on through the main looper. */
	private void press(AlertDialog dialog, int which)
	{
		dialog.getButton(which).performClick();
		// The click is handed on through a message, so nothing happens until the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses Continue when the donate dialog has come since the one given. */
	private void continueIfAsked(AlertDialog before)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A new dialog is told apart from the old one by object identity. When before is null, any
		// showing dialog counts as new. The message check makes the test fail if the new dialog is
		// not the donate prompt; its negative button is the Continue choice.
		if (dialog != before && dialog.isShowing())
		{
			assertEquals(string(R.string.donate_txt), shadowOf(dialog).getMessage().toString());
			press(dialog, DialogInterface.BUTTON_NEGATIVE);
		}
	}

	/** Taps the movie row at this place, Continue if the donate dialog comes first. */
	private void tapMovie(int position)
	{
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		activity.movies_list.performItemClick(row(position), position, 0);
		continueIfAsked(before);
	}

	/** Starts, opens the first category, long-presses its first movie and picks the menu's item. */
	private void contextMenu(int item) throws InterruptedException
	{
		start();
		activity.movies_list.expandGroup(0);
		// Row 1 is the first movie of the opened category. Robolectric shows the context menu as
		// an AlertDialog titled with the movie, and item is its index: 0 play, 1 download, 2
		// share, 3 broken link, as the tests below use them.
		assertTrue(activity.movies_list.showContextMenuForChild(row(1)));
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Puss Gets the Boot", shadowOf(menu).getTitle().toString());
		shadowOf(menu).clickOnItem(item);
	}

	private Intent nextStarted()
	{
		// Each call removes the intent it returns, so consecutive calls give the started
		// activities in order.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The intent inside a chooser, after checking that it is one. */
	private Intent chosen()
	{
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	private Menu optionsMenu()
	{
		// The PopupMenu only supplies an empty Menu for the activity to fill; onCreateOptionsMenu
		// has to return true for the menu to be shown.
		Menu menu = new PopupMenu(activity, activity.movies_list).getMenu();
		assertTrue(activity.onCreateOptionsMenu(menu));
		return menu;
	}

	// Job 1
	@Test
	public void startLoadsTheCatalogueIntoTheList() throws InterruptedException
	{
		start();
		// The AdMob layout holds exactly one child, the ad view.
		assertEquals(1, ((LinearLayout) activity.findViewById(R.id.AdMob)).getChildCount());
		assertEquals(View.GONE, activity.loader.getVisibility());
		assertEquals(View.VISIBLE, activity.search_text.getVisibility());
		assertEquals(2, activity.list_adapter.getGroupCount());
		// The total is 5 because the two categories hold 3 and 2 movies, as their headers show
		// below.
		assertEquals(string(R.string.total) + " 5" + string(R.string.instructions),
				activity.total_movies_text.getText().toString());
	}

	// Job 2
	@Test
	public void unreachableListShowsTheLoadError() throws InterruptedException
	{
		// The file does not exist, so launch ends on the error toast while the loader is still
		// visible.
		activity = Start.launch(new File("stubs/missing.xml").toURI().toString());
		assertEquals(string(R.string.err_load), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, activity.loader.getVisibility());
	}

	// Job 3
	@Test
	public void categoryOpensToItsMovies() throws InterruptedException
	{
		start();
		assertEquals("Gli inizi (3) - I primi corti, dal 1940", Start.rowText(row(0)));
		activity.movies_list.expandGroup(0);
		assertEquals("Puss Gets the Boot - anno 1940 durata 9 minuti", Start.rowText(row(1)));
		// "---" stands in for a missing value: a duration here, a year in the last row of this
		// test.
		assertEquals("The Night Before Christmas - anno 1941 durata --- minuti", Start.rowText(row(3)));
		activity.movies_list.collapseGroup(0);
		activity.movies_list.expandGroup(1);
		// After group 0 collapses and group 1 opens, row 1 is group 1's header and row 2 is its
		// first movie.
		assertEquals("Gli Oscar (2) - I corti premiati", Start.rowText(row(1)));
		assertEquals("Mouse Trouble - anno --- durata 7 minuti", Start.rowText(row(2)));
	}

	// Job 4
	@Test
	public void searchShowsTheMatchesAndResetBringsTheListBack() throws InterruptedException
	{
		start();
		// The mixed-case query still finds both titles containing "Mouse", so matching ignores
		// case. The matches come back as one group that is already expanded, whose header quotes
		// the query.
		activity.search_text.setText("mOUSE");
		activity.search.performClick();
		assertEquals(1, activity.list_adapter.getGroupCount());
		assertTrue(activity.movies_list.isGroupExpanded(0));
		assertEquals(string(R.string.result) + " \"mOUSE\"", Start.rowText(row(0)));
		// split(" - ")[0] keeps only the title part of the row.
		assertEquals("Mouse Trouble", Start.rowText(row(1)).split(" - ")[0]);
		assertEquals("The Yankee Doodle Mouse", Start.rowText(row(2)).split(" - ")[0]);
		assertEquals(string(R.string.found) + " 2" + string(R.string.instructions),
				activity.total_movies_text.getText().toString());
		assertEquals(View.GONE, activity.search_bar.getVisibility());
		assertEquals(View.VISIBLE, activity.reset.getVisibility());

		// Reset brings back both categories and swaps the search bar and the reset button back.
		activity.reset.performClick();
		assertEquals(2, activity.list_adapter.getGroupCount());
		assertEquals("Gli Oscar (2) - I corti premiati", Start.rowText(row(1)));
		assertEquals(View.VISIBLE, activity.search_bar.getVisibility());
		assertEquals(View.GONE, activity.reset.getVisibility());
	}

	// Job 5
	@Test
	public void tappingAMoviePlaysItsAddress() throws InterruptedException
	{
		start();
		activity.movies_list.expandGroup(0);
		tapMovie(1);
		Intent play = nextStarted();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("http://www.youtube.com/watch?v=aaaaaaaaaa1", play.getDataString());
		tapMovie(3);
		// This movie's address carries a playlist part after its video id.
		assertEquals("http://www.youtube.com/watch?v=aaaaaaaaaa3&list=PLcatalogue01&feature=plpp_play_all",
				nextStarted().getDataString());

		// With checkActivities on, starting an intent that no activity can handle throws, so the
		// app shows err_no_player instead of playing.
		shadowOf(activity.getApplication()).checkActivities(true);
		tapMovie(1);
		assertEquals(string(R.string.err_no_player), ShadowToast.getTextOfLatestToast());
	}

	// Job 5, from the context menu
	@Test
	public void contextMenuPlayPlaysTheMovie() throws InterruptedException
	{
		contextMenu(0);
		// With null as before, the latest dialog, if it is showing, must be the donate prompt.
		continueIfAsked(null);
		assertEquals("http://www.youtube.com/watch?v=aaaaaaaaaa1", nextStarted().getDataString());
	}

	// Job 6
	@Test
	public void downloadInTheFreeBuildAsksForADonation() throws InterruptedException
	{
		contextMenu(1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(R.string.donate_txt2), shadowOf(dialog).getMessage().toString());
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		// In the free build, download shows the second donate message, and its positive button
		// opens the full-version address.
		assertEquals(TomeJerryVideo._FULL_VER, nextStarted().getDataString());
	}

	// Job 7
	@Test
	public void shareSendsTheMovieAddress() throws InterruptedException
	{
		contextMenu(2);
		Intent send = chosen();
		assertEquals("text/plain", send.getType());
		// The subject is the video id from the address, a space and share_subj; the text is the
		// full address.
		assertEquals("aaaaaaaaaa1 " + string(R.string.share_subj), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("http://www.youtube.com/watch?v=aaaaaaaaaa1", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	// Job 8
	@Test
	public void brokenLinkMailsTheMovieToTheApp() throws InterruptedException
	{
		contextMenu(3);
		Intent mail = chosen();
		assertEquals(TomeJerryVideo._EMAIL, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// The mail body is bad_link_msg followed by " title - (address)" for the movie picked.
		assertEquals(string(R.string.bad_link_msg) + " Puss Gets the Boot - (http://www.youtube.com/watch?v=aaaaaaaaaa1)",
				mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	// Job 9
	@Test
	public void menuLinksOpenTheirAddresses() throws InterruptedException
	{
		start();
		Menu menu = optionsMenu();
		// Five items: full version, wiki, more apps, info and exit.
		assertEquals(5, menu.size());
		activity.onOptionsItemSelected(menu.findItem(R.id.mm_full_ver));
		assertEquals(TomeJerryVideo._FULL_VER, nextStarted().getDataString());
		activity.onOptionsItemSelected(menu.findItem(R.id.mm_wiki));
		assertEquals(string(R.string.wiki_game), nextStarted().getDataString());
		activity.onOptionsItemSelected(menu.findItem(R.id.mm_more_apps));
		assertEquals(TomeJerryVideo._MORE_APPS, nextStarted().getDataString());

		// From here on, an intent with no handler makes the app show err_no_browser.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.onOptionsItemSelected(menu.findItem(R.id.mm_wiki));
		assertEquals(string(R.string.err_no_browser), ShadowToast.getTextOfLatestToast());
	}

	// Job 10
	@Test
	public void infoMailsUsAndExitFinishes() throws InterruptedException
	{
		start();
		Menu menu = optionsMenu();
		activity.onOptionsItemSelected(menu.findItem(R.id.mm_info));
		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(R.string.informations), shadowOf(info).getMessage().toString());
		// The info dialog's positive button opens a mail chooser addressed to _EMAIL.
		press(info, DialogInterface.BUTTON_POSITIVE);
		assertEquals(TomeJerryVideo._EMAIL, chosen().getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		// Exit leaves the activity finishing, which it is not before the pick.
		assertFalse(activity.isFinishing());
		activity.onOptionsItemSelected(menu.findItem(R.id.mm_exit));
		assertTrue(activity.isFinishing());
	}
}
