/*
 * Single-choice dialog built from any label-to-value map, so the caller controls both the row text
 * and the row order.
 */
package com.dradelio.mozido.shared.selector;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.Map;

public class GenericSelector<T> extends SimpleSelector<T>
{
	/**
	 * Held by reference and read when getAdapter runs. With a TreeMap, as AirtimeSellerSelector
	 * passes, rows come out sorted by label.
	 */
	private final Map<String, T> values;

	public GenericSelector(Context context, Map<String, T> values)
	{
		super(context);
		this.values = values;
	}

	@Override
	public ArrayAdapter<SelectionItem<T>> getAdapter(Context context)
	{
		ArrayAdapter<SelectionItem<T>> adapter = new ArrayAdapter<SelectionItem<T>>(context, android.R.layout.simple_list_item_checked);

		for(Map.Entry<String, T> c : values.entrySet())
		{
			SelectionItem<T> item = new SelectionItem<T>();
			item.displayName = c.getKey();
			item.value = c.getValue();

			adapter.add(item);
		}

		return adapter;
	}
}
