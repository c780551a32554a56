/*
 * Shows the sale for review before it is committed: the recipient number, then amount, fee and
 * total. setup stores the values and calls prepare, which rebuilds the body from those fields, so
 * setup must come before any use of the body. The PIN that the base class passes to commit goes
 * straight to the delegate's onCommit. Cancel does nothing here.
 */
package com.dradelio.mozido.agent.presenters.sellairtime;

import android.content.Context;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.ReviewPageNavigationPresenter;
import com.dradelio.mozido.agent.presenters.SectionPresenter;
import com.dradelio.mozido.shared.model.GetPurchaseProductFeeResult;
import com.dradelio.mozido.shared.model.Money;

public final class SellAirtimeReviewPagePresenter extends ReviewPageNavigationPresenter
{
 public interface Delegate
 {
  public void onCommit(String pin);
 }
 private final Delegate delegate;

 private String recipient;
 private Money amount;
 private GetPurchaseProductFeeResult fee;

 public SellAirtimeReviewPagePresenter(Context context, Delegate delegate)
 {
  super(context);
  this.delegate = delegate;
  this.setButtonText(R.string.activitySellAirtime_btnSellAirtime);
 }

 public void setup(String recipient, Money amount, GetPurchaseProductFeeResult fee)
 {
  this.recipient = recipient;
  this.amount = amount;
  this.fee = fee;

  this.prepare();
 }

 @Override
 protected void prepare()
 {
  clearBody();
  this.addBodyItem(new SectionPresenter(this.getContext(), R.string.activitySellAirtime_review_topup_number)
   .addRow(R.string.activitySellAirtime_review_mobile_number, recipient));

   // Same arithmetic as the receipt page: the amount minus the fee, so 100 with a fee of 5 shows
   // 95.
   Money total = new Money();
   total.sum(amount);
   total.sub(fee.getFee());

  this.addBodyItem(new SectionPresenter(this.getContext(), R.string.activitySellAirtime_review_payment_information)
   .addRow(R.string.activitySellAirtime_review_amount , amount)
   .addRow(R.string.activitySellAirtime_review_fee    , fee.getFee())
   .addRow(R.string.activitySellAirtime_review_total  , total));
 }

 /**
  * Nothing to undo on cancel, since this page holds only display values.
  */
 @Override
 protected void cancel()
 {
 }

 @Override
 protected void commit(String pin)
 {
  delegate.onCommit(pin);
 }
}
