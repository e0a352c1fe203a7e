/*
 * Runs the main screen of a video catalog. onCreate wires up the views and, in the free build, two
 * ad banners, then starts loading a remote XML list. setLoadedData later stores the loaded
 * document in doc. buildData turns that document into a list of categories plus an index-aligned
 * list of movie groups: one group per category, or a single result group when a filter is given.
 * buildList then attaches an adapter over them and installs the search, reset, click and context
 * menu listeners. Because doc, categories, movies and showReset are shared fields, setLoadedData
 * must run before buildData, and buildData before buildList.
 */
package com.galbemex.tomejerryvideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.ExpandableListContextMenuInfo;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.galbemex.lib.banner.ssBanner;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TomeJerryVideo extends Activity
{
	
    /** Impostazioni dell'app **/
	static boolean _FULL = false;
	/**
	 * Recipient address for both the broken-link report in the context menu and the email button
	 * of the info dialog.
	 */
	static String _EMAIL = "info@videoapps.example";
	/**
	 * Opened by the options menu entry for more apps.
	 */
	static String _MORE_APPS = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
	/**
	 * Target of the full-version menu entry and of the donate button in both donate dialogs.
	 */
	static String _FULL_VER = "https://play.google.com/store/apps/details?id=com.example.tomejerryvideofull";
	/**
	 * Passed to loadDataRemote in onCreate. buildData expects the loaded XML to contain category
	 * elements with cat, d, w and tot attributes, whose children carry id, v, y, d and list
	 * attributes.
	 */
	static String _LIST_FILE = "http://videoapps.example/apps/tomejerryvideo/list.php";
 /**
  * Base address handed to the second banner in onCreate; it is used only when _FULL is false.
  */
 static String _SISIL_BANNER_URL = "http://videoapps.example/apps/banners";

/**
 * downloadVideo appends the movie id and its cleaned title to this address as query parameters.
 */
static String _DOWNLOAD_URL = "http://videoapps.example/apps/y/y.php";
/**
 * Ad unit id given to the AdView built in onCreate; it is read only in the free build.
 */
static String _ADMOB_ID = "YOUR_ADMOB_ID";
	
	// LoadXMLHandler
	LoadXMLHandler handler;
	
	// XML
	private Document doc;
	
	// Categorie e film
	private CategoryArray categories;
	/**
	 * Kept index-aligned with categories: movies.get(i) holds the children of list group i, and
	 * after a search only index 0 exists.
	 */
	private List<MovieArray> movies;
	/**
	 * Number of movies added by the last buildData call, shown in total_movies_text.
	 */
	private int total_movies;
	
	// LoadXML
	private LoadXML load_xml;
	
	// Lista categorie e movies
	ExpandableListView movies_list;
	
	// List adapter
	ExpandableListAdapter list_adapter;
	
	// Barra di ricerca
	LinearLayout search_bar;
	EditText search_text;
	Button reset;
	ImageButton search;
	/**
	 * Set to true by the search button and false by the reset button; the back button of the
	 * LayoutTrucco panel reads it to restore either the search bar or the reset button.
	 */
	Boolean showReset;
	
	// Totale film trovati
	TextView total_movies_text;
	
	// Loader
	ProgressBar loader;
	TextView loader_txt;
	
	// Trucchi
	LinearLayout layout_trucco;
	/**
	 * Views of the LayoutTrucco panel; its back button hides the panel and brings back the list,
	 * the counter and the right search control.
	 */
	TextView titolo_trucco;
	TextView testo_trucco;
	Button indietro_trucco;
	
	// ---------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, otherwise the platform
		// throws; the fullscreen flag then hides the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						     WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// Only the free build gets ads: a standard-size AdView is created with _ADMOB_ID and added
		// to the AdMob container.
		if(!_FULL)
		{
			LinearLayout layout;
			
			// Ricerco layout AdMob
			layout = (LinearLayout) findViewById(R.id.AdMob);
			
			// Genero il banner
			AdView ad_view = new AdView(this, AdSize.BANNER, _ADMOB_ID);
			
			// Aggiungo il banner al layout
			layout.addView(ad_view);
			
			// Inizializzo la richiesta
			AdRequest ad_request = new AdRequest();
			// setTesting(false) asks for live ads rather than test ads.
			ad_request.setTesting(false);
			ad_view.loadAd(ad_request);
		}
		
		// Se non è la full aggiungo il banner
		if(!_FULL)
		{
			// Free build only: a second banner is attached to the Sisil view and loaded from
			// _SISIL_BANNER_URL.
			ssBanner banner = new ssBanner(this,
										   _SISIL_BANNER_URL,
										   R.id.Sisil,
										   true);
			
			banner.LoadBanner(2000);
		}
		
		// Cerco la barra di ricerca
		search_bar = (LinearLayout) findViewById(R.id.searchBar);
		
		// Cerco il pulsante ricerca
		search = (ImageButton) findViewById(R.id.search);
		
		// Cerco la casella di testo per ricerca
		search_text = (EditText) findViewById(R.id.search_text);
		
		// Cerco pulsanti etc...
		reset = (Button) findViewById(R.id.reset);
		total_movies_text = (TextView) findViewById(R.id.totalMoviesText);
		loader = (ProgressBar) findViewById(R.id.loader);
		loader_txt = (TextView) findViewById(R.id.loader_txt);
		
		// Casella di ricerca su una sola riga
		search_text.setSingleLine();
		
		// Ricerco il layout dei trucchi
		layout_trucco = (LinearLayout) findViewById(R.id.LayoutTrucco);
		
		// Elementi del trucco
		titolo_trucco = (TextView) findViewById(R.id.TitoloTrucco);
		testo_trucco = (TextView) findViewById(R.id.TestoTrucco);
		indietro_trucco = (Button) findViewById(R.id.IndietroTrucco);
		
		// LoadXMLHandler
		handler = new LoadXMLHandler(this);
		
		// Carico i dati remoti
		loadDataRemote(_LIST_FILE);
		
		// Mostro il pulsante reset?
		showReset = false;
	}
	
	// ---------------------------------------------------------------------------
	/** Carica XML File remoto **/
	private void loadDataRemote(String xml_url)
	{
		// LoadXML receives the activity and the handler, so handler must already be assigned when
		// this runs, as onCreate ensures.
		load_xml = new LoadXML(this, xml_url, handler);
		
		// onCreate does not wait for the load, so doc stays null until setLoadedData copies the
		// document in.
		load_xml.start();
	}

	// ---------------------------------------------------------------------------
	/** Imposta il documento una volta caricato **/
	public void setLoadedData()
	{	
		// Must be called after the loader has a document and before buildData, which dereferences
		// doc on its first line of work.
		doc = load_xml.getDocument();
	}
	
	// ---------------------------------------------------------------------------
	/** Costruisce categorie, film etc... **/
	public void buildData(String filter)
	{
		// Totale film
		total_movies = 0;
		
		// Generatore categorie
		categories = new CategoryArray();
		// Both lists are rebuilt from scratch on each call, so results from an earlier search or
		// reset never mix with the new ones.
		movies =  new ArrayList<MovieArray>();
		
		// Prendo i tag category
        NodeList list_categories = doc.getElementsByTagName("category");
        
        // Cerco nelle liste
        for(int i = 0; i < list_categories.getLength(); i++)
        { 
        	// Aggiungo la nuova categoria al generatore di categorie
        	String title = ((Element) list_categories.item(i)).getAttribute("cat");
        	String description = ((Element) list_categories.item(i)).getAttribute("d");
        	String wiki_url = ((Element) list_categories.item(i)).getAttribute("w");
        	// tot goes through Integer.parseInt; a missing attribute yields an empty string from
        	// getAttribute, which makes parseInt throw NumberFormatException.
        	int count = Integer.parseInt(((Element) list_categories.item(i)).getAttribute("tot"));
        	
        	// With a filter, a group is created only on the first pass (i == 0). It is titled with
        	// the result string and the quoted filter, has count -1, and receives every match from
        	// every category. Example: filter "cat" over three categories gives movies.size() ==
        	// 1.
        	if(!filter.equals(""))
        	{
            	if(i == 0)
            	{
            		categories.add(new Category(getString(R.string.result) + " \"" + filter + "\"", "", "", -1));
            		movies.add(new MovieArray());
            	}
        	}
        	else
        	{
            	// Without a filter, each category gets its own group and an empty MovieArray at
            	// the same index i, which the inner loop then fills.
            	categories.add(new Category(title, description, wiki_url, count));
            	movies.add(new MovieArray());
        	}
        	
    		// Prendo i figli della categoria
        	NodeList list_movies = list_categories.item(i).getChildNodes();
        	
    		// Per ogni figlio, provvedo alla creazione di un nuovo oggetto film
        	for(int a = 0; a < list_movies.getLength(); a++)
        	{
        		if(!filter.equals(""))
        		{
        			String str = ((Element) list_movies.item(a)).getAttribute("id");
        			
        			// Matching is a case-insensitive substring test on the id attribute only.
        			// Example: filter "Tom" matches id "tom_01" because both sides are lowercased
        			// first.
        			if(str.toLowerCase().contains(filter.toLowerCase()))
            		{
            			movies.get(0).add(new Movie(((Element) list_movies.item(a)).getAttribute("id"),
	            								   ((Element) list_movies.item(a)).getAttribute("v"),
	            								   ((Element) list_movies.item(a)).getAttribute("y"),
	            								   ((Element) list_movies.item(a)).getAttribute("d"),
	            								   ((Element) list_movies.item(a)).getAttribute("d"),
	            								   ((Element) list_movies.item(a)).getAttribute("list")));
            			total_movies++;
            		}
        		}
        		else
        		{
	        		// Unfiltered children go to movies.get(i), the group added for this same
	        		// category a few lines above.
	        		movies.get(i).add(new Movie(((Element) list_movies.item(a)).getAttribute("id"),
	        								   ((Element) list_movies.item(a)).getAttribute("v"),
	        								   ((Element) list_movies.item(a)).getAttribute("y"),
	        								   ((Element) list_movies.item(a)).getAttribute("d"),
	        								   ((Element) list_movies.item(a)).getAttribute("d"),
	        								   ((Element) list_movies.item(a)).getAttribute("list")));
	        		total_movies++;
        		}
        	}
        }
        
        // Stampo il totale film
        if(!filter.equals(""))
        	total_movies_text.setText(getString(R.string.found) + " " + total_movies);
        else
        	total_movies_text.setText(getString(R.string.total) + " " + total_movies);

    	// The instructions text is appended after the label and count already set, for example the
    	// found label, then " 12", then the instructions.
    	total_movies_text.setText(total_movies_text.getText() + getString(R.string.instructions));
	}

	// ---------------------------------------------------------------------------
	/** Costruisco menu categorie **/
	public void buildList(boolean isSearch)
	{
		// Each call sets a new adapter and new listeners on the same view, replacing the previous
		// ones; categories and movies must already be filled by buildData.
		movies_list = (ExpandableListView) findViewById(R.id.MoviesList);
		// Zero indicator bounds together with a null group indicator mean no expand arrow is
		// drawn.
		movies_list.setIndicatorBounds(0, 0);
		
		// Rimuovo freccia categorie
		movies_list.setGroupIndicator(null);
		
		// Inizializzo l'adapter
		list_adapter = new MoviesListAdapter(this, categories, movies);
		movies_list.setAdapter(list_adapter);
		
		// After a search, the single result group is expanded right away so matches appear without
		// a tap.
		if(isSearch)
			movies_list.expandGroup(0);
		
 		// ----------------------------------------------------
		// Reset e ricerca
		
		// Cerco...
		search.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The typed text is passed as the filter, and buildList is re-entered, which
				// reattaches these same listeners. An empty query takes the unfiltered branch of
				// buildData, so the full list comes back with group 0 expanded.
				buildData(search_text.getText().toString());
	        	buildList(true);
	        	
	        	// The search bar stays hidden and reset stays visible until reset is pressed;
	        	// showReset keeps this state for the panel's back button.
	        	search_bar.setVisibility(View.GONE);
	        	reset.setVisibility(View.VISIBLE);
	        	showReset = true;
			}
		});
		
		// Reset
		reset.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Reset rebuilds the unfiltered list, collapses everything and brings the search
				// bar back.
				buildData("");
	        	buildList(false);
	        	
	        	search_bar.setVisibility(View.VISIBLE);
	        	reset.setVisibility(View.GONE);
	        	showReset = false;
			}
		});
		
 		// ----------------------------------------------------
		// Trucchi
		
		// Indietro
		indietro_trucco.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Returning from the LayoutTrucco panel shows the list and the counter again, then
				// hides the panel.
				movies_list.setVisibility(View.VISIBLE);
				
				if(showReset)
				{
					search_bar.setVisibility(View.GONE);
					reset.setVisibility(View.VISIBLE);
				}
				else
				{
					search_bar.setVisibility(View.VISIBLE);
					reset.setVisibility(View.GONE);
				}
				
				total_movies_text.setVisibility(View.VISIBLE);
				
				layout_trucco.setVisibility(View.GONE);
			}
		});
		
 		// ----------------------------------------------------
		// OnClick categorie
		movies_list.setOnGroupClickListener(new OnGroupClickListener()
		{
			 // Returning false lets the list expand or collapse the group as usual.
			 @Override  
		   public boolean onGroupClick(ExpandableListView elv, View v, int groupPosition, long id)
			 {  

				  // Non faccio nulla
			      return false;  
			   }
		});
		
 		// ----------------------------------------------------
		//	OnClick dei film
		movies_list.setOnChildClickListener(new OnChildClickListener()
		{
			@Override
			public boolean onChildClick(ExpandableListView elv, View v, int groupPosition, int childPosition, long id)
			{
				// (int)(Math.random() * 5) is 0 to 4, so in the free build about one tap in five
				// opens the donate dialog before playing; the full build always plays directly.
				if((int)(Math.random() * 5) == 0 && !_FULL)
					PleaseDonateOrPlay(movies.get(groupPosition).get(childPosition));
				else
					startVideo(movies.get(groupPosition).get(childPosition));
				
				// false reports the click as not consumed.
				return false;
			}
		});
		
 		// ----------------------------------------------------
		// Creo i menu contestuali
		movies_list.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener()
		{
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menu_info)
			{
			    // packedPosition holds type, group and child in one long value; the static
			    // ExpandableListView helpers unpack each part.
			    ExpandableListContextMenuInfo info = (ExpandableListContextMenuInfo) menu_info;
			    int type = ExpandableListView.getPackedPositionType(info.packedPosition);
			    int group = ExpandableListView.getPackedPositionGroup(info.packedPosition);
			    int child = ExpandableListView.getPackedPositionChild(info.packedPosition);
		
			    // Only create a context menu for child items
			    if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD)
			    {
			    	// The adapter returns the Movie, whose title becomes the menu header; the
			    	// items themselves come from R.xml.context_menu.
			    	String title = ((Movie) list_adapter.getChild(group, child)).getTitle();
			    	menu.setHeaderTitle(title);
			    	getMenuInflater().inflate(R.xml.context_menu, menu);
			    }
			}
		});
	}
	
 	// ---------------------------------------------------------------------------
	// Eventi dei menu contestuali
	@Override
	public boolean onContextItemSelected(MenuItem menu_item)
	{
		// Items exist only for child rows, because the creation listener inflates the menu only
		// for those, so this position names a movie.
		ExpandableListContextMenuInfo info = (ExpandableListContextMenuInfo) menu_item.getMenuInfo();
	    int group = ExpandableListView.getPackedPositionGroup(info.packedPosition);
	    int child = ExpandableListView.getPackedPositionChild(info.packedPosition);
	    
	    Movie movie = (Movie) list_adapter.getChild(group, child);
	    String url = getString(R.string.wiki_url) + movie.getTitle().replace(" ", "_");
		String playbill_url = "http://images.google.com/search?tbm=isch&q=" + getString(R.string.playbill_url) + "+" + movie.getTitle().replace(" ", "%20");
	    
		// Stays true for the four handled items; any other id returns false so normal menu
		// processing continues.
		boolean result = true;
		
		switch(menu_item.getItemId())
		{
			// Guarda
			case R.id.cm_play:
			{
				// Same one-in-five donate prompt as a tap on the row.
				if((int) (Math.random() * 5) == 0 && !_FULL)
					PleaseDonateOrPlay(movie);
				else
					startVideo(movie);
			}
			break;
			
			// Scarica
			case R.id.cm_download:
			{
				// Downloading is kept for the full build; the free build shows only the donate
				// dialog, whose cancel button does nothing further.
				if(!_FULL)
					PleaseDonate();
				else
					downloadVideo(movie);
			}
			break;
			
			// Condividi
			case R.id.cm_share:
			{
				// Sends the watch URL as plain text through a chooser titled with the movie title;
				// the subject begins with the movie id.
				Intent i = new Intent(android.content.Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(android.content.Intent.EXTRA_SUBJECT, movie.getID() + " " + getString(R.string.share_subj));
				i.putExtra(android.content.Intent.EXTRA_TEXT, getMovieUrl(movie));
				startActivity(Intent.createChooser(i, movie.getTitle()));
			}
			break;

			// Collegamento rotto
			case R.id.cm_broken:
			{
				// Broken-link report: an email to _EMAIL whose body names the movie and its watch
				// URL, sent through a chooser.
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				
				emailIntent.setType("plain/text");
		
				// Destinatari
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { _EMAIL });
			 
				// Messaggio
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name) + ": " + getString(R.string.bad_link_subj));
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.bad_link_msg) + " " + movie.getTitle() + " - (" + getMovieUrl(movie) + ")");
				startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email)));
			}
			break;
			
			default:
				result = false;
			break;
		}
		
		return result;
	}
	
 	// ---------------------------------------------------------------------------
	/** Menu principale **/
    @Override
	public boolean onCreateOptionsMenu(Menu menu)
    {
    	// Options come from R.xml.main_menu; returning true lets the menu be shown.
    	getMenuInflater().inflate(R.xml.main_menu, menu);
		return true;
	}
    
    // ---------------------------------------------------------------------------
    // Eventi del menu principale
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
    	boolean result = true;
    	
        switch (item.getItemId())
        {
    	    // Ottieni la versione completa
        	case R.id.mm_full_ver:
           		// openUri shows a toast instead of failing if no app can open the page.
           		openUri(Uri.parse(_FULL_VER));
        	break;
        	
        	// Informazioni
            case R.id.mm_info:
            {
				// Info dialog: it can be cancelled, and its email button opens a chooser for a
				// message to _EMAIL with an empty subject.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				
				builder.setTitle(R.string.app_name);
				builder.setCancelable(true);
				builder.setMessage(getText(R.string.informations));
				
				builder.setPositiveButton(R.string.email_us,
										  new DialogInterface.OnClickListener()
										  {
					                          @Override
											  public void onClick(DialogInterface dialog, int id)
					                          {
					                        	  	Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
												  	
												  	emailIntent.setType("plain/text");
											 
												  	// Destinatari
												  	emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { _EMAIL });
												 
												  	// Messaggio
												  	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
												  	startActivity(Intent.createChooser(emailIntent, getText(R.string.send_email)));
							               	  }
										  });
				
				// A null listener still closes the dialog when OK is pressed.
				builder.setNeutralButton(R.string.ok, null);
				builder.show();
            }
            break;
            
            // Altre applicazioni
            case R.id.mm_more_apps:
            	openUri(Uri.parse(_MORE_APPS));
            break;
            
            // Wiki
            case R.id.mm_wiki:
            	// The address comes from the wiki_game string resource.
            	openUri(Uri.parse(getString(R.string.wiki_game)));
            break;
            
        	// Esci dall'applicazione
        	case R.id.mm_exit:
        		// finish() closes this activity only.
        		finish();
        	break;
        	
        	default:
        		// Unknown items go to the base class so its default handling still applies.
        		result = super.onOptionsItemSelected(item);
        	break;
        }
        
        return result;
    }
    
    // ---------------------------------------------------------------------------
	/** Stampa una Toast **/
	public void print(String msg, boolean l)
	{
		// l picks the long toast duration, otherwise the short one.
		if(l)
			Toast.makeText(getBaseContext(), msg, Toast.LENGTH_LONG).show();
		else
			Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
	}
	
 	// ---------------------------------------------------------------------------
	/** Costruisco l'url del film **/
	public String getMovieUrl(Movie movie)
	{
		// Example: id abc with list PL1 yields the watch link for abc followed by list=PL1 and the
		// play-all feature parameter; an empty list leaves only the video parameter.
		String url = "http://www.youtube.com/watch?v=" + movie.getID();
		
		if(!movie.getList().equals(""))
			url += "&list=" + movie.getList() + "&feature=plpp_play_all";
		
		return url;
	}
	
 	// ---------------------------------------------------------------------------
	/** Scarica il Video **/
	private void downloadVideo(Movie movie)
	{
		// The title is cleaned before use: spaces and apostrophes become underscores, while
		// colons, exclamation marks, commas and ampersands are dropped. For example, "Tom & Jerry:
		// Go!" becomes "Tom__Jerry_Go".
		String id = movie.id;
		
		// Fixa il titolo
		String title = movie.title.replace(" ", "_")
								  .replace(":", "")
								  .replace("'", "_")
								  .replace("!", "")
								  .replace(",", "")
								  .replace("&", "");
			   	
	   	Log.i("ID", id);
		Log.i("TITLE", title);
	   	
	   	// The id and the cleaned title become query parameters, and openUri opens the result with
	   	// a toast on failure.
	   	openUri(Uri.parse(_DOWNLOAD_URL + "?id=" + id + "&title=" + title));
	}
	
 	// ---------------------------------------------------------------------------
	/** Guarda il film con Youtube o altro player **/
	private void startVideo(Movie movie)
	{
		try
		{
			// ACTION_VIEW on the watch URL lets any installed player or browser take it. If none
			// can, startActivity throws and the catch shows err_no_player as a long toast.
			Uri uri = Uri.parse(getMovieUrl(movie));
			 Intent i = new Intent(Intent.ACTION_VIEW, uri);
			 startActivity(i);
		}
		catch(Exception e)
		{
		   	print(getString(R.string.err_no_player), true);
		}
	}
	
	/** Apro il link passato **/
	public void openUri(Uri uri)
	{
		try
		{
		 	 // Same pattern for any link, with err_no_browser as the message.
		 	 Intent i = new Intent(Intent.ACTION_VIEW, uri);
		 	 startActivity(i);
		}
		catch(Exception e)
		{
		   	print(getString(R.string.err_no_browser), true);
		}
	}
	
 	// ---------------------------------------------------------------------------
	/** Cerca Trailer da Youtube **/
	private void searchTrailer(String title)
	{
		// Spaces become + so the title fits the search_query parameter, between the words trailer
		// and italiano.
		String urlTrailer = "http://www.youtube.com/results?search_query=trailer+" + title.replace(" ", "+") + "+italiano";
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(urlTrailer));
		startActivity(i);
	}
	
	/** Apri pagina film su Imdb **/
	private void openImdb(String title)
	{
		// Spaces are escaped as %20 up front, so both URLs built below share the same query text.
		String urlImdb = title.replace(" ", "%20");
		
		try
		{
			// Se l'applicazione IMDB è installata uso quella, altrimenti il sito web
			getPackageManager().getPackageInfo("com.imdb.mobile", 0);
			// getPackageInfo throws when the package is absent, so reaching this line means the
			// IMDb app is installed and its own scheme is used; otherwise the catch falls back to
			// the website search.
			urlImdb = "imdb:///find?q=" + urlImdb;
		}
		catch(Exception e)
		{
			urlImdb = "http://www.imdb.it/find?s=tt&q=" + urlImdb;
		}
		
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(urlImdb));
		startActivity(i);
	}
	
 	// ---------------------------------------------------------------------------
	/** Please Donate Or Play **/
	public void PleaseDonateOrPlay(final Movie movie)
	{
		// Shown in place of direct playback. Donate opens the full-version page, while continue
		// plays the movie and dismisses the dialog; movie is final so the listener can capture it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setCancelable(true);
		builder.setIcon(R.drawable.icon);
		builder.setTitle(R.string.donate_title);
		builder.setMessage(R.string.donate_txt);
		builder.setInverseBackgroundForced(true);
		
		builder.setPositiveButton(R.string.donate,
								  new DialogInterface.OnClickListener()
								  {
			                          @Override
			                          public void onClick(DialogInterface dialog, int which)
			                          {
			                        	  openUri(Uri.parse(_FULL_VER));
			                          }
								  });

		builder.setNegativeButton(R.string.continue_to_content, 
								  new DialogInterface.OnClickListener()
								  {
			                          @Override
									  public void onClick(DialogInterface dialog, int which)
			                          {
			                    		startVideo(movie);
			                    		dialog.dismiss();
			                          }
								  });
	
		// show() returns at once, and the user's choice is handled only by the button listeners.
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Built like PleaseDonateOrPlay but with donate_txt2, and its negative button only dismisses,
	 * so the download is skipped.
	 */
	public void PleaseDonate()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setCancelable(true);
		builder.setIcon(R.drawable.icon);
		builder.setTitle(R.string.donate_title);
		builder.setMessage(R.string.donate_txt2);
		builder.setInverseBackgroundForced(true);
		
		builder.setPositiveButton(R.string.donate,
								  new DialogInterface.OnClickListener()
								  {
			                          @Override
			                          public void onClick(DialogInterface dialog, int which)
			                          {
					                      openUri(Uri.parse(_FULL_VER));
			                          }
								  });

		builder.setNegativeButton(R.string.cancel,
								  new DialogInterface.OnClickListener()
								  {
									  @Override
									  public void onClick(DialogInterface dialog, int which)
			                          {
					                      dialog.dismiss();
			                          }
								  });
		
		AlertDialog alert = builder.create();
		alert.show();
	}
}
