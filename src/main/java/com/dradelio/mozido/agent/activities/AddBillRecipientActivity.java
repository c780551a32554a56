/*
 * Lets an agent add a bill recipient: pick a biller on the search page, enter the customer's phone
 * or email, then validate the payment with the server until it returns bill choices, which are
 * handed back to the caller through setResult. Pages live in a NavigationController, search page
 * first and validate page second. The first validation sends no inputs; while the server returns
 * no bill choices, its data prompts go to the validate page, and each set of filled fields
 * triggers another validation. The billerInfo and inputs fields carry state between these
 * callbacks and into the result bundle.
 */
package com.dradelio.mozido.agent.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.addbillrecipient.AddBillRecipientSearchPagePresenter;
import com.dradelio.mozido.agent.presenters.addbillrecipient.AddBillRecipientValidatePagePresenter;
import com.dradelio.mozido.shared.core.activity.AbstractBaseActivity;
import com.dradelio.mozido.shared.model.BillerInfo;
import com.dradelio.mozido.shared.model.DataPromptInput;
import com.dradelio.mozido.shared.model.ValidateBillPaymentResult;
import com.dradelio.mozido.shared.model.response.ValidateBillPaymentResponse;
import com.dradelio.mozido.shared.serverfacade.FinancialFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.serverfacade.SessionCache;
import com.dradelio.mozido.shared.util.DataUtils;
import com.dradelio.mozido.shared.widgets.DialogStringInput;
import com.dradelio.mozido.shared.widgets.NavigationController;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Activity which initiates add bill recipient feature. Shows search page in wizard and returns result
 */
public final class AddBillRecipientActivity extends AbstractBaseActivity implements AddBillRecipientSearchPagePresenter.Delegate,
		AddBillRecipientValidatePagePresenter.Delegate {

	/** key for billerInfo information retrieving */
	public static final String BILLER_INFO_KEY = "BillerInfo";
	
	/** key for input data retrieving */
	public static final String DATA_PROMPT_INPUTS_KEY = "DataPromptInputs";
	
	/** key for validation result retrieving */
	public static final String VALIDATE_RESULT_KEY = "ValidateResult";
	
	/** navigation controller */
	private NavigationController navController;
	/** presenter for validate page */
	private AddBillRecipientValidatePagePresenter validatePagePresenter;
	/** biller info */
	private BillerInfo billerInfo;
	
	/** inputs given from a user */
	private ArrayList<DataPromptInput> inputs = new ArrayList<DataPromptInput>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_bill_recipient);
		
		// Pages are rendered inside the pageContainer view of this layout.
		navController = new NavigationController((View) findViewById(R.id.pageContainer));

		validatePagePresenter = new AddBillRecipientValidatePagePresenter(this, this);
		
		navController.addPage(new AddBillRecipientSearchPagePresenter(this, this));
		navController.addPage(validatePagePresenter);

		// The flow always starts on the search page at index 0.
		navController.showPage(0);
	}

	@Override
	public void onBillerInfoSelected(final BillerInfo billerInfo) {
		// The company name is set at once so the validate page shows it even before validation
		// returns.
		validatePagePresenter.setCompanyName(billerInfo.getName());
		
		DialogStringInput dialogStringInput = new DialogStringInput(this);
		dialogStringInput.setTitleLbl(R.string.dialogPhoneOrEmailLabel);
		dialogStringInput.setTitle(R.string.dialogPhoneOrEmail);
		dialogStringInput.setCallback(new DialogStringInput.Callback() {

			@Override
			public void onStringEntered(String customerPrimaryId) {
				// A null or empty entry does nothing: no subscriber id is stored and no validation
				// is sent.
				if (customerPrimaryId != null && customerPrimaryId.length() >= 1) {
					// The entered value is normalized by DataUtils.getFullPhoneNumber and stored
					// in SessionCache before the validation request is made.
					String subscriberNumber = DataUtils.getFullPhoneNumber(customerPrimaryId);
					SessionCache.INSTANCE.setSubscriberPrimaryId(subscriberNumber);
					
					navController.next();
					
					// First validation for the chosen biller sends null inputs, since no data
					// prompts have been answered yet.
					FinancialFacade.validateBillPayment(billerInfo.getBillerId(), null, new OperationCallback<ValidateBillPaymentResponse>(AddBillRecipientActivity.this) {
						@Override
						protected void onResponse(ValidateBillPaymentResponse response) {
							if (response != null && response.getResult() != null) {
								// billerInfo is stored only after a usable response;
								// onRequiredFieldsFilled and finishWithResult both read this
								// field.
								AddBillRecipientActivity.this.billerInfo = billerInfo;
								
								//if no bill choices - show next page
								if (response.getResult().getBillChoices().isEmpty()) {
									validatePagePresenter.setCompanyName(billerInfo.getName());
									// No previous inputs exist at this point, so null is passed
									// along with the server's prompts.
									validatePagePresenter.setDataPrompts(response.getResult().getDataPrompts(), null);
									navController.next();
								} else {
								//else finish activity with result
									finishWithResult(response.getResult());
								}
							}
						}
					});
				}
			}});
			dialogStringInput.show();
	}
	
	@Override
	public void onRequiredFieldsFilled(final Collection<DataPromptInput> fields) {
		// Depends on billerInfo having been set by a successful first validation in
		// onBillerInfoSelected.
		FinancialFacade.validateBillPayment(billerInfo.getBillerId(), fields, new OperationCallback<ValidateBillPaymentResponse>(this) {
			@Override
			protected void onResponse(ValidateBillPaymentResponse response) {
				if (response != null && response.getResult() != null) {
					// The inputs field is replaced by a copy of the latest fields only on a usable
					// response, so the result bundle carries the set the server last accepted.
					inputs = new ArrayList<DataPromptInput>(fields);
					//if no bill choices - ask for further data prompts
					if (response.getResult().getBillChoices().isEmpty()) {
						// Further prompts are shown together with the inputs already entered; the
						// page stays where it is.
						validatePagePresenter.setDataPrompts(response.getResult().getDataPrompts(), inputs);
					} else {
						//else finish activity with result
						finishWithResult(response.getResult());
					}
				}
			}
		});
	}
	
	/**
	 * Finish activity with result 
	 * @param result validation result data
	 */
	private void finishWithResult(ValidateBillPaymentResult result) {
		// The caller reads the three values with the public key constants; inputs is an ArrayList,
		// which Bundle.putSerializable accepts.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable(BILLER_INFO_KEY, billerInfo);
		bundle.putSerializable(DATA_PROMPT_INPUTS_KEY, inputs);
		bundle.putSerializable(VALIDATE_RESULT_KEY, result);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}
}
