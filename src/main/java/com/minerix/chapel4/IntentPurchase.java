/*
 * Shows a purchase screen for one license item, reports the network state, and runs an in-app
 * billing purchase through IabHelper. onCreate reads the public key from a raw resource and builds
 * the helper only when the "settings" preferences hold no "key" flag yet. A click on the buy
 * button builds a payload from the device serial plus a random number and passes it to launch. The
 * purchase callback checks the result and the returned payload against strPayload; on success it
 * commits key=true, which the tour screens read as the license. onActivityResult forwards results
 * to mHelper so that the callback fires.
 */
package com.minerix.chapel4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.minerix.util.IabHelper;
import com.minerix.util.IabResult;
import com.minerix.util.Inventory;
import com.minerix.util.Purchase;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

public class IntentPurchase  extends Activity{

    /**
     * Editor created anew in each purchase callback; it stages the license flag and payload, which
     * persist only when commit runs.
     */
    private SharedPreferences.Editor editor;
    /**
     * Payload of the latest buy click; verifyPayload compares the purchase's developer payload
     * against it, so it is set before launch starts the flow.
     */
    private String strPayload;
    private String deviceId;
    private CheckMobile checkMobile;
    // SKU for the tour license
    static final String SKU_LICENSE = "01098002";
    /**
     * Request code given to launchPurchaseFlow, which lets mHelper recognize the matching result
     * in onActivityResult.
     */
    static final int RC_REQUEST = 10001;
    // The helper object
    IabHelper mHelper;   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before the helper is built, because IabHelper is constructed with
        // base64EncodedPublicKey.
        readPubKey();
        // get device serial number
        deviceId= Build.SERIAL;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchaselayout);
        Button btnBuy;
        TextView tv = findViewById(R.id.scrollview);
		tv.setText(R.string.introtext);
		
		// The network checks only choose label text and color; the buy button works whatever they
		// report.
		checkMobile=new CheckMobile(getApplicationContext());		
		TextView wifi=findViewById(R.id.checkedWifi);
		if(checkMobile.isWifi())
			{wifi.setText("WiFi On");
			wifi.setTextColor(Color.GREEN);}
		else
			{ 
			wifi.setText("WiFi Off");
			wifi.setTextColor(Color.RED);}
		
		TextView mobile=findViewById(R.id.data);
		if(checkMobile.isMobileExist())
		{mobile.setText("Data Service On");
		mobile.setTextColor(Color.GREEN);}
		else
		{mobile.setText("Data Service Off");
		mobile.setTextColor(Color.RED);}

		btnBuy = findViewById(R.id.button);
		btnBuy.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
		{	
				Random r = new Random();
				int i = r.nextInt(100);
			
			// The payload is the serial followed by a number from 0 to 99, e.g. serial "ABC123"
			// and 42 give "ABC12342".
			strPayload = deviceId + Integer.toString(i);
			launch(strPayload);
			}
	});
		
		
		
		// set up billing only if no purchase is stored yet
			SharedPreferences settings=getSharedPreferences("settings", 0);
			// "key" in "settings" is the license flag that IntentTours and IntentZoom also read;
			// when it is already true, helper setup is skipped.
			boolean key=settings.getBoolean("key", false);
			
			if(!key)
			{
				mHelper = new IabHelper(this, base64EncodedPublicKey);
				mHelper.enableDebugLogging(false); 
		
				// Setup runs asynchronously; the inventory query starts only after setup succeeds,
				// while a failure shows an error dialog and stops there.
				mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				   public void onIabSetupFinished(IabResult result) {

					      if (!result.isSuccess()) {

					         complain("Problem with in-app billing: " + result);

					         return;

					      }
					      
					   // query the items owned by the user
					       mHelper.queryInventoryAsync(mGotInventoryListener);

					   };});}
			
			}

    void launch(String payload) {
       
        // Create callback
        IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
             = new IabHelper.OnIabPurchaseFinishedListener() {

        public void onIabPurchaseFinished(IabResult result, Purchase info) {
    		 SharedPreferences settings=getSharedPreferences("settings", 0);
			// The flag and payload are staged before the result is examined; nothing is stored
			// unless one of the branches below commits.
			editor = settings.edit();
			editor.putBoolean("key", true);
			editor.putString("payload", strPayload);
			
			int iResponse=result.getResponse();
        	
        	// Both a successful result and a matching payload are needed; a success whose payload
        	// does not match falls through to the response-code check.
        	if (result.isSuccess() && verifyPayload(info)) {
        	
            // crude dispatch (fine if there's just one item)
             if (info.getSku().equals(SKU_LICENSE)) {
              // bought the license
                 editor.commit();
                 alert("Thank you - enjoy your tour.");
            }
					
					 } else if (iResponse==7){
			             // Response code 7 also commits the license flag, without the payload
			             // check.
			             editor.commit();
			            
			            alert("Thank you");
					 }
					 else {
			    // handle error
			       complain("Error Purchasing: " + result.getMessage());
				     }
		 			}
        };
        // request in-app billing from the helper. This starts the data collection
        // process. If the purchase is successfully collected, mPurchaseFinishedListener is the method to be called
        
        mHelper.launchPurchaseFlow(IntentPurchase.this, SKU_LICENSE, RC_REQUEST,
                mPurchaseFinishedListener, payload);
    	
    }

    /**
     * Returns false for a null purchase; otherwise it returns true only when the returned
     * developer payload equals strPayload character for character.
     */
    boolean verifyPayload(Purchase p){
		boolean bVerify;
				if(p!=null)
				{
				String serverPayload=p.getDeveloperPayload();
				//compare the generated local payload with the payload saved when user clicked purchase
				bVerify=strPayload.contentEquals(serverPayload);
					}
				else	bVerify=false;	
				return bVerify;
			}
    
    
    // Listener that's called when we finish querying the items and subscriptions we own
      IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		
		// Only failures are acted on; owned items in the inventory are not read, so the flag is
		// set only by the purchase callback.
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
       
            if (result.isFailure()) {
                // handle error here
               complain("Failed to get inventory: " + result);
            }
        }
    };
    /**
     * Set by readPubKey at the start of onCreate and null before that.
     */
    private String base64EncodedPublicKey = null;

	void readPubKey() {
        
    InputStream inputStream = getResources().openRawResource(R.raw.pubkey);
    // A single read fills at most 500 characters, so only the first 500 characters of the resource
    // become the key.
    char[] buffer = new char[500];
    InputStreamReader streamreader=new InputStreamReader(inputStream);
    StringBuilder text = new StringBuilder();
    int read = 0;
    try {
    	read=streamreader.read(buffer, 0, buffer.length);
        text.append(buffer);
        // append copied the whole buffer, so the length is cut back to the count actually read.
        text.setLength(read);
	}

	catch (IOException e) {
		e.printStackTrace();
	}
    
    base64EncodedPublicKey = (String) text.toString();
	}

    /**
     * Prefixes "Error: " and shows the message through alert.
     */
    void complain(String msg){
    
    	alert("Error: " + msg);
    }
	

    /**
     * Shows a dialog whose single OK button only dismisses it.
     */
    void alert(String msg){
    	AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(msg);
        bld.setNeutralButton("OK", null);
        bld.create().show();
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	   // The billing helper sees the result first and calls the purchase listener when the request
	   // code matches.
	   if(!mHelper.handleActivityResult(requestCode, resultCode, data)){
		   // result not handled by the billing helper
	  
	   }
	   super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		// mHelper is null when the license was already stored at creation, hence the check before
		// dispose.
		if(mHelper!=null)mHelper.dispose();
	
		}

}
