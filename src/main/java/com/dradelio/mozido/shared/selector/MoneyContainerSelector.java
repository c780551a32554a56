/*
 * Shows a dialog listing the user's money containers and reports the tapped one through Callback.
 * The static show methods either fetch the list from the server first, optionally filtering it, or
 * take a ready list. All of them end by building an instance, setting its callback and showing it,
 * and the dialog closes itself after any selection.
 */
package com.dradelio.mozido.shared.selector;

import android.app.Dialog;
import android.content.Context;

import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.model.MoneyContainer;
import com.dradelio.mozido.shared.model.response.GetPaymentMethodsResponse;
import com.dradelio.mozido.shared.presenters.items.MoneyContainerItemPresenter;
import com.dradelio.mozido.shared.serverfacade.MoneyFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.widgets.listview.ListViewController;
import com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter;
import com.dradelio.mozido.shared.widgets.listview.PresenterListClickListener;

import java.util.ArrayList;
import java.util.List;

public final class MoneyContainerSelector
{
	public interface Filter
	{
		boolean isSelectable(MoneyContainer moneyContainer);
	}

	public interface Callback
	{
		void onItemSelected(MoneyContainer moneyContainer);
	}

	/**
	 * Asynchronous: the dialog appears only when the reply arrives, and a null response or a null
	 * list means no dialog at all.
	 */
	public static void show(final Context context, final Callback callback)
	{
		MoneyFacade.getPaymentMethods(new OperationCallback<GetPaymentMethodsResponse>(context)
		{
			@Override
			protected void onResponse(GetPaymentMethodsResponse response)
			{
				if (response != null && response.getMoneyContainers() != null)
					MoneyContainerSelector.show(context, response.getMoneyContainers(), callback);
			}
		});
	}

	/**
	 * Unlike the unfiltered variant, this one always shows a dialog, which is empty when the reply
	 * is null or the filter rejects every container.
	 */
	public static void show(final Context context, final Filter filter, final Callback callback)
	{
		MoneyFacade.getPaymentMethods(new OperationCallback<GetPaymentMethodsResponse>(context)
		{
			@Override
			protected void onResponse(GetPaymentMethodsResponse response)
			{
				ArrayList<MoneyContainer> containers = new ArrayList<MoneyContainer>();

				if (response != null && response.getMoneyContainers() != null)
				{
					for (MoneyContainer moneyContainer : response.getMoneyContainers())
					{
						// The filter is called once per container, in server order, and the kept
						// containers stay in that order.
						if (filter.isSelectable(moneyContainer))
							containers.add(moneyContainer);
					}
				}

				MoneyContainerSelector.show(context, containers, callback);
			}
		});
	}

	public static void show(final Context context, final List<MoneyContainer> moneyContainers, final Callback callback)
	{
		MoneyContainerSelector selector = new MoneyContainerSelector(context, moneyContainers);
		selector.setCallback(callback);
		selector.show();
	}

	private final ListViewController controller;
	private final Dialog dialog;
	/**
	 * Not final so it can be set after construction; it stays null until setCallback is called.
	 */
	private Callback callback;

	public MoneyContainerSelector(Context context, List<MoneyContainer> moneyContainers)
	{
		final PresenterListAdapter<MoneyContainerItemPresenter> adapter = new PresenterListAdapter<MoneyContainerItemPresenter>();

		// One row per container, in list order; a null list throws here.
		for(MoneyContainer moneyContainer : moneyContainers)
		{
			adapter.add(new MoneyContainerItemPresenter(context, moneyContainer));
		}

		dialog = new Dialog(context);
		dialog.setTitle(AppResources.moneyContainerSelectorTitle);
		// The content view must be set before the list view is looked up inside it, otherwise
		// findViewById has nothing to search.
		dialog.setContentView(AppResources.simpleSelectorLayoutId);

		controller = new ListViewController(dialog.findViewById(AppResources.simpleSelectorListViewId));

		controller.addSection(adapter, new PresenterListClickListener<MoneyContainerItemPresenter>(adapter)
			{
				@Override
				public void onSelection(MoneyContainerItemPresenter selectedItem)
				{
					// The callback is read at tap time, so one set after construction but before
					// the tap is used. With none set, the tap only closes the dialog.
					if(callback != null)
					{
						callback.onItemSelected(selectedItem.getMoneyContainer());
					}
					dialog.dismiss();
				}
			});
	}

	public void setCallback(Callback callback)
	{
		this.callback = callback;
	}

	public void show()
	{
		dialog.show();
	}

}
