/*
 * Shows a customer's details on the confirmation page by filling four text views from the given
 * values.
 */
package com.dradelio.mozido.agent.presenters.rewardz;

import android.content.Context;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;

public final class ConfirmCustomerPagePresenter extends PagePresenter {

	public ConfirmCustomerPagePresenter(final Context context) {
		super(context, R.layout.activity_rewardz_confirm);
	}
	
	/**
	 * The prepaid flag chooses between the prepaid and postpaid string resources; the other three
	 * values are shown as given.
	 */
	public void setCredentials(final String name, 
							   final String phome,
							   final String carrier, 
							   final boolean prepaid) {
		((TextView) findViewById(R.id.activityRewardz_register_name)).setText(name);
		((TextView) findViewById(R.id.activityRewardz_register_phone)).setText(phome);
		((TextView) findViewById(R.id.activityRewardz_register_carrier)).setText(carrier);
		((TextView) findViewById(R.id.activityRewardz_register_type)).setText(
			prepaid ? R.string.activityRewardz_register_type_prepaid : 
					  R.string.activityRewardz_register_type_postpaid);
	}
}
