/*
 * Lists rows read from a CSV raw resource, each with a link that opens through an ACTION_VIEW
 * Intent. onCreate builds the adapter, which loads every row up front and creates the shared
 * toast, then sets up a confirmation dialog. onResume samples Wi-Fi and mobile state into isConn
 * and isMobil. A link click consults these together with a persisted override flag: without Wi-Fi
 * and without the override it shows the dialog, whose OK stores the override so that later clicks
 * open the link. Regaining Wi-Fi clears the stored flag.
 */
package com.minerix.chapel4;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import au.com.bytecode.opencsv.CSVReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

public class IntentEmperor extends ListActivity {

	EmpAdapter empAdapter;
	AlertDialog dialog;
	SharedPreferences prefs, preferences;
	SharedPreferences.Editor editor;
	Toast toast;
	Context context;
	/**
	 * Mirrors the preference stored under wifiKey. Clicks reread the preference, so this field
	 * alone decides nothing.
	 */
	private boolean override = false;
	private String wifiKey = "com.minerix.app.wifi";
	String msg = "Data Connection needed to continue...";

	public static final String PERFERENCE_FILENAME = "AppPrefs";
	/**
	 * Both are null until the first onResume. Clicks read them, which works because onResume runs
	 * before the list can be touched.
	 */
	Boolean isConn;
	Boolean isMobil;

	// ////////////////////////////////////////////////////
	// onCreate
	// /////////////////////////////////////////////////

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emp_layout);
		// The adapter must be built before the dialog, because its constructor creates the toast
		// that both dialog buttons show.
		empAdapter = new EmpAdapter(this);
		setListAdapter(empAdapter);
		context = this.getApplicationContext();
		this.prefs = this.getSharedPreferences("com.minerix.app",
				Context.MODE_PRIVATE);
		this.editor = prefs.edit();

		// ////////////////////////////////////////////////////
		// Setup Dialog
		// /////////////////////////////////////////////////

		dialog = new AlertDialog.Builder(IntentEmperor.this).create();
		dialog.setTitle("Internet Connection");
		dialog.setMessage(getResources().getString(R.string.mobil));
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Both branches persist true, so after OK the next click opens the link
						// whatever the connection state. Only the branch without mobile data also
						// shows the toast.
						if (isMobil){
						override = true;
						editor.putBoolean(wifiKey, true);
						editor.commit();
						}
						else{
							override = false;
							editor.putBoolean(wifiKey, true);
							editor.commit();
							toast.show();
						}
					}
				});
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "CANCEL",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						toast.show();
					}
				});

	}

	// ////////////////////////////////////////////////////
	// onResume
	// /////////////////////////////////////////////////

	@Override
	public void onResume() {
		super.onResume();
		// Check for internet
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		isConn = netInfo.isConnected();

		// Devices without a mobile radio report no mobile network
		NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		isMobil = mobileInfo != null && mobileInfo.isConnected();

		// Clearing the flag on Wi-Fi makes the dialog ask again the next time the device is off
		// Wi-Fi.
		if (isConn) {
			override = false;
			editor.putBoolean(wifiKey, false);
			editor.commit();
		}
	}
	
	// ////////////////////////////////////////////////////////////////
	// Adapter Creation
	// ///////////////////////////////////////////////////////////////

	private class EmpAdapter extends BaseAdapter {
		private Context context;

		// Holder for view
		public class ViewHolder {
			Emperor mEmperor;
			TextView mName;
			TextView mWeb;
			TextView mBorn;
			TextView mRuled;
			TextView mSuccessor;
			TextView mDied;
			TextView mNote;
		}

		private LayoutInflater mInflater;
		private ArrayList<Emperor> emperors;

		public EmpAdapter(Context ctx) {
			this.context = ctx;
			toast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
			mInflater = LayoutInflater.from(ctx);
			emperors = new ArrayList<Emperor>(100);
			getdata();

		}

		@Override
		public int getCount() {
			return emperors.size();
		}

		@Override
		public Emperor getItem(int i) {
			return emperors.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			ViewHolder holder;

			// Inflate a new row unless the recycled view already has a holder
			if (v == null || v.getTag() == null) {
				v = mInflater.inflate(R.layout.emprow, null);
				holder = new ViewHolder();
				holder.mWeb = v.findViewById(R.id.web);
				holder.mName = v.findViewById(R.id.name);
				holder.mBorn = v.findViewById(R.id.born);
				holder.mRuled = v.findViewById(R.id.ruled);
				holder.mSuccessor = v.findViewById(R.id.successor);
				holder.mDied = v.findViewById(R.id.died);
				holder.mNote = v.findViewById(R.id.note);

				// Tag view
				v.setTag(holder);

			} else {
				holder = (ViewHolder) v.getTag();
			}

			// Fill in text fields
			holder.mEmperor = getItem(position);
			holder.mName.setText(holder.mEmperor.strName);
			holder.mBorn.setText("Born: " + holder.mEmperor.strBorn);
			holder.mRuled.setText("Ruled: \n" + holder.mEmperor.strRuled);
			holder.mSuccessor.setText("Successor: "
					+ holder.mEmperor.strSuccessor);
			holder.mDied.setText("Died: " + holder.mEmperor.strDied);
			holder.mNote.setText(holder.mEmperor.strNote);

			holder.mWeb.setText("Wiki - Online");
			// The URL travels in the view's tag, so the click handler reads the link of whichever
			// row it is attached to, even after the row view is recycled for another position.
			holder.mWeb.setTag(holder.mEmperor.strWeb);
			holder.mWeb.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Reads the persisted flag, so an OK given in an earlier session still lets
					// links open until Wi-Fi clears it.
					override = prefs.getBoolean(wifiKey, false);
					if (! isConn && ! override) {
						dialog.show();
					} else {
						String url = v.getTag().toString();
						// Started from the activity passed to the adapter.
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						context.startActivity(intent);
					}
				}
			});
			// Redundance
			v.setTag(holder);
			return v;
		}// End getView

		/**
		 * Reads records until readNext returns null or throws, and a read error just ends the list
		 * with whatever was loaded. Rows with a single field, such as blank lines, are skipped.
		 * Any longer row must have at least seven fields, in the order web, name, born, ruled,
		 * successor, died, note, or the constructor call throws.
		 */
		public void getdata() {
			InputStream csvFile = getResources().openRawResource(R.raw.emperor);
			Reader reader = new InputStreamReader(csvFile);
			CSVReader csv = new CSVReader(reader);
			String[] result;
			do {
				try {
					result = csv.readNext();
				} catch (IOException e) {
					break;
				}

				if (result == null)
					break;
				if (result.length > 1) {
					Emperor temp = new Emperor(result[0], result[1],
							result[2], result[3], result[4], result[5],
							result[6]);
					emperors.add(temp);
				}
			} while (result != null);
			// Failures while closing are swallowed, after all rows have been read.
			try {
				csv.close();
			} catch (IOException e) {
			}
		}
	}// End Emperor Adapter

	/**
	 * Plain value record for one CSV row, whose fields getView reads directly.
	 */
	private class Emperor {
		public String strWeb;
		public String strName;
		public String strBorn;
		public String strRuled;
		public String strSuccessor;
		public String strDied;
		public String strNote;

		public Emperor(String web, String nm, String born, String ruled,
				String sucr, String died, String note) {
			strWeb = web;
			strName = nm;
			strBorn = born;
			strRuled = ruled;
			strSuccessor = sucr;
			strDied = died;
			strNote = note;
		}

	}// End Emperor Class
}
