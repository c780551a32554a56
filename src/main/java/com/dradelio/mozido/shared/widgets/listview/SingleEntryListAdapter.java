/*
 * An ArrayAdapter that starts out holding the single given entry, displayed through the given text
 * view resource.
 */
package com.dradelio.mozido.shared.widgets.listview;

import android.content.Context;
import android.widget.ArrayAdapter;

public final class SingleEntryListAdapter<T> extends ArrayAdapter<T> {
	public SingleEntryListAdapter(final Context context, final int textViewResourceId, final T entry)  {
		super(context, textViewResourceId);
		this.add(entry);
	}
}
