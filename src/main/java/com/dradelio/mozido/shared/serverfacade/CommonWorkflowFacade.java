/*
 * Sends prepare and execute requests for common workflow transactions to SERVICE_URL. Each request
 * carries the current session request from SessionHelper and the caller's TrxDetails, and the
 * parsed reply, possibly null, goes to the caller's OperationCallback. The public string constants
 * are key names offered to callers that build transaction details; nothing in this class reads
 * them. The two calls are independent here: nothing in this class links an execute to an earlier
 * prepare.
 */
package com.dradelio.mozido.shared.serverfacade;

import com.dradelio.mozido.shared.model.TrxDetails;
import com.dradelio.mozido.shared.model.request.OperationExecuteTransaction;
import com.dradelio.mozido.shared.model.request.OperationPrepareTransaction;
import com.dradelio.mozido.shared.model.response.ExecuteTrxResponse;
import com.dradelio.mozido.shared.model.response.PrepareTrxResponse;
import com.dradelio.mozido.shared.platform.RequestCallback;
import com.dradelio.mozido.shared.platform.RequestFactory;

/**
 * Prepares and executes common workflow transactions
 *
 */
public final class CommonWorkflowFacade {

	public static final String RECIPIENT_PRIMARY_ID_TYPE = "RECIPIENT_PRIMARY_ID_TYPE";
	public static final String RECIPIENT_PRIMARY_ID = "RECIPIENT_PRIMARY_ID";
	public static final String SENDER_PRIMARY_ID_TYPE = "SENDER_PRIMARY_ID_TYPE";
	public static final String SENDER_PRIMARY_ID = "SENDER_PRIMARY_ID";
	public static final String PRINCIPAL_CURRENCY = "PRINCIPAL_CURRENCY";
	public static final String CHOICE_TYPE = "Choice";
	public static final String PRINCIPAL_AMOUNT = "PRINCIPAL_AMOUNT";
	public static final String PAGO_EXPRESS = "PAGO_EXPRESS";
	public static final String PAGO_EXPRESS_EXTERNAL_FEE = "PAY_BILL_PAGO_EXPRESS_EXTERNAL_FEE";
	public static final String PAGO_EXPRESS_FEE = "PAGO_EXPRESS_FEE";
	public static final String PAGO_EXPRESS_ACCOUNT = "PAGO_EXPRESS_ACCOUNT";
	public static final String PAGO_EXPRESS_SKU = "PAGO_EXPRESS_SKU";
	public static final String PAGO_EXPRESS_DV = "PAGO_EXPRESS_DV";
	public static final String PAGO_EXPRESS_EXECUTE_METHOD = "EXECUTE";
	public static final String PAGO_EXPRESS_TOKEN = "PAGO_EXPRESS_TOKEN";
	public static final String PAGO_EXPRESS_TRANSACTION_ID = "PAGO_EXPRESS_TRANSACTION_ID";
	public static final String PAGO_EXPRESS_TIPOPAGO = "TIPOPAGO";
	public static final String PIN = "PIN";
	    
    private static final String SERVICE_URL = "/VasWebTier/CommonWorkflowWS";

    private CommonWorkflowFacade() {
    }

    /**
     * Prepares a common workflow transaction
     */
    public static void prepareTrx(TrxDetails details, final OperationCallback<PrepareTrxResponse> callback) {
        OperationPrepareTransaction op = new OperationPrepareTransaction();
        // The session request is fetched at call time, so the operation carries whatever session
        // SessionHelper holds when prepareTrx runs.
        op.setRequest(SessionHelper.getSessionRequest());
        // A null details skips setDetails, so the operation keeps whatever details it was created
        // with.
        if (details != null) 
        	op.setDetails(details);

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            @Override
            protected void onCompletion(String response) {
                final PrepareTrxResponse trxResponse = ServerFacade.processResponse(response, PrepareTrxResponse.class);
                callback.execute(trxResponse);
            }
        });
    }

    /**
     * Executes a common workflow transaction
     */
    public static void executeTrx(TrxDetails details, final OperationCallback<ExecuteTrxResponse> callback) {
        OperationExecuteTransaction op = new OperationExecuteTransaction();
        op.setRequest(SessionHelper.getSessionRequest());
        // Unlike prepareTrx, details is set here even when it is null.
        op.setDetails(details);

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            @Override
            protected void onCompletion(String response) {
            	final ExecuteTrxResponse trxResponse = ServerFacade.processResponse(response, ExecuteTrxResponse.class);
                callback.execute(trxResponse);
            }
            
            // Timeouts are forwarded to the caller through their own method, separate from
            // onError; prepareTrx overrides neither, so both cases there are left to
            // RequestCallback.
            @Override
            protected void onTimeoutError() {
            	callback.onTimeoutError();
            }
            
            @Override
            protected void onError(String error) {
            	// The base handling runs first, then the caller is told, so both see each error.
            	super.onError(error);
            	callback.onError(error);
            }
        });
    }
}
