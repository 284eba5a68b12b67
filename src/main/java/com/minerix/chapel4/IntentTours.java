/*
 * Menu screen that opens the private, group, tour list and purchase screens, and offers a manual
 * activation field. Entering the number that equals the current date, formatted as yyddMM, plus
 * 800901 sets the "key" flag in "settings", the same flag that IntentPurchase writes and
 * IntentZoom reads. When the flag is already set at creation, the purchase button, the activation
 * button and the field are hidden.
 */
package com.minerix.chapel4;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class IntentTours extends Activity {
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    private boolean license;
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
            Button btnTours,btnPrivate,btnGroup,btnPurchase,btnEnter;
            
            setContentView(R.layout.tourpick);
        
         settings=getSharedPreferences("settings", 0);
        // Read once at creation, so an activation made on this screen hides only the enter button
        // until the activity is created again.
        license=settings.getBoolean("key", false);
        
        TextView tv=findViewById(R.id.disclaimer);
        tv.setText(R.string.disclaimer);
        // make links in the disclaimer clickable
        Linkify.addLinks(tv, Linkify.ALL); 
    	
	     final EditText ed=findViewById(R.id.loginPassword);
	     String strPw=ed.getText().toString();
	     SharedPreferences settings=getSharedPreferences("settings", 0);
	     editor = settings.edit();

	      Calendar c = Calendar.getInstance();

	      // The pattern gives six digits (two-digit year, day, month), so the expected code is
	      // fixed when onCreate runs and does not change while the screen stays open.
	      SimpleDateFormat df = new SimpleDateFormat("yyddMM");
	      final String formattedDate = df.format(c.getTime());
	

        btnPrivate = findViewById(R.id.private_tours);
        	btnPrivate.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
               Intent intent = new Intent(getApplicationContext(),IntentPrivate.class);
               startActivity(intent);
           }
    	});

        btnGroup = findViewById(R.id.group);
        	btnGroup.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
               Intent intent = new Intent(getApplicationContext(),IntentGroup.class);
               startActivity(intent);
           }
    	});
        	
        btnTours = findViewById(R.id.tours);
		btnTours.setOnClickListener(new View.OnClickListener(){
		public void onClick(View v) {
		    Intent intent = new Intent(getApplicationContext(),TourList.class);
		    startActivity(intent);
			}
			});
		
  btnPurchase = findViewById(R.id.purchase);
    	btnPurchase.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
               Intent intent = new Intent(getApplicationContext(),IntentPurchase.class);
               startActivity(intent);
           }
    	});
    	
btnEnter = findViewById(R.id.magic);
		btnEnter.setOnClickListener(new View.OnClickListener(){
		public void onClick(View v)
		{	
			String strPW=ed.getText().toString();
			
			getSharedPreferences("settings", 0);
			
		// the activation code is derived from the current date
		int iDate=Integer.parseInt(formattedDate)+800901;
		int iPw;
		try {
			// Non-numeric or overlong input throws NumberFormatException and shows "Invalid"
			// inside the field itself.
			iPw=Integer.parseInt(strPW);
		} catch (NumberFormatException e) {
			ed.setText("Invalid", TextView.BufferType.NORMAL);
			return;
		}
		
		if(iDate==iPw)
		{
			editor.putBoolean("key", true);
             // commit writes synchronously, so a screen opened right after activation sees the new
             // flag.
             editor.commit();
      
		ed.setText("Media Active", TextView.BufferType.NORMAL);
		btnEnter.setVisibility(View.INVISIBLE);
		
		    }
		else
			{
			ed.setText("Invalid", TextView.BufferType.NORMAL);
			}
			}
	});
		
		
		// Hides the purchase and activation controls when a license is already stored.
		if(license)
		{
			
			
			btnPurchase.setVisibility(View.INVISIBLE);
			btnEnter.setVisibility(View.INVISIBLE);
			ed.setVisibility(View.INVISIBLE);
		}
    }
}
