/*
 * Builds a list row showing a title and an amount formatted with its currency, both labels found
 * by tag in the row layout. The title label is kept in a field so createTextBold can restyle it
 * later, from the four-argument constructor or by a caller.
 */
package com.dradelio.mozido.shared.presenters.items;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.presenter.Presenter;
import com.dradelio.mozido.shared.model.Money;

public final class MoneyItemPresenter extends Presenter {
	public MoneyItemPresenter(Context context, String title, Money	amount) {
		super(context, AppResources.listItemMoneyLayoutId);
		
		lblTitle = (TextView) findViewWithTag("lblTitle");
		
		TextView lblAmount = (TextView) findViewWithTag("lblAmount");
		lblTitle.setText(title);
		lblAmount.setText(amount.toStringWithCurrency());
	}
	
	public MoneyItemPresenter(Context context, String title, Money amount, boolean shouldBeBold) {
		this(context, title, amount);
		
		if (shouldBeBold)
			createTextBold();
	}
	
	/**
	 * Sets the title to 15 scaled pixels, bold type and the black color resource; the amount label
	 * keeps its layout styling.
	 */
	public void createTextBold() {
		// Update font size.
		lblTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		
		// Update font weight.
		lblTitle.setTypeface(Typeface.DEFAULT_BOLD);
		
		// Update font color.
		lblTitle.setTextColor(getResources().getColor(R.color.black_color));
	}	
	
	/**
	 * The null initializer runs right after the superclass constructor and before the constructor
	 * body, so the assignment made in the body is not overwritten.
	 */
	private TextView lblTitle = null; 
}
