/*
 * Shows a fixed block of tour text in a scrolling text view and opens an external booking page
 * when the booking button is tapped. The text is set once in onCreate, and Linkify then turns its
 * web addresses, email address and phone number into tappable links.
 */
package com.minerix.chapel4;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class IntentGroup extends Activity
{
	/**
	 * Plain text with embedded web addresses, an email address and a phone number. Linkify relies
	 * on their literal format to detect links, so editing them can change which spans become
	 * tappable.
	 */
	private String rome_walks =
			"Urbe Tours Inc. is an English language company which is devoted to helping the busy traveller " +
			"make the most out of their visit to the Eternal City. With more than 4 million residents, Rome can " +
			"seem quite intimidating and chaotic. With our expert knowledge and advice, we help visitors escape the " +
			"chaos and confusion with carefully designed group (with a maximum of 12 people, average six) and " +
			"private tours. Urbe Tours will enable you to experience what the Romans call 'la bella citt'!" +
			"\n\nWe Are Recommended By:\n" +
			"\nRick Steves in his book Europe Through the Back Door: www.ricksteves.com/graffiti/graffiti140.html" +
			"\nLondon Weekend Television: www.tvtourist.co.uk\n" +
			"Discovery Channel: www.discovery.com\n" +
			"Frommer's Irreverent Guide to Rome: www.frommers.com/destinations/rome\n" +
			"Fodor's Travel Guides: http://www.fodors.com/world/europe/italy/rome" +
			"\n\nContact us:\n" +
			"\nWALKS AVAILABLE EVERY DAY FOR RESERVATIONS CALL(+39) 555 0100100" +
			"\n\nOR send  us an email: info@urbetours.example (mention this app for specials)" +
			"\n\nSee our website at: \n\nhttp://www.urbetours.example" +
			"\n\nGroup Walks: " +
			"\n\nLet us be your guides through the Eternal City!" +
			"\n\nSmall Group Walks" +
			"\nColosseum & Ancient City:" +
			"\n9:30 am Sun. Tues. Thurs. & Sat. 3 hours. Price 40 Euro p.p. plus 12 Euro entrance\n" +
			"\nAncient City (Forum), Palatine Hill and inside Colosseum." +
			"\n" +
			"\nVatican City: 12:50 pm Mon. Fri.& Sat. Wed. (10.15 am) 4 hours." +
			"\nPrice 45 Euro p.p. plus 15 Euro entrance" +
			"\n" +
			"\nVatican Museum, walk through the open-air Courtyard of the Pinecone,the sumptuous Hall of the Candelabra, the Hall of Maps and the ravishing Hall of Tapestries. Raphael Rooms, Sistine Chapel and St Peters Basilica and Square." +
			"\n" +
			"\nJewish Ghetto & Trastevere: 3 pm Sun. Mon. Wed. Fri. 3 hours. Price 45 Euro p.p." +
			"\n" +
			"\nGhetto portico of Octavia Theater of Marcellus, Tiber river and Island, Santa Cecilia Santa Maria in Trastevere." +
			"\n" +
			"\nTwilight Stroll: 6 pm Sun. Tues. Thurs. Fri. Sat.  2 hours." +
			"\nPrice 25 Euro p.p." +
			"\nCampo dei Fiori, Piazza Navona, Pantheon, Trevi Fountain and Spanish Steps." +
			"\n" +
			"\nScandal Walk: AVAILABLE UPON REQUEST- 3 hours." +
			"\nPrice 45 Euro p.p." +
			"\nVenezia (Mussolini), Piazza Minerva-Via dei Cestari-Largo Argentina-Left " +
			"to Campo dei Fiori-Piazza Farnese-Via " +
			"Giulia-Right on Via d. Carceri-Via dei Banchi Vecchi-Palazzo Sforza Cesarini-Banco Santo Spirito-Ponte Sant Angelo" +
			"\nNB: times and prices may vary" +

			"\n" +
			"\nPETER AND PAUL - Patron Saints of Rome Available Upon Request 4 hours." +
			"\nPrice 65 Euro per person (max. 6). Includes the Basilica of " +
			"St. Pauls, the Church of St. Peter in Chains, famous Piazza Venezia, the Church of the twelve apostles, the Tiber River, Tiber Island and the Church of St.Bartholomew the Apostle.\n" +
			"\nLet us assist you Visit our website for more tours or specialty tours and for details on tours"  +
			"\nhttp://www.urbetours.example" +
			"\nContact us for reservations email: info@urbetours.example (show this app for specials)" +
			"\n Or \nBook on our website at Bookings: ";

	
	/**
	 * Inflates the group-tour layout, fills the text view and wires the booking button. Nothing is
	 * saved or restored across recreation, because all content comes from the constant above.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tour_group);

		// Despite its id, this view is a TextView; the layout must wrap it in a scrolling
		// container for the long text to be readable.
		TextView tv = findViewById(R.id.scrollview);		
		tv.setText(rome_walks);
		// Linkify.ALL scans for web, email and phone patterns, so taps open the browser, mail app
		// or dialer for those spans.
		Linkify.addLinks(tv, Linkify.ALL);
		
		Button btnBooking = findViewById(R.id.booking);
		btnBooking.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// ACTION_VIEW with an https URI hands the page to whatever app the system resolves
				// for web links, usually a browser; this activity stays on the back stack beneath
				// it.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://booking.urbetours.example/secure-web/reservation.php"));
				startActivity(intent);
			}
		});
	}	
}
