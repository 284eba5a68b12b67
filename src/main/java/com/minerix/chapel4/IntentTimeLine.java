/*
 * Reads the timeline CSV raw resource with CSVReader and turns each row that has at least two
 * fields into "first: <tab>second". The lines are shown in a ListView under a fixed note
 * explaining the "fl" date label. All parsing runs in onCreate on the UI thread, before the layout
 * is set.
 */
package com.minerix.chapel4;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import au.com.bytecode.opencsv.CSVReader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class IntentTimeLine extends Activity {

	String[] result=null;
	String strFileNm="restaurant.txt";
	FileInputStream fis=null;
	private String floreat="fl: Floreat - "
		   	   +"If it is an event that takes longer than one year, "
			   +"then the year in which that event reached its peak or "
			   +"had the most influence on the people of the times is the date that is recorded. "; 
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv;
    
					InputStream csvFile = getResources().openRawResource(R.raw.timeline);
					Reader reader=new InputStreamReader(csvFile);
					CSVReader csv=new CSVReader(reader);
					// The capacity of 610 only presizes the list; more rows simply grow it.
					List<String> dateItem= new ArrayList<String>(610);
					
            // The loop ends when readNext returns null at end of input; an IOException breaks out
            // and keeps the rows read so far.
            do {	
					try {
						result = csv.readNext();
					} catch (IOException e) {
						break;
					}
					
					// Rows with fewer than two fields, such as blank lines, are skipped.
					if (result!=null && result.length>1)
				{
					String item=result[0]+": \t"+result[1];                   
		            dateItem.add(item);
				}
					} while(result!=null); 
					try {csv.close();} catch (IOException e) {}
					setContentView(R.layout.list_layout);
					tv = findViewById(R.id.intro);
					tv.setText(floreat);
					ListView listview = findViewById(R.id.date_list);
					ArrayAdapter<String> aa = new ArrayAdapter<String>  
                                        (this,R.layout.listrow_layout,R.id.row_text,dateItem);
					listview.setAdapter(aa);
    }
}
