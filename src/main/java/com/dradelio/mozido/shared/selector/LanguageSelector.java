/*
 * Picks a language as a Locale, offering English and Spanish, each paired with the country of the
 * current selection.
 */
package com.dradelio.mozido.shared.selector;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.model.Locale;

public class LanguageSelector extends SimpleSelector<Locale>
{
	/**
	 * Protected because getAdapter reads the initial selection, which both public constructors
	 * set.
	 */
	protected LanguageSelector(Context context)
	{
		super(context);
		setTitle(AppResources.languageSelectorTitle);
	}

	public LanguageSelector(Context context, Locale selectedLocale)
	{
		this(context);
		SelectionItem<Locale> item = new SelectionItem<Locale>();
		item.displayName = selectedLocale.getDisplayLanguage();
		item.value = selectedLocale;
		setInitialSelection(item);
	}

	public LanguageSelector(Context context, SelectionItem<Locale> initialSelection)
	{
		this(context);
		setInitialSelection(initialSelection);
	}

	@Override
	public ArrayAdapter<SelectionItem<Locale>> getAdapter(Context context)
	{
		ArrayAdapter<SelectionItem<Locale>> adapter = new ArrayAdapter<SimpleSelector.SelectionItem<Locale>>(context, android.R.layout.simple_list_item_checked);

		// Requires an initial selection with a non-null value. Its country code is kept so that
		// switching language leaves the country unchanged; for example, a selection with country
		// code "MX" yields the rows "EN"/"MX" and "ES"/"MX".
		Locale displayLocale = getInitialSelection().value;
		String countryCode = displayLocale.getCountryCode();

		// English and Spanish, both for the country of the current selection
		Locale[] locales = {new Locale("EN", countryCode), new Locale("ES", countryCode)};

		for(Locale lang : locales)
		{
			SelectionItem<Locale> item = new SelectionItem<Locale>();
			// Labels come from getDisplayLanguage of the model Locale.
			item.displayName = lang.getDisplayLanguage();
			item.value = lang;

			adapter.add(item);
		}

		return adapter;
	}

}
