/*
 * Runs a picture-by-picture viewer for one set of drawables with matching captions, plus an
 * optional narration track from the app's assets. The launching intent supplies the image names,
 * titles, audio asset name, window title and an index that decides whether playback is offered.
 * Manual navigation uses the next and previous buttons or horizontal swipes, and it wraps around
 * at both ends. While audio plays, the inner MediaPlayer subclass drives a seek bar from its own
 * polling thread. A second thread posts to a main-thread Handler every 10 s to advance the
 * picture. onPause tears the player down, and onResume builds a fresh one.
 */
package com.minerix.chapel4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewSwitcher;

import java.io.FileInputStream;
import java.io.IOException;

public class IntentImages extends Activity implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener
{
	/**
	 * curImg indexes both img and title; imgMax is img.length. Every navigation path keeps curImg
	 * in 0..imgMax-1 by wrapping around.
	 */
	private int curImg = 0, imgMax = 0; 
	/**
	 * Read from shared preferences in onCreate; when false, only the set launched with index 0
	 * gets a play button.
	 */
	private boolean license;
	private SeekBar mSeekbar;
	private SharedPreferences settings;
	private Resources resources;
	private PlaySelection playSelection;
	private ToggleButton btnPlay; 
	private Context context;
	/**
	 * Holds the latest image-advance thread, so the pause toggle and onPause can interrupt it.
	 */
	private Thread thrd;
	private String packageNm = "";
	private ImageSwitcher imageSwitcher;
	private Handler handler;
	public Runnable runner;
	public Button btnNext, btnPrev;
	
	/**
	 * Parallel arrays from the intent extras; title[i] captions img[i], so title must be at least
	 * as long as img.
	 */
	String[] img, title;
	String appTitle;
	String tour = "";
	private int index = 0;

	String TAG = "images";
	// **********************************************************************************
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_layout);

		resources = getResources();
		packageNm = getPackageName();
		
		img = getIntent().getExtras().getStringArray("images");
		title = getIntent().getExtras().getStringArray("title");
		tour = getIntent().getExtras().getString("audio");
		appTitle = getIntent().getExtras().getString("appName");
		index = getIntent().getExtras().getInt("index");

		imgMax = img.length;
		
		setTitle(appTitle);

		btnPlay = findViewById(R.id.btnPlay);
		mSeekbar = findViewById(R.id.seekbar);
		mSeekbar.setOnSeekBarChangeListener(this);
		mSeekbar.setVisibility(View.INVISIBLE);
		
		btnNext = findViewById(R.id.next);
		btnPrev = findViewById(R.id.prev);

		// Restore preferences
		settings = getSharedPreferences("settings", 0);
		// Preferences file "settings", key "key", default false, so a fresh install counts as
		// unlicensed.
		license = settings.getBoolean("key",false);
		
  		// Example: index 0 keeps the play button even without a license, while index 3 hides it.
  		if(!license && index > 0)
  			btnPlay.setVisibility(View.GONE);
  		
  		final AssetManager mngr = getAssets();
		final TextSwitcher info = findViewById(R.id.info);
		
		if(playSelection == null)
			playSelection = new PlaySelection();

		// The TextSwitcher creates its child TextViews through this factory, all centered and
		// sized at 24.
		info.setFactory(new ViewSwitcher.ViewFactory() 
		{
			public View makeView() {
				TextView tv = new TextView (IntentImages.this);
				tv.setGravity(Gravity.CENTER_HORIZONTAL);
				tv.setTextSize(24);
				return (tv);
			}
		});		
		
		imageSwitcher = findViewById(R.id.images);
		imageSwitcher.setOnTouchListener(this);
		// Each ImageView fills the switcher on black and scales the picture down to fit whole.
		imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() 
		{
			public View makeView() {
			    ImageView iv = new ImageView(IntentImages.this);
			    iv.setBackgroundColor(Color.BLACK);
			    iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			    iv.setLayoutParams(new FrameLayout.LayoutParams(
			      FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			    return iv;
			}
		});		
		setImage(img[curImg]);
		info.setText(title[curImg]);
		
		// With a single picture there is nothing to step through, so both navigation buttons are
		// hidden.
		if(imgMax == 1)
		{
			btnNext.setVisibility(View.GONE);
			btnPrev.setVisibility(View.GONE);
		}
		
		// Created on the main thread, so handleMessage runs on the UI thread and may touch the
		// views. Example: with imgMax 3 and curImg 2, pre-increment gives 3, which is >= 3, so
		// curImg wraps to 0.
		handler = new Handler(){
			public void handleMessage(Message msg)
			{
			    curImg = ++curImg >= imgMax ? 0 : curImg;
			    try {
              	setImage(img[curImg]);
			    	info.setText(title[curImg]);
			    } catch (Exception ex){Log.d(TAG,"Ex:" + ex.toString());}
			}
		};

	runner = new Runnable(){
	public void run()
	{
		// Short delay before checking isPlaying, giving the player time to actually start after
		// start() or the seek-driven restart.
		try {Thread.sleep(100);}catch(Exception ex){Log.d(TAG,"Exception: " + ex.toString());}
		try {
			// Advances the image every 10 s while audio plays and is short of its duration. An
			// interrupt (from onPause or the pause toggle) breaks the sleep and ends the thread.
			while (playSelection != null && playSelection.isPlaying () && 
				playSelection.PlayBackPos < playSelection.iDuration)
			{
				try {
					Thread.sleep(10000);
					handler.sendEmptyMessage(0);
				} catch(Exception ex){Log.d(TAG,"Exception: " + ex.toString());return;}							
		    }
		} catch(Exception ex){Log.d(TAG,"Exception: " + ex.toString());}
		}
	};

	
	btnNext.setOnClickListener(new View.OnClickListener() 
	{
		@Override
		public void onClick(View v)
		{
		  // Same wrap-forward rule as the handler: the last picture is followed by picture 0.
		  curImg = ++curImg >= imgMax ? 0 : curImg;
		  setImage(img[curImg]);
		  info.setText(title[curImg]);
		}
	});
	
	btnPrev.setOnClickListener(new View.OnClickListener() 
	{
		@Override
		public void onClick(View v)
		{
		  // Example: from curImg 0, pre-decrement gives -1, so curImg becomes imgMax-1, the last
		  // picture.
		  curImg = --curImg < 0 ? imgMax-1 : curImg;
		  setImage(img[curImg]);
		  info.setText(title[curImg]);
		}
	});

	// The toggle's checked state is the play/pause intent. Checking starts or resumes audio and
	// hides manual navigation; unchecking saves the position, pauses and restores the navigation
	// buttons.
	btnPlay.setOnClickListener(new View.OnClickListener() 
	{
		@Override
		public void onClick(View v)
		{
          AssetFileDescriptor afd = null;

					
				if(btnPlay.isChecked())
				{
					// Opens the narration by asset name; on IOException afd stays null and the
					// whole start branch is skipped.
					try
                        {afd = mngr.openFd(tour);} 
                    catch (IOException e) 
                        {e.printStackTrace();}
					
					if(afd != null)
					{
						btnNext.setVisibility(View.GONE);
						btnPrev.setVisibility(View.GONE);
						mSeekbar.setVisibility(View.VISIBLE);
						curImg = 0;
						// A saved position of 0 means no paused playback exists. The player is
						// reset and given a new data source; otherwise resumePlay seeks back to
						// the stored position.
						if(playSelection.PlayBackPos == 0)
						{ 
							playSelection.reset();	
							playSelection.play(afd);
							
							thrd = new Thread(runner);
								thrd.start();	
						}	
					    else
					    {
					    	playSelection.resumePlay();
					    	thrd = new Thread(runner);
					    	thrd.start();
					    }
						// setDataSource takes its own copy of the descriptor, so the caller closes
						// this one. The resume path opens it without using it and closes it here
						// as well.
						try {afd.close();} catch (IOException e) {e.printStackTrace();}
					}    
				}
				else
				{
					btnNext.setVisibility(View.VISIBLE);
					btnPrev.setVisibility(View.VISIBLE);
					mSeekbar.setVisibility(View.GONE);
					// Interrupting ends the 10 s sleep in runner, which then returns, so
					// auto-advance stops while paused.
					if(thrd != null)
						thrd.interrupt();
					// Stores the current millisecond position so a later resumePlay can seek back
					// to it.
					playSelection.setPosition(playSelection.getCurrentPosition());
					playSelection.pause();
				}				
			}
		});
	}

	// **********************************************************************************
	@Override
	public void onResume()
	{
		super.onResume();
		// onPause releases the player and sets it to null, so a new one is built here. A toggle
		// still checked from before the pause goes back to the state that playback's end leaves.
		if(playSelection == null)
		{
			playSelection = new PlaySelection();
			if(btnPlay.isChecked())
				playSelection.onCompletion(playSelection);
		}
		else if(!playSelection.isPlaying())
		{
			playSelection.stop();
			playSelection.reset();
			btnPlay.setChecked(false);
		}
				
	}
	/**
	 * Stops the advance thread, then releases the player outright. Any playback position is
	 * discarded (PlayBackPos = 0), so returning to this screen starts the audio from the
	 * beginning.
	 */
	@Override
	public void onPause()
	{
		super.onPause();

		if(thrd != null)
			thrd.interrupt();
		
		if(playSelection != null)
		{
			if(playSelection.fis != null)
			{
				try {playSelection.fis.close();} catch (IOException e) {Log.e("player", e.toString());}
			}
			if(playSelection.isPlaying())
			{
				playSelection.stop();
				playSelection.reset();
			}
			playSelection.PlayBackPos = 0;
			playSelection.release();
			// a released player cannot be reused; onResume creates a new one
			playSelection = null;
		}
		
	}
	@Override
	public void onStop()
	{
		super.onStop();		
	}
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	// **********************************************************************************
	/**
	 * Receiving seekbar postion updates from PlaySelection thread
	 */
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser)
	{
    	// Only user drags move playback. Progress set by the player's own polling thread arrives
    	// with fromUser false and is ignored, which avoids a feedback loop. Progress is in
    	// milliseconds because the bar's max is the track duration.
    	if(fromUser)
    	{   		 
			playSelection.pause();
			playSelection.PlayBackPos = progress;
			playSelection.resumePlay();
     	}
	}
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		// Pausing while the thumb is held keeps audio from running ahead of the drag;
		// onStopTrackingTouch resumes from the last stored position.
		playSelection.pause();
	}
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		playSelection.resumePlay();
	}
	// **********************************************************************************
	/**
	 * detect user swipes on the image
	 */
	private float downXValue;
	/**
	 * Swipes change pictures only while no audio is playing. Finger moving right (down X < up X)
	 * goes back one picture, moving left goes forward one, and equal X leaves curImg unchanged.
	 * The picture is redrawn for every event that reaches here, and returning true consumes all
	 * touches.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		TextSwitcher info = findViewById(R.id.info);
		// **************************************************
		if(!playSelection.isPlaying())
		{
			switch(event.getAction())
			{
				case MotionEvent.ACTION_DOWN: {
					downXValue = event.getX();
					break;
				}
				case MotionEvent.ACTION_UP: {
					float currentX = event.getX();
					if(downXValue < currentX) {					
						curImg = --curImg < 0 ? imgMax-1 : curImg;
					}
					else if(downXValue > currentX) {
						curImg = ++curImg >= imgMax ? 0 : curImg;
					}
					break;
				}
			}
			setImage(img[curImg]);
			info.setText(title[curImg]);
		}
		return true;
	}
	// **********************************************************************************
	private void setImage(String imgNm)
	{
			// Looks the picture up by resource name in the drawable folder of this package, so img
			// must hold names without file extensions. getIdentifier returns 0 when no match
			// exists.
			int imgId = resources.getIdentifier(imgNm, "drawable", packageNm);
			imageSwitcher.setImageDrawable(ContextCompat.getDrawable(this, imgId));
	}
	/**
	 * Shows a modal message whose single OK button just dismisses it.
	 */
	private void alert(String msg)
	{
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(msg);
		bld.setNeutralButton("OK", null);
		bld.create().show();
	}
	// **********************************************************************************
	/**
	 * Audio player object
	 */
	private class PlaySelection extends MediaPlayer implements MediaPlayer.OnCompletionListener, Runnable
	{
		/**
		 * Both values are in milliseconds. PlayBackPos is the last polled or saved position, and
		 * iDuration is set from getDuration after prepare.
		 */
		private int PlayBackPos = 0, iDuration = 0;
		private FileInputStream fis = null;
		// **********************************************************************************
		public PlaySelection()
		{
			setOnCompletionListener(this);
			setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener()
				{
					@Override
					public void onSeekComplete(MediaPlayer mp)
					{
						if(!mp.isPlaying())
						{
							start();
							new Thread(PlaySelection.this).start();
						}
					}
				});
		}		
		public void resumePlay()
		{
			if(!isPlaying())
			{				
				try {
					// The actual start happens in the seek-complete listener. The toggle is
					// checked here so a resume triggered from the seek bar also shows the playing
					// state.
					seekTo(PlayBackPos);
					btnPlay.setChecked(true);
				} catch(Exception ex){}	
			}
		}
		public void play(AssetFileDescriptor afd) 
		{
			if(afd != null)
			{
				try {
					setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					playFile();
				} catch (IOException e) {
					e.printStackTrace();
				} 
			}
        }		
		/**
		 * prepare() is synchronous, so the duration is known immediately and becomes the seek
		 * bar's max. For example, a 180 s track gives a max of 180000.
		 */
		private void playFile()
		{
			try {prepare();} catch (IllegalStateException e) {e.printStackTrace();} catch (IOException e) {e.printStackTrace();}
            iDuration = getDuration();

            mSeekbar.setProgress(0);
            mSeekbar.setMax(iDuration);
            mSeekbar.setVisibility(View.VISIBLE);
                        
            start();
            new Thread(this).start();
		}
	    public void setPosition(int pos)
        {
                PlayBackPos = pos;
        }		
    	/**
    	 * Runs at the natural end of the track and from onResume. reset() returns the player to
    	 * idle, so the next play needs a new data source, which the PlayBackPos == 0 branch of the
    	 * toggle provides.
    	 */
    	@Override
		public void onCompletion(MediaPlayer mp)
		{
    		btnPlay.setChecked(false);
    		btnNext.setVisibility(View.VISIBLE);
    		btnPrev.setVisibility(View.VISIBLE);

    		mSeekbar.setVisibility(View.INVISIBLE);
    		PlayBackPos = 0;
    		reset();
		}
		/**
		 * Polls once per second on a background thread, copying the position into PlayBackPos and
		 * the seek bar. It stops when playback stops, when the position reaches the duration, or
		 * when an exception occurs, including an interrupt during sleep.
		 */
		@Override
		public void run()
		{
			try {
				while(isPlaying())
				{
					if(PlayBackPos >= iDuration)
						return;
					try
					{
						Thread.sleep(1000);
						PlayBackPos = getCurrentPosition();
					} catch(Exception ex){return;}							
					try
					{
						mSeekbar.setProgress(getCurrentPosition());
					} catch(Exception ex){Log.d("player",ex.toString());return;}							
				}
			} catch(Exception ex){Log.d("player",ex.toString());}
		}
	}
}
