/*
 * Issuing-country picker that offers only the app's default country, taken from the shared
 * name-to-code map.
 */
package com.dradelio.mozido.shared.selector;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.application.AppSettings;

import java.util.Map;

public class IssuingCountrySelector extends SimpleSelector<String>
{
	public IssuingCountrySelector(Context context)
	{
		super(context);
		setTitle();
	}

	public IssuingCountrySelector(Context context, SelectionItem selection)
	{
		super(context, selection);
		setTitle();
	}

	private void setTitle()
	{
		setTitle(AppResources.issuingCountrySelectorTitle);
	}


	@Override
	public ArrayAdapter<SelectionItem<String>> getAdapter(Context context)
	{
		ArrayAdapter<SelectionItem<String>> adapter = new ArrayAdapter<SimpleSelector.SelectionItem<String>>(context, android.R.layout.simple_list_item_checked);

		Map<String, String> countries = AppResources.countryNameToCode;
		// Created before the loop so that exactly one row is added: the first entry whose code
		// equals the default country exactly, case included. If no entry matches, the row is added
		// as newly constructed.
		SelectionItem<String> item = new SelectionItem<String>();
		for (Map.Entry<String, String> c : countries.entrySet())
		{
			if (c.getValue().equals(AppSettings.getDefaultCountry()))
			{

				item.displayName = c.getKey();
				item.value = c.getValue();

				break;
			}
		}
		adapter.add(item);
		return adapter;
	}

}
