/*
 * Builds the confirmation page shown after a bill payment. The setters and setTransactionDetails
 * load the payment data. aboutToEnter then adds a recipient section, a payment-info section and a
 * send-receipt section. The Done button stays disabled until a receipt has been sent. Pressing
 * Done or leaving the page finishes the parent activity.
 */
package com.dradelio.mozido.agent.presenters.paybill;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.NavigationPagePresenter;
import com.dradelio.mozido.agent.presenters.SectionPresenter;
import com.dradelio.mozido.agent.presenters.SendRecieptSectionPresenter;
import com.dradelio.mozido.agent.util.paybill.message.PayBillReciept;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.response.ExecuteTrxResponse;
import com.dradelio.mozido.shared.serverfacade.SessionCache;
import com.dradelio.mozido.shared.widgets.WizardBar;
import com.dradelio.mozido.shared.widgets.edittext.ValidationEditText;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class PayBillConfirmationPagePresenter extends NavigationPagePresenter {

	public static interface Delegate {
		void sendReciept(String mail, PayBillReciept reciept);
		WizardBar getWizardBar();
	}

	/**
	 * The send-receipt button can be enabled by text that matches this pattern as a whole string
	 * (String.matches).
	 */
	private static final String EMAIL_REGEX = "[A-Za-z\\d]+[A-Za-z\\d\\.\\-\\_]*[A-Za-z\\d]+@[A-Za-z\\d]+[A-Za-z\\d\\.\\-\\_]*[A-Za-z\\d]+\\.[A-Za-z]{2,4}";
	/**
	 * Matches text made only of digits. It is used together with the configured phone-number
	 * length to accept a phone recipient.
	 */
	private static final String NUMBER_REGEX = "[0-9]+";
	/**
	 * Pattern for the time written into the receipt sent to the recipient.
	 */
	private static final String SMS_DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";
	private ExecuteTrxResponse transactionDetailsResponse;
	private Money amount;
	private Money fee;
	private String leyenda,  transaction, name, autorizationNumber, companyName, accountNumber, dv, token ;
	/**
	 * Looked up in a field initializer, which runs after super(context) returns, so the base
	 * presenter's views exist at that point.
	 */
	private Button btn = (Button) findViewWithTag("btnExecute");
	private String recipient;
	private Delegate delegate;

	public PayBillConfirmationPagePresenter(Context context, final Delegate delegate) {

		super(context);
		this.delegate = delegate;

        // Button executes 'Finish'
        this.btn.setText(R.string.btnDone);
        this.btn.setBackgroundResource(R.drawable.btn_wide);
        // Enabled only by the send-receipt click, so the user must send a receipt before
        // finishing.
        this.btn.setEnabled(false);
        this.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finishParentActivity();
            }
        });

        RobotoTextView tv = (RobotoTextView) findViewWithTag("header");
        String text = getContext().getResources().getString(R.string.activityConfirmation_transaction);
        tv.setText(text.toUpperCase());

        tv.setVisibility(View.VISIBLE);
	}

	@Override
	public void aboutToEnter() {
        // Relies on the setters and setTransactionDetails having run first; the confirmation id,
        // date, amount and fee are read here without null checks. Each call adds a new set of
        // sections.
        addBodyItem(new SectionPresenter(getContext(), R.string.activityPayBusiness_recipientHeader)
                .addRow(R.string.activityPayBill_companyName, this.companyName)
                .addRow(R.string.activityPayBill_accountNumber, this.accountNumber));

        // Starts from an empty Money and sums amount and fee into it, so the original amount and
        // fee objects are not changed.
        Money totalAmount = new Money();
        totalAmount.sum(amount);
        totalAmount.sum(fee);
        SectionPresenter receipt = new SectionPresenter(getContext(), R.string.activityPayBill_paymentInfo)
                .addRow(R.string.activityConfirmation_transactionType, R.string.activityPayBill_confirmationType)
                .addRow(R.string.activityConfirmation_confirmationIdEng, transactionDetailsResponse.getConfirmationInfo().getId())
                .addRow(R.string.activityPayBill_transaction, this.transaction)
                .addRow(R.string.activityHistory_autorizationNumber, this.autorizationNumber)
                .addRow(R.string.activityConfirmation_dateTime, DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(transactionDetailsResponse.getConfirmationInfo().getDate()))
                .addRow(R.string.activityConfirmation_amount, amount.toString())
                .addRow(R.string.activityConfirmation_fee, fee.toString(), Color.parseColor("#B20000"))
                .addRow(R.string.activityConfirmation_total, totalAmount.toString());
        // The DV and token rows appear only when the value is non-null and non-empty.
        if(dv!= null && !dv.isEmpty()){
            receipt.addRow(R.string.activityPayBill_dv, this.dv);
        }
        if(token!= null && !token.isEmpty()){
            receipt.addRow(R.string.activityPayBill_token, this.token);
        }
        addBodyItem(receipt);
		// Added last, so the send-receipt section sits below the payment details.
		prepareSendRecieptSection();
	}

	public void setAmount(final Money amount) {
		this.amount = amount;
	}

	@Override
	protected void onButtonClick() {
		// The button is handled by its own click listener
	}

	@Override
	public void aboutToLeave() {
		// Leaving this page finishes the parent activity
		finishParentActivity();
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setFee(Money fee) {
		this.fee = fee;
	}

	public void setTransactionDetails(ExecuteTrxResponse response) {
		transactionDetailsResponse = response;
	}

    public void setDv(String dv){
        this.dv = dv;
    }

    public void setToken(String token){
        this.token = token;
    }

	/**
	 * Builds the send-receipt section. Its button is enabled only for valid recipient text, and
	 * clicking it sends the receipt built here to the Delegate.
	 */
	private void prepareSendRecieptSection() {
		SendRecieptSectionPresenter sendRecieptItem = new SendRecieptSectionPresenter(getContext(), R.string.activityPayBill_sendReceipt, R.string.activityPayBill_sendReceiptNote);
		final ValidationEditText info = sendRecieptItem.getInfo();
		final Button sendRecieptButton = sendRecieptItem.getBtnSendReciept();
		sendRecieptButton.setEnabled(false);
		info.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The && pair is grouped inside its parentheses, so the text is accepted either as
				// digits of exactly the configured phone length or as an email match. With a
				// length of 10, "5512345678" enables the button and "55123" does not.
				if ((s.toString().length() == AppSettings.getPhoneNumberLength()) && (s.toString().matches(NUMBER_REGEX) )||
						s.toString().matches(EMAIL_REGEX)){
					sendRecieptButton.setEnabled(true);
				} else {
					sendRecieptButton.setEnabled(false);
				}
				// Recipient is updated on every change, valid or not, but the button is enabled
				// only while the text passes the check.
				recipient = s.toString();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		// Filled once when the section is built, so setter calls made after aboutToEnter do not
		// change the receipt that is sent.
		final PayBillReciept recieptInfo = new PayBillReciept();
		fillReciept(recieptInfo);
		sendRecieptButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delegate.sendReciept(recipient, recieptInfo);
				// Sending a receipt is what enables the Done button.
				PayBillConfirmationPagePresenter.this.btn.setEnabled(true);
			}
		});

		addBodyItem(sendRecieptItem);
	}

	public void setAutorizationNumber(String autorizationNumber) {
		this.autorizationNumber = autorizationNumber;
	}

	public void setLeyenda(String leyenda) {
		this.leyenda = leyenda;
	}

	public void setTransaction(String transaction) {
		this.transaction = transaction;
	}

	/**
	 * Combines the session's company and account owner with this page's fields. The provider is
	 * the biller's company name, the reference number is the account number, and the time uses the
	 * receipt date pattern.
	 */
	private void fillReciept(PayBillReciept reciept) {
		reciept.setCompanyName(SessionCache.INSTANCE.getCompany().getName());
		SimpleDateFormat formatter = new SimpleDateFormat(SMS_DATE_FORMAT);
		String formattedDate = formatter.format(transactionDetailsResponse.getConfirmationInfo().getDate());
		reciept.setTime(formattedDate);
		reciept.setProvider(companyName);
		reciept.setReferenceNumber(accountNumber);
		reciept.setConfirmationId(transactionDetailsResponse.getConfirmationInfo().getId());
		reciept.setTransaction(transaction);
		reciept.setAutorizationNumber(autorizationNumber);
		reciept.setAmount(amount.toStringWithOutCurrency());
		reciept.setFee(fee.toStringWithOutCurrency());
		reciept.setPopId(SessionCache.INSTANCE.getAccount().getName().getFirstLastName());
		reciept.setLeyenda(leyenda);
	}
}
