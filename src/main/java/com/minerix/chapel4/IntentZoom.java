/*
 * Shows a zoomable painting and, for licensed users, plays a bundled audio commentary with a seek
 * bar. The inner PlaySelection extends MediaPlayer and holds PlayBackPos, the position used to
 * resume; a background thread updates it and the seek bar once a second. The toggle button starts
 * from the beginning when PlayBackPos is 0, resumes by seeking otherwise, and pauses after saving
 * the position; the seek-complete listener restarts playback and the polling thread. onPause and
 * onStop stop and reset the player when it is not playing, so paused audio starts over after the
 * screen leaves the foreground.
 */
package com.minerix.chapel4;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import java.io.File;
import java.io.IOException;

public class IntentZoom extends Activity implements SeekBar.OnSeekBarChangeListener{

	
	private ToggleButton btnPlay;
	private SeekBar mSeekbar;
	private AssetFileDescriptor tour=null;
	private AssetManager mngr= null;
	private boolean license=false;
	private SharedPreferences settings;
	private ZoomImageView zoomImage;
	private PlaySelection playSelection;

	String TAG ="images";
	  String []img;
	  String[]title;
	  String appTitle;
 
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
			setContentView(R.layout.zoom_layout);
	       		mngr=this.getAssets();
				  
				zoomImage = findViewById(R.id.zoomimage);
				  
			      // The picture can be zoomed between 1x and 4x.
			      zoomImage.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lastjudgement);
			      zoomImage.setMaxScale(4f);
			      zoomImage.setMinScale(1f);      
			      settings=getSharedPreferences("settings", 0);
			      // The license is read once here; without it the play button is hidden, so audio
			      // cannot start.
			      license=settings.getBoolean("key", false);
			      
				
			    	Bundle extras=getIntent().getExtras();
			        img = extras.getStringArray("arrayImages");
			        title= extras.getStringArray("arrayTitle");
			        // appTitle from the launching intent sets the window title.
			        appTitle=extras.getString("stringAppName");
			       setTitle(appTitle);
			
			       
			       btnPlay = findViewById(R.id.btnPlay);
			       mSeekbar=findViewById(R.id.seekbar);
			       mSeekbar.setOnSeekBarChangeListener(this);
			       mSeekbar.setVisibility(View.INVISIBLE);
			      
			       if(playSelection==null)
			         playSelection= new PlaySelection();
			       
			       btnPlay.setOnClickListener(new View.OnClickListener(){
			    	     	   public void onClick(View v)
			    		     {	
			    		 
			    	        	     if(btnPlay.isChecked())
			    	        	     {
			    	        	   		 try {
			    	            	       
			    	        	   		     // A fresh asset descriptor is opened on each checked
			    	        	   		     // click and closed once play has used it.
			    	        	   		     tour= mngr.openFd("lastjudge.mp3");
			    							} catch (IOException e) {
			    							e.printStackTrace();
			    									}
			    							      	    	        	   
			    				        // PlayBackPos 0 means a fresh start, so the player is
			    				        // reset and play sets the data source and prepares
			    				        // synchronously; any other value resumes by seeking.
			    				        if(tour!=null && playSelection.PlayBackPos==0)
			    					            {
			    	    	        		  	playSelection.reset();
			    					            playSelection.play(tour);
			    					            }
			    					        else if(!playSelection.isPlaying())
			    					        		{
			    					        		
			    					        		playSelection.resumePlay();
			    					        		
			    					        		}
			    				        if(tour!=null)
			    				        	try {tour.close();} catch (IOException e) {Log.d("player", e.toString());}

			    			        	     }
			    			        	     
			    			        	 else
			    			        	 {
			    			        				// The current position is saved before pausing so
			    			        				// that resumePlay can seek back to it.
			    			        				playSelection.setPosition(playSelection.getCurrentPosition());
			    			        				playSelection.pause();	 	
			    			        	 }
			    		}
			    	});
			      if(!license)
			       	btnPlay.setVisibility(View.INVISIBLE);
	    } 
	    

		
		  public void onResume() {
		        super.onResume();
		        if(playSelection==null)
		        	 playSelection= new PlaySelection();
		        
		        else if(!playSelection.isPlaying())
		        {
				    // On return, an idle player is stopped, reset and the toggle unchecked;
				    // PlayBackPos keeps its value.
				    playSelection.stop();
		    		playSelection.reset();         
			        btnPlay.setChecked(false);
		        }
		  
		  }
		  public void onPause(){
			  super.onPause();
			  // Only an idle player is reset; audio that is playing keeps going while the activity
			  // is paused.
			  if((playSelection!=null) && !playSelection.isPlaying())
			  {   
				  	playSelection.stop();
				  
				  	playSelection.reset();
			     playSelection.PlayBackPos=0;
			  }
		  		}
		  
		  	  public void onStop(){
		  
		  	   if(playSelection!=null && !playSelection.isPlaying())
			   		{
		  		   	 playSelection.PlayBackPos=0;
		  		     playSelection.stop();
		  		   	 playSelection.reset();
		  		   	 }
		  		    super.onStop();
		  		 }
		  	
		  public void onDestroy(){
			  super.onDestroy();
			  playSelection.release();
			  
		  }

		
		private class PlaySelection extends MediaPlayer implements  
				                    MediaPlayer.OnCompletionListener, Runnable {
			  /**
			   * Zero means start anew; written by the polling thread, user drags on the seek bar,
			   * setPosition and onCompletion.
			   */
			  private int PlayBackPos=0;
			  /**
			   * Duration in milliseconds set by play; it is the seek bar maximum and bounds the
			   * polling loop.
			   */
			  private int iDuration=0;
			  private File path;
			  private String strDir;
			  private String strNew;
		public  PlaySelection(){
		        this.setOnCompletionListener(this);
		          // resumePlay only seeks; this listener starts playback and a new polling thread
		          // once the seek completes.
		          setOnSeekCompleteListener(new OnSeekCompleteListener(){
		        	  public void onSeekComplete(MediaPlayer mp)
		        	  {
		        		  	if(!mp.isPlaying())
		        	  			{ mp.start();
		        	  			new Thread(PlaySelection.this).start();
		        	  				}
		        		  
		        		  }
		        	  
		          });
			  		}
		 public void resumePlay(){
	         
			  if(!isPlaying())
			  {
				 // Seeks to the saved position; the start happens in onSeekComplete, and the
				 // toggle is checked right away.
				 seekTo(PlayBackPos);
	 	         btnPlay.setChecked(true);
			  }
		    }
	      public void play(AssetFileDescriptor tour){
		            try {
		            
		        	  	if(tour!=null)
		        	  	{
		        	  		setDataSource(tour.getFileDescriptor(),tour.getStartOffset(),tour.getLength());
		                prepare();
		                iDuration=getDuration();
		                mSeekbar.setProgress(0);
		                // Using the duration as the maximum keeps seek bar progress in the same
		                // milliseconds as the player position.
		                mSeekbar.setMax(iDuration);
		                mSeekbar.setVisibility(View.VISIBLE);
		                start();
		                new Thread(PlaySelection.this).start();
		                }
		                
		            		} 
		            
		            		catch (IOException e) {
		            			Log.d("player", e.toString());
		            		} 
		        }
		        public void setPosition(int pos){
		        
		        PlayBackPos=pos;
		        }
		        /**
		         * Unchecks the button, hides the bar, zeroes the position and resets, so the next
		         * click prepares the audio again.
		         */
		        public void onCompletion(MediaPlayer mp)
		        {
		            btnPlay.setChecked(false);
		            mSeekbar.setVisibility(View.INVISIBLE);
		            PlayBackPos=0;
		            this.reset();        
		        }
		        /**
		         * Polls once a second; it stops when playback stops or the position reaches
		         * iDuration, and any exception from sleep or the player ends the thread.
		         */
		        public void run(){
		    
		     // update the seek bar once a second while playing
		     while (  isPlaying() && (PlayBackPos<iDuration))
		        {
		        	try {
		             	Thread.sleep(1000);
		             	PlayBackPos=  this.getCurrentPosition();
		            } catch (Exception e) {
		            return;
		            }
		            mSeekbar.setProgress(this.getCurrentPosition());
		        }
		    }
		
		}

		/**
		 * Drags by the user only record the new position; it takes effect when playback resumes
		 * through a seek.
		 */
		public void onProgressChanged(SeekBar seekBar, int progress,	boolean fromUser) {
			if(fromUser)
			{playSelection.PlayBackPos=progress;
		
				}	
			
		}
		public void onStartTrackingTouch(SeekBar seekBar) {
			// Playback pauses while the thumb is being dragged.
			playSelection.pause();
			
		}
		public void onStopTrackingTouch(SeekBar seekBar) {
	
			// Unchecking the toggle means the next click takes the resume path and seeks to the
			// dragged position.
			btnPlay.setChecked(false);
				
		}

}
