/*
 * Picks a government ID type from the GovIdType enum, showing each type's display string.
 */
package com.dradelio.mozido.shared.selector;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.model.GovIdType;

public class GovIdTypeSelector extends SimpleSelector<GovIdType>
{
	/**
	 * Protected, so outside code supplies a starting type through one of the public constructors.
	 */
	protected GovIdTypeSelector(Context context)
	{
		super(context);
		setTitle();
	}

	/**
	 * Builds the preselected row from the type itself, so its label matches the text getAdapter
	 * produces for the same value.
	 */
	public GovIdTypeSelector(Context context, GovIdType type)
	{
		this(context);
		SelectionItem<GovIdType> item = new SelectionItem<GovIdType>();
		item.displayName = GovIdType.toDisplayString(type);
		item.value = type;
		setInitialSelection(item);
	}

	public GovIdTypeSelector(Context context, SelectionItem<GovIdType> initialSelection)
	{
		this(context);
		setInitialSelection(initialSelection);
		setTitle();
	}

	private void setTitle(){
		setTitle(AppResources.govIdTypeSelectorTitle);
	}

	@Override
	public ArrayAdapter<SelectionItem<GovIdType>> getAdapter(Context context)
	{
		ArrayAdapter<SelectionItem<GovIdType>> adapter = new ArrayAdapter<SimpleSelector.SelectionItem<GovIdType>>(context, android.R.layout.simple_list_item_checked);

		// Rows follow enum declaration order. UNKNOWN is left out so it cannot be chosen, though
		// it can still arrive as the initial type.
		for(GovIdType gt: GovIdType.values())
		{
			if(gt == GovIdType.UNKNOWN)
				continue;
			SelectionItem<GovIdType> item = new SelectionItem<GovIdType>();
			item.displayName = GovIdType.toDisplayString(gt);
			item.value = gt;
			
			adapter.add(item);
		}
		
		return adapter;
	}
}
