/*
 * Builds the receipt page shown after an airtime sale. setData clears the body and rebuilds it in
 * order: thank-you image, upper-cased header, recipient section, then payment details taken from
 * the fee result and the commit response. The action button is relabelled Done, and both it and
 * leaving the page finish the hosting activity.
 */
package com.dradelio.mozido.agent.presenters.sellairtime;

import android.content.Context;
import android.widget.Button;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.NavigationPagePresenter;
import com.dradelio.mozido.agent.presenters.SectionPresenter;
import com.dradelio.mozido.shared.core.presenter.Presenter;
import com.dradelio.mozido.shared.model.GetPurchaseProductFeeResult;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.commit.BuyAirtimeCommit;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

import java.text.DateFormat;

public final class SellAirtimeConfirmationPagePresenter extends NavigationPagePresenter
{

 public SellAirtimeConfirmationPagePresenter(Context context)
 {
  super(context);
  
  Button button = (Button)findViewWithTag("btnExecute");
  button.setText(R.string.btnDone);
  button.setBackgroundResource(R.drawable.btn_wide);
 }

 public void setData(
        String phoneNumber,
        Money amount,
        GetPurchaseProductFeeResult fee,
        BuyAirtimeCommit executeTrxResponse)
 {
  // Clearing first lets setData be called again without stacking duplicate sections.
  clearBody();
  
  this.addBodyItem(R.layout.confirmation_thank_you_with_image);
  
  Presenter headerPresenter = new Presenter(this.getContext(), R.layout.section_header);
  ((RobotoTextView)headerPresenter.findViewWithTag("txtHeader"))
   .setText(this.getString(R.string.activitySellAirtime_confirmation_header).toUpperCase());
  this.addBodyItem(headerPresenter);
  
  this.addBodyItem(new SectionPresenter(this.getContext(), R.string.activitySellAirtime_confirmation_recipient)
                   .addRow(R.string.activitySellAirtime_confirmation_mobile_number, phoneNumber));
  
  // Total starts from an empty Money, adds the amount and subtracts the fee, so an amount of 100
  // with a fee of 5 shows 95, matching the review page.
  Money total = new Money();
  total.sum(amount);
  total.sub(fee.getFee());
  
  this.addBodyItem(new SectionPresenter(this.getContext(), R.string.activitySellAirtime_confirmation_payment_information)
   .addRow(R.string.activitySellAirtime_confirmation_transaction_type, this.getString(R.string.activitySellAirtime_confirmation_transaction_type_topup))
   .addRow(R.string.activitySellAirtime_confirmation_transaction_id, executeTrxResponse.getConfirmationInfo().getId())
   .addRow(R.string.activityConfirmation_referenceNumber, executeTrxResponse.getReferenceNumber())
   .addRow(R.string.activitySellAirtime_confirmation_date_time, DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.SHORT).format(executeTrxResponse.getConfirmationInfo().getDate()))
   .addRow(R.string.activitySellAirtime_confirmation_amount, amount)
   .addRow(R.string.activitySellAirtime_confirmation_fee, fee.getFee())
   .addRow(R.string.activitySellAirtime_confirmation_total, total));
 }

 /**
  * Done closes the whole activity instead of stepping back through the flow.
  */
 @Override
 protected void onButtonClick()
 {
  this.finishParentActivity();
 }
  
 /**
  * Any route that leaves this page also finishes the activity, so the completed sale's earlier
  * pages are not shown again.
  */
 @Override
 public void aboutToLeave()
 {
  this.finishParentActivity();
 }
}
