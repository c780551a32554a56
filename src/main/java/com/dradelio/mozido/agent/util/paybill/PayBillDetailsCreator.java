package com.dradelio.mozido.agent.util.paybill;

import com.dradelio.mozido.shared.model.DataPromptChoice;
import com.dradelio.mozido.shared.model.KeyValue;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.TrxDetails;
import com.dradelio.mozido.shared.model.WorkflowOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class to encapsulate composite requests for getting and paying bills.
 */
public class PayBillDetailsCreator {

	/**
	 * Creates the request for the pay bill options.
	 */
	public TrxDetails createPayBillOptions() {
		// Builds MEXICO > PAY_BILL, with no fields, to request the bill options.
		final TrxDetails payBillMethodDetails = new TrxDetails();
		payBillMethodDetails.setName(WorkflowOperation.PAY_BILL.name());

		final TrxDetails mexico = new TrxDetails();
		mexico.setName(WorkflowOperation.MEXICO.name());
		mexico.setDetails(Arrays.asList(payBillMethodDetails));
		return mexico;
	}

	/**
	 * First request to fetch payee information for the given account and payee.
	 */
	public TrxDetails createFirstPagoExpressDetails(final String accountRef, final DataPromptChoice payee) {
		// Builds MEXICO > PAY_BILL > PAGO_EXPRESS carrying only the SKU and account fields.
		final TrxDetails pagoExpressAuthorizeMethodDetails = new TrxDetails();
		pagoExpressAuthorizeMethodDetails.setName("PAGO_EXPRESS");

		final KeyValue pagoExpressSku = new KeyValue();
		pagoExpressSku.setKey("PAGO_EXPRESS_SKU");
		// The SKU is the payee choice's value, not its display text.
		pagoExpressSku.setValue(payee.getValue());
		final KeyValue pagoExpressAccount = new KeyValue();
		pagoExpressAccount.setKey("PAGO_EXPRESS_ACCOUNT");
		pagoExpressAccount.setValue(accountRef);

		final List<KeyValue> authorizeFields = new ArrayList<KeyValue>();

		authorizeFields.add(pagoExpressSku);
		authorizeFields.add(pagoExpressAccount);

		pagoExpressAuthorizeMethodDetails.setField(authorizeFields);

		final TrxDetails payBillMethodDetails = new TrxDetails();
		payBillMethodDetails.setName(WorkflowOperation.PAY_BILL.name());

		payBillMethodDetails.setDetails(Arrays.asList(pagoExpressAuthorizeMethodDetails));

		final TrxDetails mexico = new TrxDetails();
		mexico.setName(WorkflowOperation.MEXICO.name());
		mexico.setDetails(Arrays.asList(payBillMethodDetails));
		return mexico;
	}

	/**
	 * Second request to fetch payee information, amount and account information after selecting the payee from the list
	 * @param payee the selected payee
	 * @param accountRef the account number
	 * @param transactionId the transaction id
	 * @param fee the fee, also supplies the currency
	 * @param amount the principal amount
	 * @param dvRequired whether the DV field is sent
	 * @param dv the DV value
	 * @param tokenRequired whether the token field is sent
	 * @param token the token value
	 */
	public TrxDetails createSecondPagoExpressDetails(final DataPromptChoice payee,
													 final String accountRef,
													 final String transactionId,
													 final Money fee,
													 final Money amount,
													 final boolean dvRequired,
													 final String dv,
													 final boolean tokenRequired,
													 final String token) {
		// The outermost node is MEXICO, giving MEXICO > PAY_BILL > PAGO_EXPRESS, the same nesting
		// as the first request.
		final TrxDetails mexico = new TrxDetails();
		mexico.setName(WorkflowOperation.MEXICO.name());

		final TrxDetails billDetails = new TrxDetails();
		billDetails.setName(WorkflowOperation.PAY_BILL.name());

		// This is hard coded and an exception
		final TrxDetails pagoExpressBillDetails = new TrxDetails();
		pagoExpressBillDetails.setName("PAGO_EXPRESS");

		final KeyValue pagoExpressSku = new KeyValue();
		pagoExpressSku.setKey("PAGO_EXPRESS_SKU");
		pagoExpressSku.setValue(payee.getValue());

		final KeyValue pagoExpressAccount = new KeyValue();
		pagoExpressAccount.setKey("PAGO_EXPRESS_ACCOUNT");
		pagoExpressAccount.setValue(accountRef);

		final KeyValue pagoExpressTransactionId = new KeyValue();
		pagoExpressTransactionId.setKey("PAGO_EXPRESS_TRANSACTION_ID");
		pagoExpressTransactionId.setValue(transactionId);

		final KeyValue pagoExpressFee = new KeyValue();
		pagoExpressFee.setKey("PAGO_EXPRESS_FEE");
		// intValue drops any fraction, so a fee of 12.75 is sent as "12".
		pagoExpressFee.setValue(Integer.toString(fee.getAmount().intValue()));

		final KeyValue principalAmount = new KeyValue();
		principalAmount.setKey("PRINCIPAL_AMOUNT");
		// The principal is also sent as a whole number; 250.40 becomes "250".
		principalAmount.setValue(Integer.toString(amount.getAmount().intValue()));

		final KeyValue principalCurrency = new KeyValue();
		principalCurrency.setKey("PRINCIPAL_CURRENCY");
		// The currency comes from fee, so fee and amount are taken to share one currency.
		principalCurrency.setValue(fee.getCurrency());

		final KeyValue tipoPago = new KeyValue();
		tipoPago.setKey("TIPOPAGO");
		tipoPago.setValue("");

		final List<KeyValue> authorizeFields = new ArrayList<KeyValue>();

		// Fields are sent in insertion order: optional DV, amount, currency, fee, SKU, account,
		// transaction id, optional token, then TIPOPAGO. dv is read only when dvRequired is true.
		if (dvRequired) {
			final KeyValue pagoExpressDvRef = new KeyValue();
			pagoExpressDvRef.setKey("PAGO_EXPRESS_DV");
			pagoExpressDvRef.setValue(dv);
			authorizeFields.add(pagoExpressDvRef);
		}

		authorizeFields.add(principalAmount);
		authorizeFields.add(principalCurrency);
		authorizeFields.add(pagoExpressFee);
		authorizeFields.add(pagoExpressSku);
		authorizeFields.add(pagoExpressAccount);
		authorizeFields.add(pagoExpressTransactionId);

		// token is read only when tokenRequired is true. It always sits after the transaction id
		// and before TIPOPAGO.
		if (tokenRequired) {
			final KeyValue pagoExpressToken = new KeyValue();
			pagoExpressToken.setKey("PAGO_EXPRESS_TOKEN");
			pagoExpressToken.setValue(token);
			authorizeFields.add(pagoExpressToken);
		}
		authorizeFields.add(tipoPago);

		// The fields go on the PAGO_EXPRESS node, which is nested under PAY_BILL and then MEXICO.
		pagoExpressBillDetails.setField(authorizeFields);
		billDetails.setDetails(Arrays.asList(pagoExpressBillDetails));
		mexico.setDetails(Arrays
				.asList(billDetails));
		return mexico;
	}

	/**
	 * Final request to execute the payment with the selected payee
	 * @param payee the selected payee
	 * @param accountRef the account number
	 * @param transactionId the transaction id
	 * @param fee the fee, supplies the currency
	 * @param totalFee the fee value sent with the request
	 * @param amount the principal amount
	 * @param dvRequired whether the DV field is sent
	 * @param dv the DV value
	 * @param tokenRequired whether the token field is sent
	 * @param token the token value
	 * @param pin the PIN
	 */
	public TrxDetails createExecutePagoExpressDetails(final DataPromptChoice payee,
													  final String accountRef,
													  final String transactionId,
													  final Money fee,
													  final Money totalFee,
													  final Money amount,
													  final boolean dvRequired,
													  final String dv,
													  final boolean tokenRequired,
													  final String token,
													  final String pin) {
		// Builds the same authorize fields as the second request and adds an EXECUTE child under
		// PAGO_EXPRESS that carries the PIN.
		final TrxDetails mexico = new TrxDetails();
		mexico.setName(WorkflowOperation.MEXICO.name());

		final TrxDetails billDetails = new TrxDetails();
		billDetails.setName(WorkflowOperation.PAY_BILL.name());

		// This is hard coded and an exception
		final TrxDetails pagoExpressBillDetails = new TrxDetails();
		pagoExpressBillDetails.setName("PAGO_EXPRESS");

		final TrxDetails pagoExpressExectueDetails = new TrxDetails();
		pagoExpressExectueDetails.setName("EXECUTE");

		final KeyValue pagoExpressSku = new KeyValue();
		pagoExpressSku.setKey("PAGO_EXPRESS_SKU");
		pagoExpressSku.setValue(payee.getValue());
		final KeyValue pagoExpressAccount = new KeyValue();
		pagoExpressAccount.setKey("PAGO_EXPRESS_ACCOUNT");
		pagoExpressAccount.setValue(accountRef);
        final KeyValue pagoExpressTransactionId = new KeyValue();
        pagoExpressTransactionId.setKey("PAGO_EXPRESS_TRANSACTION_ID");
        pagoExpressTransactionId.setValue(transactionId);
		final KeyValue pagoExpressFee = new KeyValue();
		pagoExpressFee.setKey("PAGO_EXPRESS_FEE");
		// The fee here comes from totalFee via toString, so no fraction is dropped: 12.75 is sent
		// as "12.75".
		pagoExpressFee.setValue(totalFee.getAmount().toString());
		final KeyValue principalAmount = new KeyValue();
		principalAmount.setKey("PRINCIPAL_AMOUNT");
		// The principal is still cut to a whole number, as in the second request.
		principalAmount.setValue(Integer.toString(amount.getAmount().intValue()));
		final KeyValue principalCurrency = new KeyValue();
		principalCurrency.setKey("PRINCIPAL_CURRENCY");
		// The currency comes from fee, not totalFee.
		principalCurrency.setValue(fee.getCurrency());
		final KeyValue tipoPago = new KeyValue();
		tipoPago.setKey("TIPOPAGO");
		tipoPago.setValue("");

		final List<KeyValue> authorizeFields = new ArrayList<KeyValue>();
		// The field order matches the second request: optional DV first, optional token before
		// TIPOPAGO, TIPOPAGO last.
		if (dvRequired) {
			final KeyValue pagoExpressDvRef = new KeyValue();
			pagoExpressDvRef.setKey("PAGO_EXPRESS_DV");
			pagoExpressDvRef.setValue(dv);
			authorizeFields.add(pagoExpressDvRef);
		}
		authorizeFields.add(principalAmount);
		authorizeFields.add(principalCurrency);
		authorizeFields.add(pagoExpressFee);
		authorizeFields.add(pagoExpressSku);
		authorizeFields.add(pagoExpressAccount);
        authorizeFields.add(pagoExpressTransactionId);
        if (tokenRequired) {
			final KeyValue pagoExpressToken = new KeyValue();
			pagoExpressToken.setKey("PAGO_EXPRESS_TOKEN");
			pagoExpressToken.setValue(token);
			authorizeFields.add(pagoExpressToken);
		}
		authorizeFields.add(tipoPago);

		// The PIN is kept apart from the authorize fields, on the EXECUTE node only.
		final List<KeyValue> executeFields = new ArrayList<KeyValue>();
		final KeyValue pinField = new KeyValue();
		pinField.setKey("PIN");
		pinField.setValue(pin);
		executeFields.add(pinField);
		pagoExpressExectueDetails.setField(executeFields);

		pagoExpressBillDetails.setField(authorizeFields);
		// PAGO_EXPRESS holds both its own fields and the EXECUTE child, giving MEXICO > PAY_BILL >
		// PAGO_EXPRESS > EXECUTE.
		pagoExpressBillDetails.setDetails(Arrays.asList(pagoExpressExectueDetails));
		billDetails.setDetails(Arrays.asList(pagoExpressBillDetails));
		mexico.setDetails(Arrays.asList(billDetails));
		return mexico;

	}


}
