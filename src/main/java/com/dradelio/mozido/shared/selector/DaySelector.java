/*
 * Picks a day of the month as an Integer from 1 to 31.
 */
package com.dradelio.mozido.shared.selector;

import android.content.Context;
import android.widget.ArrayAdapter;

public class DaySelector extends SimpleSelector<Integer>
{
	public DaySelector(Context context)
	{
		super(context);
		setTitle("choose day");
	}

	@Override
	public ArrayAdapter<SelectionItem<Integer>> getAdapter(Context context)
	{
		ArrayAdapter<SelectionItem<Integer>> adapter = new ArrayAdapter<SimpleSelector.SelectionItem<Integer>>(context, android.R.layout.simple_list_item_checked);

		// Builds thirty-one rows, values 1 through 31 inclusive, each shown as its decimal text.
		// No month or year limits the range, so 31 is offered for every month.
		for(int i=1; i<32; i++)
		{
			SelectionItem<Integer> item = new SelectionItem<Integer>();
			item.displayName = ""+i;
			item.value = i;
			
			adapter.add(item);
		}

		return adapter;
	}
}
