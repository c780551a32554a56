/*
 * Shows the details of a cash-out. It fills the reference-number field with fixed text and closes
 * the hosting activity when the send-receipt button is pressed.
 */
package com.dradelio.mozido.agent.presenters.cashout;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;

/**
 * Presents details of a cash-out transaction.
 */
public class CashOutTransactionDetailsPresenter extends PagePresenter
{	 
	public CashOutTransactionDetailsPresenter(Context context)
	{
		super(context, R.layout.activity_cash_out_details);		
		
        final Button sendReceiptBtn = (Button)findViewWithTag("sendReceipt");
            
        TextView referenceNumberTextView = (TextView) findViewWithTag("referenceNumber");
        // Fixed text; it is not read from any transaction data.
        referenceNumberTextView.setText("1340982");
	                	       
        // The only action here is finishing the parent activity.
        sendReceiptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finishParentActivity();
            }
        });
	}	        
}
