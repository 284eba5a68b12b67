/*
 * Lists seven numbered picture sets and opens the matching viewer when one is tapped. Rows 0 to 5
 * launch IntentImages with extras pulled from resources numbered one higher than the row. Row 6
 * launches IntentZoom with a single hard-coded image, title and audio name under a different set
 * of extra keys.
 */
package com.minerix.chapel4;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

public class IntentList extends ListActivity
{
	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		// The array order must match the switch in onListItemClick, because the row position alone
		// selects which resources are sent.
		String[] names = {
				"1 - Jonah",
				"2 - Sun / Moon",
				"3 - Creation of Adam",
				"4 - Neo Plato",
				"5 - Creation of Eve",
				"6 - Fall from Grace",
				"7- Last Judgement",
				};
		NewArrayAdapter adapter = new NewArrayAdapter(this, names);
		setListAdapter(adapter);
	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);
		Intent intent = new Intent(this, IntentImages.class);			
		switch(position)
		{
			case 0:{  

			// IntentImages hides its play button for any index above 0 unless the license flag is
			// set, so this row is the one that always offers audio.
			intent.putExtra("index", 0);
			intent.putExtra("appName", "Jonah / Sybyls");
			intent.putExtra("audio", getResources().getString(R.string.title1Audio));
			intent.putExtra("images", getResources().getStringArray(R.array.title1Jpg));
 			intent.putExtra("title", getResources().getStringArray(R.array.title1));
			
			} break;
			case 1: {  
				intent = new Intent(this, IntentImages.class);			
				intent.putExtra("index", 1);
				intent.putExtra("appName", "Sun, Moon, Ignudi");
				intent.putExtra("audio", getResources().getString(R.string.title2Audio));
				intent.putExtra("images", getResources().getStringArray(R.array.title2Jpg));
	 			intent.putExtra("title", getResources().getStringArray(R.array.title2));
	 			
			} break;
			
			case 2:{  
				intent = new Intent(this, IntentImages.class);			
				intent.putExtra("index", 2);
				intent.putExtra("appName", "Creation of Adam");
				intent.putExtra("audio", getResources().getString(R.string.title3Audio));
				intent.putExtra("images", getResources().getStringArray(R.array.title3Jpg));
	 			intent.putExtra("title", getResources().getStringArray(R.array.title3));
	 			
			} break;



			case 3:{  
				intent = new Intent(this, IntentImages.class);			
				intent.putExtra("index", 3);
				intent.putExtra("appName", "Neo Plato");
				intent.putExtra("audio", getResources().getString(R.string.title4Audio));
				intent.putExtra("images", getResources().getStringArray(R.array.title4Jpg));
	 			intent.putExtra("title", getResources().getStringArray(R.array.title4));
	 			
			} break;


			case 4:{  
				intent = new Intent(this, IntentImages.class);			
				intent.putExtra("index", 4);
				intent.putExtra("appName", "Creation of Eve");
				intent.putExtra("audio", getResources().getString(R.string.title5Audio));
				intent.putExtra("images", getResources().getStringArray(R.array.title5Jpg));
	 			intent.putExtra("title", getResources().getStringArray(R.array.title5));
	 			
			} break;

			case 5:{  
				intent = new Intent(this, IntentImages.class);			
				intent.putExtra("index", 5);
				intent.putExtra("appName", "Fall from Grace");
				intent.putExtra("audio", getResources().getString(R.string.title6Audio));
				intent.putExtra("images", getResources().getStringArray(R.array.title6Jpg));
	 			intent.putExtra("title", getResources().getStringArray(R.array.title6));
	 			
			} break;
				
			case 6:{  				
			 // Unlike the other rows, this name includes a file extension, and the keys are
			 // prefixed with array or string because IntentZoom reads a different set of extras.
			 String[] images6 = {"lastjudgement.jpg"};
			 String[] title6 = {"Last Judgement"};
				intent = new Intent(this, IntentZoom.class);
				intent.putExtra("arrayImages", images6);
	 			intent.putExtra("arrayTitle", title6);
	 			intent.putExtra("stringAudio", "lastjudge.mp3");
	 			intent.putExtra("stringAppName", "Last Judgement");
			} 
			break;
			
		}
		startActivity(intent);
	}
}
