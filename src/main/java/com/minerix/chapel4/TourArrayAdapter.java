package com.minerix.chapel4;

import android.content.Context;

/**
 * Tour names in the same rows as the section list.
 */
public class TourArrayAdapter extends NewArrayAdapter
{
	public TourArrayAdapter(Context context, String[] names)
	{
		super(context, names);
	}
}
