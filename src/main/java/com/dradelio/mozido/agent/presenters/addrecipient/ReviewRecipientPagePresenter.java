/*
 * Shows a confirmation page that summarises the recipient about to be added and tells its delegate
 * when the confirm button is pressed. setMobileNumber() must be called before prepare(), because
 * prepare() rebuilds the whole body from that value each time it runs. The company row and the
 * name-on-account row use fixed text.
 */
package com.dradelio.mozido.agent.presenters.addrecipient;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.ReviewPageNavigationPresenter;
import com.dradelio.mozido.agent.presenters.SectionPresenter;
import com.dradelio.mozido.shared.widgets.WizardBar;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

public class ReviewRecipientPagePresenter extends ReviewPageNavigationPresenter
{	
	private final Delegate delegate;
	private String mobileNumber;
	
	public ReviewRecipientPagePresenter(Context context, final Delegate delegate)
	{
		super(context, R.layout.page_confirm_recipient);		
		
		this.delegate = delegate;
		
		setButtonText(R.string.activityPayBusiness_confirmNewRecipient);
		
		// The header reuses the same string resource as the button label.
		String header = getResources().getString(R.string.activityPayBusiness_confirmNewRecipient);	    
	    LinearLayout headerLayout = (LinearLayout) findViewById(R.id.listHeaderLayout);
	    RobotoTextView robotoTv = (RobotoTextView)headerLayout.findViewById(R.id.listHeader);
	    robotoTv.setText(header.toUpperCase());
	    
	    // This listener sends the confirmation straight to the delegate.
	    Button btn = (Button)findViewWithTag("button");
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				delegate.recipientConfirmed();
			}
		});			   
	}
	
	public void setMobileNumber(String mobileNumber)
	{
		this.mobileNumber = mobileNumber;
	}
	
	/**
	 * clearBody() runs first, so calling prepare() again replaces the section instead of stacking
	 * a second copy. A number that was never set is passed to the row as null.
	 */
	@Override
	public void prepare()
	{		
		cancel();
		
		clearBody();
		
		// This is a fixed value; it is not derived from the mobile number.
		String fullName = "Maria Lopez";
		
		addBodyItem(new SectionPresenter(getContext(), R.string.activityPayBusiness_recipientHeader)
			.addRow(R.string.activityPayBusiness_company, "Acme #4156")
			.addRow(R.string.activityPayBusiness_nameOnAccount, fullName)
			.addRow(R.string.activityPayBusiness_mobileNumber, mobileNumber));
	}
	
	@Override
	protected void cancel()
	{	
	}
	
	@Override
	protected void onButtonClick()
	{
		
	}
	
	@Override
	public void commit(String pin)
	{
			
	}
	
	/**
	 * recipientConfirmed() is called on every press of the confirm button.
	 */
	public interface Delegate
	{
		public WizardBar getWizardBar();
		public void recipientConfirmed();
	}
}
