package com.minerix.chapel4;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * List adapter showing each name in the app's own row layout.
 */
public class NewArrayAdapter extends ArrayAdapter<String>
{
	public NewArrayAdapter(Context context, String[] names)
	{
		super(context, R.layout.listrow_layout, R.id.row_text, names);
	}
}
