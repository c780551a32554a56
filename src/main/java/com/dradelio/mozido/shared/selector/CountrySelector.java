/*
 * Country picker that lists every entry of the shared country name-to-code map, showing the name
 * and returning the code.
 */
package com.dradelio.mozido.shared.selector;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.dradelio.mozido.shared.core.application.AppResources;

import java.util.Map;

public class CountrySelector extends SimpleSelector<String>
{
	public CountrySelector(Context context)
	{
		super(context);
		setTitle(AppResources.countrySelectorTitle);
	}

	/**
	 * The initial selection goes to the superclass constructor, and the title is set afterwards.
	 */
	public CountrySelector(Context context, SelectionItem selection)
	{
		super(context, selection);
		setTitle(AppResources.countrySelectorTitle);
	}

	@Override
	public ArrayAdapter<SelectionItem<String>> getAdapter(Context context)
	{
		ArrayAdapter<SelectionItem<String>> adapter = new ArrayAdapter<SimpleSelector.SelectionItem<String>>(context, android.R.layout.simple_list_item_checked);
		
		Map<String, String> countries = AppResources.countryNameToCode;
		
		// One row per entry, in the map's own iteration order; the map is read again each time an
		// adapter is built.
		for(Map.Entry<String, String> c: countries.entrySet())
		{
			SelectionItem<String> item = new SelectionItem<String>();
			item.displayName = c.getKey();
			item.value = c.getValue();
			
			adapter.add(item);
		}
		
		return adapter;
	}
}
