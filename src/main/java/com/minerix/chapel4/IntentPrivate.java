/*
 * Shows a short private-tour notice with a contact email in a text view, where Linkify makes the
 * email address tappable.
 */
package com.minerix.chapel4;

import android.app.Activity;
import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.TextView;

public class IntentPrivate extends Activity
{
	private String private_tour = "If you are interested in taking a private tour of any of the major sites of Rome, with " +
		"specialized private attention at a competitive price, Our tour-guides offer specialized knowledge " +
		"[degree(s)] in your area of interest, whether it be art, history (greek/roman or church), theology or " +
		"just the living culture of Rome.\n" +
		"We will take care of the rest.\n\n" +
		"Contact us at: guides@chapeltours.example at least 1 day before your arrival in the city. " +
		"Please provide phone or e-mail that you want to use as contact.";
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tour_private);
		
		TextView tv = findViewById(R.id.scrollview);
		
		tv.setText(private_tour);
		// With Linkify.ALL, only the email address in this text matches a pattern, so it is the
		// one span that opens a mail app.
		Linkify.addLinks(tv, Linkify.ALL);
	}
}
