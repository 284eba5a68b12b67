/*
 * Lists the fixed tour names through TourArrayAdapter and opens IntentDisplay on a tap, passing
 * the zero-based row index as the "select" extra.
 */
package com.minerix.chapel4;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

public class TourList extends ListActivity {
@Override

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
	// The order of names matters, since only the index reaches IntentDisplay: "About" is 0 and
	// "Catacombs" is 8.
	String[] tourNames = {

			"About",
			"Vatican Basilisca",
    		"Sistine Chapel",
			"Ancient Rome",
			"Colosseum",
			"Rome at Night",
			"Palazzo Venezia",
			"Subterranean Stroll",
			"Catacombs",
			"The Adventurous",
			"St. Maria in Trastevere"

		 };
	
	setListAdapter(new TourArrayAdapter(this, tourNames));

	
 	
	}
@Override
		protected void onListItemClick(ListView l, View v, int position, long id) {

			super.onListItemClick(l, v, position, id);

			Intent intent = new Intent(this, IntentDisplay.class);
			// The position passed is the list row index, not the name.
			intent.putExtra("select", position);
			startActivity(intent);

		}

}
