/*
 * Home screen: shows a zoomable picture and four buttons that each start another activity. The
 * picture's bitmap is assigned in onCreate, and its zoom limits are applied in onResume each time
 * the screen returns to the foreground.
 */
package com.minerix.chapel4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class IntentMain extends Activity
{
	private Context context;
	private Button btnSelect;
	private Resources resources;
	private ZoomImageView zoomImage;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// The application context only names the target component in each Intent; startActivity is
		// still called on this activity, so the new screens open in the current task.
		context = getApplicationContext();
		resources = getResources();

		zoomImage = findViewById(R.id.zoomimage);
		// The bitmap is decoded once and handed to the view through its public field, before any
		// zoom limits are set.
		zoomImage.bitmap = BitmapFactory.decodeResource(resources, R.drawable.st_peters);
		
        btnSelect = findViewById(R.id.select);
		btnSelect.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(context, IntentList.class);
				startActivity(intent);				
			}			
		});	
		
		Button btnGuides = findViewById(R.id.guides);
		btnGuides.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(context, IntentTours.class);
				startActivity(intent);	
			}			
		});							

		Button btnTimeline = findViewById(R.id.time_line);
		btnTimeline.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(context, IntentTimeLine.class);
				startActivity(intent);
			}			
		});	

		Button btnEmperor = findViewById(R.id.emperor);
		btnEmperor.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(context, IntentEmperor.class);
				startActivity(intent);
			}			
		});	

	}
	@Override
	public void onResume()
	{
		super.onResume();
		// Limit the zoom range of the image
		zoomImage.setMaxScale(5);
		zoomImage.setMinScale(2.5F); 
				
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

}
