/*
 * Shows the cash-out confirmation page, labels its navigation button, and forwards a press of that
 * button to the delegate's confirmSuccess().
 */
package com.dradelio.mozido.agent.presenters.cashout;

import android.content.Context;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.NavigationPagePresenter;

public class CashOutConfirmPresenter extends NavigationPagePresenter {

	private Delegate delegate;
	
	public CashOutConfirmPresenter(Context context, final Delegate delegate) {
		super(context, R.layout.page_cash_out_confirm);				
		
		this.delegate = delegate;
		setButtonText(R.string.activityCashOut_confirmBtn);
	}
	
	@Override
	protected void onButtonClick() {		
		delegate.confirmSuccess();
	}
	
	public interface Delegate
	{
		public void confirmSuccess();
	}
}
