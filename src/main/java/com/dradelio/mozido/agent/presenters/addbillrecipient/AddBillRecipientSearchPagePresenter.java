/*
 * Searches for billers by the text typed in the search box and lists the results as a single
 * tappable section. A click on the search button sends the text to FinancialFacade.getBillers. Its
 * response callback rebuilds searchResults, the adapter that the section shows. Tapping a row
 * hands that row's BillerInfo to the delegate.
 */
package com.dradelio.mozido.agent.presenters.addbillrecipient;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.ListPresenter;
import com.dradelio.mozido.shared.model.BillerInfo;
import com.dradelio.mozido.shared.model.response.GetBillersResponse;
import com.dradelio.mozido.shared.presenters.items.BillerInfoItemPresenter;
import com.dradelio.mozido.shared.serverfacade.FinancialFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter;
import com.dradelio.mozido.shared.widgets.listview.PresenterListClickListener;

public final class AddBillRecipientSearchPagePresenter extends ListPresenter {

	public static interface Delegate {
		public void onBillerInfoSelected(BillerInfo billerInfo);
	}
	
	/**
	 * The same adapter is refilled by the search callback and read by the click listener.
	 */
	private final PresenterListAdapter<BillerInfoItemPresenter> searchResults = new PresenterListAdapter<BillerInfoItemPresenter>();
	
	public AddBillRecipientSearchPagePresenter(final Context context, final Delegate delegate) {
		super(context, R.layout.activity_add_bill_recipient_search);
		
		final ImageButton searchButton = (ImageButton)this.findViewWithTag("btnSearch");
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// The search text is read when the button is clicked, not when the page is built.
				final TextView txtSearch = (TextView)findViewWithTag("txtSearch");
				FinancialFacade.getBillers(
					txtSearch.getText().toString(),
					new OperationCallback<GetBillersResponse>(getContext()) {
						@Override
						protected void onResponse(final GetBillersResponse response) {
							// Cleared before the null checks, so a search that returns no response
							// or no result leaves an empty list instead of the previous results.
							searchResults.clear();
							if(response != null && response.getResult() != null) {
								for(BillerInfo billerInfo : response.getResult().getBillerInfos()) {
									searchResults.add(
										new BillerInfoItemPresenter(
											getContext(),
											billerInfo));
								}
							}
						}
					});
			}
		});
		
		this.addSection(
			this.searchResults, 
			new PresenterListClickListener<BillerInfoItemPresenter>(this.searchResults) {
				public void onSelection(final BillerInfoItemPresenter selectedItem) {
					delegate.onBillerInfoSelected(selectedItem.getBillerInfo());
				}
		});
	}
}
