/*
 * Shows a transfer method's name, description and fee in a row and keeps the method so
 * getTransferMethod can return it. setTransferMethod updates the stored method and all three
 * labels together and can be called again to reuse the row.
 */
package com.dradelio.mozido.shared.presenters.items;

import android.content.Context;
import android.widget.TextView;

import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.presenter.Presenter;
import com.dradelio.mozido.shared.model.TransferMethod;

public final class TransferMethodItemPresenter extends Presenter {
	public TransferMethodItemPresenter(Context context) {
		super(context, AppResources.listItemTransferMethodLayoutId);
	}

	public TransferMethodItemPresenter(Context context, TransferMethod transferMethod) {
		this(context);

		setTransferMethod(transferMethod);
	}

	public TransferMethod getTransferMethod() {
		return transferMethod;
	}

	public void setTransferMethod(TransferMethod transferMethod) {
		// Update the Model.
		this.transferMethod = transferMethod;

		// Update the Presentation.
		title.setText(transferMethod.getName());
		description.setText(transferMethod.getDescription());
		fee.setText(transferMethod.getFee().toString());
	}

	private TransferMethod transferMethod;

	/**
	 * These initializers run after the superclass constructor and before any constructor body, so
	 * the labels are already found when the second constructor calls setTransferMethod.
	 */
	private final TextView title = (TextView) findViewWithTag("lblTitle");

	private final TextView description = (TextView) findViewWithTag("lblDescription");

	private final TextView fee = (TextView) findViewWithTag("lblFee");
}
