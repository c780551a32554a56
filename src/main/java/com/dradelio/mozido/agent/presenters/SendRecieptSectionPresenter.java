/*
 * Wraps the send_reciept_item layout. The constructor fills the header and message from string
 * resources and keeps the recipient field and the send button, which callers reach through the
 * getters to wire up their own sending. getView runs build before returning the view, so a
 * subclass can fill the section each time the view is requested.
 */
package com.dradelio.mozido.agent.presenters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.Presenter;
import com.dradelio.mozido.shared.widgets.edittext.ValidationEditText;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

public class SendRecieptSectionPresenter extends Presenter {
	private ValidationEditText info;
	private LayoutInflater   inflater;
	private Button btnSendReciept;
	
	public SendRecieptSectionPresenter(Context context, int textResid, int msgResid) {
		super(context, R.layout.send_reciept_item);
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.info = (ValidationEditText) findViewWithTag("recipient");
		this.btnSendReciept = (Button) findViewWithTag("sendRecieptBtn");
		
		RobotoTextView tv = (RobotoTextView)findViewWithTag("reciept_header");
		tv.setText(textResid);
		
		TextView msg = (TextView)findViewWithTag("message");
		msg.setText(msgResid);
	}

	@Override
	public View getView() {
		build();
		return super.getView();
	}
	
	/**
	 * Empty hook for subclasses; it runs on every getView call, so an override must cope with
	 * being called more than once.
	 */
	protected void build() {
		// build would normally be overridden
	}

	public ValidationEditText getInfo() {
		return info;
	}

	public Button getBtnSendReciept() {
		return btnSendReciept;
	}
}
