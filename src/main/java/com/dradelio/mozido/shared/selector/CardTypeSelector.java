/*
 * Single-choice dialog offering three fixed card brand names; the label shown and the value
 * returned are the same string.
 */
package com.dradelio.mozido.shared.selector;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.dradelio.mozido.shared.core.application.AppResources;

public class CardTypeSelector extends SimpleSelector<String>
{
	public CardTypeSelector(Context context)
	{
		super(context);
		setTitle(AppResources.cardTypeSelectorTitle);
	}

	/**
	 * Chains to the first constructor so the title is set before the preselected item is applied.
	 */
	public CardTypeSelector(Context context, SelectionItem<String> initialSelection)
	{
		this(context);
		setInitialSelection(initialSelection);
	}

	@Override
	public ArrayAdapter<SelectionItem<String>> getAdapter(Context context)
	{
		ArrayAdapter<SelectionItem<String>> adapter = new ArrayAdapter<SimpleSelector.SelectionItem<String>>(context, android.R.layout.simple_list_item_checked);

        // Rows appear in this order, and changing a string here also changes the value callers
        // receive.
        String[] cardTypes = {"American Express", "Master Card", "Visa"};

        for(String cardType : cardTypes)
		{
			SelectionItem<String> item = new SelectionItem<String>();
			item.displayName = cardType;
			item.value = cardType;

			adapter.add(item);
		}

		return adapter;
	} // getAdapter()
} // CardTypeSelector class
