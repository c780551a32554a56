/*
 * Lets the user pick an airtime seller in up to two dialog steps: first the country, then a seller
 * within that country. Construction starts an asynchronous fetch of all sellers, and nothing is
 * shown until it returns; a null response or result ends the flow without calling the callback. On
 * a Mexico build the country step is skipped. The chosen seller is reported through Callback.
 */
package com.dradelio.mozido.shared.selector;

import android.content.Context;

import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.model.AirtimeSeller;
import com.dradelio.mozido.shared.model.response.GetAirtimeSellersResponse;
import com.dradelio.mozido.shared.serverfacade.FinancialFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class AirtimeSellerSelector
{
	private static final String MEXICO_CODE = "MEX";

	public interface Callback
	{
		void onAirtimeSellerSelected(AirtimeSeller seller);
	}

	private final Context context;
	private final Callback callback;


	/**
	 * The constructor itself starts the fetch, so creating an instance is enough to run the whole
	 * flow.
	 */
	public AirtimeSellerSelector(Context context, Callback callback)
	{
		this.context = context;
		this.callback = callback;

		FinancialFacade.getAirtimeSellers(new OperationCallback<GetAirtimeSellersResponse>(context)
		{
			@Override
			protected void onResponse(GetAirtimeSellersResponse response)
			{
				if(response != null && response.getResult() != null)
				{
					selectUsingSellers(response.getResult().getSellers());
				}
			}
		});
	}

	private void selectUsingSellers(final List<AirtimeSeller> sellers)
	{
		AppSettings.getDefaultLanguage();
		if(AppSettings.isMexicoAssembly())
		{
			onCountrySelected(MEXICO_CODE, sellers);
		}
		else
		{
			// We also have to select the country
			TreeMap<String, String> countries = new TreeMap<String, String>();
			// Maps upper-cased country code to country name, the inverse of countryNameToCode.
			TreeMap<String, String> reverseMap = new TreeMap<String, String>();

			// Generate the reverse map of country codes to country names
			for(Map.Entry<String, String> entry : AppResources.countryNameToCode.entrySet())
			{
				reverseMap.put(entry.getValue().toUpperCase(), entry.getKey());
			}

			// Add only the countries we have sellers for
			for(AirtimeSeller seller : sellers)
			{
				// The presence test compares the upper-cased seller country with the codes as they
				// are stored, while the name lookup uses reverseMap's upper-cased keys. Because
				// countries is a TreeMap keyed by name, each country appears once, in alphabetical
				// order, however many sellers it has. The value kept is the seller's country
				// string as the server spelled it.
				if(AppResources.countryNameToCode.containsValue(seller.getCountry().toUpperCase()))
				{
					countries.put(reverseMap.get(seller.getCountry().toUpperCase()), seller.getCountry());
				}
			}

			// Now we can show the UI for the country
			GenericSelector<String> countrySelector = new GenericSelector<String>(context, countries);
			countrySelector.setTitle(AppResources.countrySelectorTitle);
			countrySelector.setCallback(new SimpleSelector.Callback<String>()
			{
				@Override
				public void onItemSelected(SimpleSelector.SelectionItem<String> selectedItem)
				{
					// The value passed on is the seller's own country string, which
					// onCountrySelected matches case-insensitively.
					onCountrySelected(selectedItem.value, sellers);
				}
			});

			countrySelector.show();
		}
	}

	/**
	 * Sellers are keyed by name in a TreeMap, so the list is alphabetical, and two sellers with
	 * the same name collapse to the last one. For example, with sellers in "MEX" and "mex",
	 * choosing "MEX" lists both, since equalsIgnoreCase ignores case; if no seller matches, the
	 * dialog is empty.
	 */
	private void onCountrySelected(String coutryCode, List<AirtimeSeller> sellers)
	{
		TreeMap<String, AirtimeSeller> items = new TreeMap<String, AirtimeSeller>();

		for(AirtimeSeller seller : sellers)
		{
			if(seller.getCountry().equalsIgnoreCase(coutryCode))
			{
				items.put(seller.getSellerName(), seller);
			}
		}

		GenericSelector<AirtimeSeller> sellerSelector = new GenericSelector<AirtimeSeller>(context, items);
		sellerSelector.setTitle(AppResources.airtimeOperatorSelectorTitle);
		sellerSelector.setCallback(new SimpleSelector.Callback<AirtimeSeller>()
		{
			@Override
			public void onItemSelected(SimpleSelector.SelectionItem<AirtimeSeller> selectedItem)
			{
				callback.onAirtimeSellerSelected(selectedItem.value);
			}
		});

		sellerSelector.show();
	}
}
