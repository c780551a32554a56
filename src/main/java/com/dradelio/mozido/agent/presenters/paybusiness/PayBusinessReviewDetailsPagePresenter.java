/*
 * Shows the review step for a business payment before the PIN is asked for. The owner sets the
 * recipient fields, amount and fee. prepare clears the body and rebuilds a recipient section plus
 * a fee item showing the amount, a zero fee and a total equal to the amount. commit passes the
 * entered PIN to the owner's makeDeposit.
 */
package com.dradelio.mozido.agent.presenters.paybusiness;

import android.content.Context;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.FeeItemPresenter;
import com.dradelio.mozido.agent.presenters.ReviewPageNavigationPresenter;
import com.dradelio.mozido.agent.presenters.SectionPresenter;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.TransactionType;

public class PayBusinessReviewDetailsPagePresenter extends
        ReviewPageNavigationPresenter {
    private final Delegate delegate;
    private String phoneNumber;
    private String comnanyName;
    private String name;
    private Money amount;
    /**
     * Rebuilt on every prepare as a copy of amount's value and currency. This is the total the fee
     * item shows.
     */
    private Money total;
    private Money fee;

    public PayBusinessReviewDetailsPagePresenter(final Context context,
                                                 final Delegate delegate) {
        super(context);
        this.delegate = delegate;

        // The action button is labeled and enabled up front, so the user can go on without any
        // further check here.
        setButtonText(R.string.activityPayBusiness_makeDeposit);
        setButtonEnabled(true);
    }

    public interface Delegate {
        /**
         * Receives the PIN once the user confirms, to run the deposit.
         */
        void makeDeposit(final String pin);
    }

    public void setPhoneNumber(final String account) {
        this.phoneNumber = account;
    }


    public void setComnanyName(final String companyName) {
        this.comnanyName = companyName;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setAmount(final Money amount) {
        this.amount = amount;
    }

    public void setFee(final Money fee) {
        this.fee = fee;
    }

    @Override
    protected void prepare() {
        // cancel is empty in this class, so this call has no effect. clearBody then stops repeated
        // prepares from stacking duplicate sections.
        cancel();

        clearBody();

        this.addBodyItem(
                new SectionPresenter(getContext(), R.string.activityPayBusiness_recipientHeader)
                        .addRow(R.string.activityPayBusiness_payTo, phoneNumber)
                        .addRow(R.string.activityPayBusiness_name, name)
                        .addRow(R.string.activityPayBusiness_company, comnanyName));

        Money totalAmount = new Money();
        // amount and fee are both used without null checks in prepare, so both must be set first.
        totalAmount.sum(amount);
        totalAmount.sub(fee);

        FeeItemPresenter feeItem = new FeeItemPresenter(getContext(),
                R.string.activityPayBusiness_paymentInfoHeader,
                TransactionType.Positive);

        // A new Money object is built rather than reusing amount. For an amount of 5000 cents, the
        // shown total is also 5000.
        total = new Money();
        total.setAmount(amount.getAmount());
        total.setCurrency(amount.getCurrency());
        feeItem.setAmount(amount);

        // The fee is shown as zero in the fee's currency
        Money displayingFee = new Money();
        displayingFee.setAmount(Long.valueOf(0L));
        displayingFee.setCurrency(fee.getCurrency());
        feeItem.setFee(displayingFee);
        feeItem.setTotal(total);
        addBodyItem(feeItem);
    }

    @Override
    protected void cancel() {

    }

    @Override
    public void commit(final String pin) {
        // The PIN is passed through unchanged; running the deposit is left to the delegate.
        delegate.makeDeposit(pin);
    }
}
