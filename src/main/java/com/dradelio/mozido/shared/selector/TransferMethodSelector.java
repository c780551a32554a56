/*
 * Shows transfer methods in a dialog and reports the one the user taps. Unlike SimpleSelector, the
 * whole dialog is built once in the constructor. Each TransferMethod is wrapped in a presenter,
 * added to a PresenterListAdapter, and bound through a ListViewController to the same layout and
 * list view the other selectors use. show only displays the prebuilt dialog.
 */
package com.dradelio.mozido.shared.selector;

import android.app.Dialog;
import android.content.Context;

import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.model.TransferMethod;
import com.dradelio.mozido.shared.presenters.items.TransferMethodItemPresenter;
import com.dradelio.mozido.shared.widgets.listview.ListViewController;
import com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter;
import com.dradelio.mozido.shared.widgets.listview.PresenterListClickListener;

import java.util.List;

/**
 * List selector to pick a transfer method
 *
 */
public final class TransferMethodSelector {
	
	public interface Callback {
		void onItemSelected(TransferMethod item);
	}
	
	private final Dialog dialog;
	private final ListViewController controller;
	private Callback callback;
	
	public TransferMethodSelector(Context context, List<TransferMethod> transferMethods) {
		final PresenterListAdapter<TransferMethodItemPresenter> adapter = new PresenterListAdapter<TransferMethodItemPresenter>();
		
		// Items are read from transferMethods once, here; entries added to that list later never
		// appear in the dialog.
		for (TransferMethod transferMethod: transferMethods) {
            adapter.add(new TransferMethodItemPresenter(context, transferMethod));
        }
        
		dialog = new Dialog(context);
		dialog.setTitle(AppResources.transferMethodSelectorTitle);
        dialog.setContentView(AppResources.simpleSelectorLayoutId);
        
        controller = new ListViewController(dialog.findViewById(AppResources.simpleSelectorListViewId));     
        // The listener reads callback at click time, so setCallback may be called after
        // construction. With no callback set, a tap still closes the dialog.
        controller.addSection(adapter, new PresenterListClickListener<TransferMethodItemPresenter>(adapter) {
        	@Override
        	public void onSelection(TransferMethodItemPresenter selectedItem) {
        		if (callback != null) {
        			callback.onItemSelected(selectedItem.getTransferMethod());
        		}
        		dialog.dismiss();
        	}
        });
	}
	
	public void setCallback(Callback callback) {
		this.callback = callback;
	}
	
	public void show() {
		dialog.show();
	}
}
