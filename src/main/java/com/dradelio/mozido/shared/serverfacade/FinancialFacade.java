/*
 * Builds and sends requests to one financial web service path for transaction history, balances,
 * statements and a fee, then commit or cancel, flow for airtime, bank and fund withdrawals,
 * deposits, send money, bill payment, redeem and in-store purchase. Each method fills an operation
 * object with a session request from SessionHelper, ImpersonateSessionHelper or a stored agent
 * token, posts it through RequestFactory, and hands the body, parsed by
 * ServerFacade.processResponse into the matching response type, to the caller's OperationCallback.
 * A fee call yields a transaction id that the matching commit or cancel must reuse through
 * getSessionRequestForTransactionId, so the fee call has to come first. Commits other than the
 * in-store one, and the OTP auth code call, drop SessionCache's money containers on any non-empty
 * body; SessionCache also holds airtime sellers and the agent token that deposit calls share.
 */
package com.dradelio.mozido.shared.serverfacade;

import android.util.Log;

import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.Address;
import com.dradelio.mozido.shared.model.AirtimeProduct;
import com.dradelio.mozido.shared.model.AuthorizationInfo;
import com.dradelio.mozido.shared.model.BillChoice;
import com.dradelio.mozido.shared.model.BillerId;
import com.dradelio.mozido.shared.model.CPTerminalInfo;
import com.dradelio.mozido.shared.model.CardInfo;
import com.dradelio.mozido.shared.model.CardVerificationInfo;
import com.dradelio.mozido.shared.model.CompanyId;
import com.dradelio.mozido.shared.model.CredentialType;
import com.dradelio.mozido.shared.model.Criterion;
import com.dradelio.mozido.shared.model.DataPromptInput;
import com.dradelio.mozido.shared.model.GetDepositFeeResult;
import com.dradelio.mozido.shared.model.GetPurchaseProductFeeResult;
import com.dradelio.mozido.shared.model.GetRedeemFeeResult;
import com.dradelio.mozido.shared.model.GetSellersResult;
import com.dradelio.mozido.shared.model.GetWithdrawFundsFeeResult;
import com.dradelio.mozido.shared.model.GetWithdrawalToBankFeeResult;
import com.dradelio.mozido.shared.model.InStorePaymentMethod;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.MoneyContainer;
import com.dradelio.mozido.shared.model.MoneyContainerType;
import com.dradelio.mozido.shared.model.Name;
import com.dradelio.mozido.shared.model.PersonProfileObject;
import com.dradelio.mozido.shared.model.PersonProfileObjectTrait;
import com.dradelio.mozido.shared.model.RedeemMethodType;
import com.dradelio.mozido.shared.model.SortField;
import com.dradelio.mozido.shared.model.TransferMethod;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.model.WithdrawMethodId;
import com.dradelio.mozido.shared.model.request.OperationCancelAirtimePurchase;
import com.dradelio.mozido.shared.model.request.OperationCancelDeposit;
import com.dradelio.mozido.shared.model.request.OperationCancelInStorePurchase;
import com.dradelio.mozido.shared.model.request.OperationCancelPayBill;
import com.dradelio.mozido.shared.model.request.OperationCancelRedeem;
import com.dradelio.mozido.shared.model.request.OperationCancelSendMoney;
import com.dradelio.mozido.shared.model.request.OperationCancelWithdrawFunds;
import com.dradelio.mozido.shared.model.request.OperationCancelWithdrawalToBank;
import com.dradelio.mozido.shared.model.request.OperationCommitAirtimePurchase;
import com.dradelio.mozido.shared.model.request.OperationCommitDeposit;
import com.dradelio.mozido.shared.model.request.OperationCommitInStorePurchase;
import com.dradelio.mozido.shared.model.request.OperationCommitPayBill;
import com.dradelio.mozido.shared.model.request.OperationCommitRedeemMoney;
import com.dradelio.mozido.shared.model.request.OperationCommitSendMoney;
import com.dradelio.mozido.shared.model.request.OperationCommitWithdrawFunds;
import com.dradelio.mozido.shared.model.request.OperationCommitWithdrawalToBank;
import com.dradelio.mozido.shared.model.request.OperationGetAirtimeProducts;
import com.dradelio.mozido.shared.model.request.OperationGetAirtimePurchaseFee;
import com.dradelio.mozido.shared.model.request.OperationGetAirtimeSellers;
import com.dradelio.mozido.shared.model.request.OperationGetBillers;
import com.dradelio.mozido.shared.model.request.OperationGetCompanyBalance;
import com.dradelio.mozido.shared.model.request.OperationGetDepositFee;
import com.dradelio.mozido.shared.model.request.OperationGetFormattedTransactionHistory;
import com.dradelio.mozido.shared.model.request.OperationGetInStorePurchaseFee;
import com.dradelio.mozido.shared.model.request.OperationGetMiniStatement;
import com.dradelio.mozido.shared.model.request.OperationGetOTPAuthCode;
import com.dradelio.mozido.shared.model.request.OperationGetPayBillFee;
import com.dradelio.mozido.shared.model.request.OperationGetPersonBalance;
import com.dradelio.mozido.shared.model.request.OperationGetRedeemFee;
import com.dradelio.mozido.shared.model.request.OperationGetSendMoneyFee;
import com.dradelio.mozido.shared.model.request.OperationGetTransactionDetails;
import com.dradelio.mozido.shared.model.request.OperationGetWithdrawFundsFee;
import com.dradelio.mozido.shared.model.request.OperationGetWithdrawalToBankFee;
import com.dradelio.mozido.shared.model.request.OperationValidateBillPayment;
import com.dradelio.mozido.shared.model.response.CommitAirtimePurchaseResponse;
import com.dradelio.mozido.shared.model.response.CommitDepositResponse;
import com.dradelio.mozido.shared.model.response.CommitInStorePurchaseResponse;
import com.dradelio.mozido.shared.model.response.CommitPayBillResponse;
import com.dradelio.mozido.shared.model.response.CommitRedeemMoneyResponse;
import com.dradelio.mozido.shared.model.response.CommitSendMoneyResponse;
import com.dradelio.mozido.shared.model.response.CommitWithdrawFundsResponse;
import com.dradelio.mozido.shared.model.response.CommitWithdrawalToBankResponse;
import com.dradelio.mozido.shared.model.response.GetAirtimeProductsResponse;
import com.dradelio.mozido.shared.model.response.GetAirtimePurchaseFeeResponse;
import com.dradelio.mozido.shared.model.response.GetAirtimeSellersResponse;
import com.dradelio.mozido.shared.model.response.GetBillersResponse;
import com.dradelio.mozido.shared.model.response.GetCompanyBalanceResponse;
import com.dradelio.mozido.shared.model.response.GetDepositFeeResponse;
import com.dradelio.mozido.shared.model.response.GetFormattedTransactionHistoryResponse;
import com.dradelio.mozido.shared.model.response.GetInStorePurchaseFeeResponse;
import com.dradelio.mozido.shared.model.response.GetMiniStatementResponse;
import com.dradelio.mozido.shared.model.response.GetOTPAuthCodeResponse;
import com.dradelio.mozido.shared.model.response.GetPayBillFeeResponse;
import com.dradelio.mozido.shared.model.response.GetPaymentMethodsResponse;
import com.dradelio.mozido.shared.model.response.GetPersonBalanceResponse;
import com.dradelio.mozido.shared.model.response.GetRedeemFeeResponse;
import com.dradelio.mozido.shared.model.response.GetSendMoneyFeeResponse;
import com.dradelio.mozido.shared.model.response.GetTransactionDetailsResponse;
import com.dradelio.mozido.shared.model.response.GetWithdrawFundsFeeResponse;
import com.dradelio.mozido.shared.model.response.GetWithdrawalToBankFeeResponse;
import com.dradelio.mozido.shared.model.response.SignOnResponse;
import com.dradelio.mozido.shared.model.response.ValidateBillPaymentResponse;
import com.dradelio.mozido.shared.platform.RequestCallback;
import com.dradelio.mozido.shared.platform.RequestFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Static-only entry point. Every method returns at once and delivers its result later through the
 * given callback. Cancel methods take no callback and pass null to execute, so the caller gets
 * nothing back from them.
 */
public final class FinancialFacade {
	/**
	 * Log tag. It is used only by the error logging in getCompanyBalance.
	 */
	private final static String TAG = "FinancialFacade";
	/**
	 * Relative path handed to RequestFactory.createRequest by every request in this class, so all
	 * operations here go to the same endpoint.
	 */
	private final static String SERVICE_URL = "/VasWebTier/MobileFinancialServicesWS";
	
	/**
	 * The private constructor blocks instantiation, since all behaviour is reached through static
	 * methods.
	 */
	private FinancialFacade() {}
	
	/**
	 * Shortest overload: no criteria and no explicit user, so the request ends up filtered only by
	 * the logged-in account.
	 */
	public static void getHistory(final Integer at, final Integer count, OperationCallback<GetFormattedTransactionHistoryResponse> callback) {
		getHistory(at, count, null, callback);
	}
			
	/**
	 * Passes a null userId, which the full overload replaces with the session account id.
	 */
	public static void getHistory(final Integer at, final Integer count, final List<Criterion> criterion, OperationCallback<GetFormattedTransactionHistoryResponse> callback) {
		getHistory(at, count, criterion, null, callback);
	}	
	
	/**
	 * Asks for one page of history. at is the zero-based first row and count the page size, and
	 * both are unboxed, so a null for either throws NullPointerException when the end index is
	 * computed. The operator id and session request come from SessionHelper, and criteria may be
	 * null when reached through the shorter overloads.
	 */
	public static void getHistory(final Integer at, final Integer count, final List<Criterion> criterion, AccountId userId, OperationCallback<GetFormattedTransactionHistoryResponse> callback) {
		OperationGetFormattedTransactionHistory op = new OperationGetFormattedTransactionHistory();
		SortField sortBy = new SortField();
		
		// A single sort key on TIMESTAMP with ascending false puts the newest entries first, so
		// index 0 is the latest transaction.
		sortBy.setFieldName("TIMESTAMP");
		sortBy.setAscending(false);
		
		op.setOperatorId(SessionHelper.getOperatorId());
		op.setRequest(SessionHelper.getSessionRequest());
		
		// An explicit userId replaces the caller, which lets history be read for an account other
		// than the logged-in one. Without it the session account is used.
		if (userId != null) {
			op.setCallerId(userId);
		} else {
			op.setCallerId(SessionHelper.getAccountId());
		}
		
		List<SortField> sortBys = new ArrayList<SortField>();
		sortBys.add(sortBy);
		
		op.setSortBys(sortBys);
		op.setFrom(at);
		// The end index is inclusive: at=0, count=20 asks for rows 0..19, and at=20, count=20 asks
		// for rows 20..39. A count of 0 yields to = at-1.
		op.setTo(at+count-1);
		op.setCriteria(criterion);
		
		// Besides parsing the body, this callback overrides onInternetConnectionLost and forwards
		// it to the callback's own handler. Among the methods here, only this one and
		// getTransactionHistoryDetail do so.
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback){
			public void onCompletion(String result) {
				callback.execute(ServerFacade.processResponse(result, GetFormattedTransactionHistoryResponse.class));	
			}	
			
			@Override
			protected void onInternetConnectionLost() {
				callback.onInternetConnectionLost();
			}
		});
	}
	
	/**
	 * Looks up one transaction by its id. Only the session request and the id are set, with no
	 * caller or operator id. Connection loss is forwarded to the callback as in getHistory.
	 */
	public static void getTransactionHistoryDetail(String transactionId, final OperationCallback<GetTransactionDetailsResponse> callback) {
		OperationGetTransactionDetails op = new OperationGetTransactionDetails();
		
		op.setRequest(SessionHelper.getSessionRequest());
		op.setTransactionId(transactionId);
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback){
			public void onCompletion(String result) {
				callback.execute(ServerFacade.processResponse(result, GetTransactionDetailsResponse.class));	
			}	
			
			@Override
			protected void onInternetConnectionLost() {
				callback.onInternetConnectionLost();
			}
		});
	}
	
	/**
	 * Cache-first seller lookup. When SessionCache holds no airtime sellers, the list is fetched
	 * from the server; otherwise a response is built locally from the cached list and handed to
	 * the callback without any network call. If the filtered list comes back empty, the cache
	 * stays empty and the next call fetches again.
	 */
	public static void getAirtimeSellers(final OperationCallback<GetAirtimeSellersResponse> callback) {
		if (SessionCache.INSTANCE.getAirtimeSellers().size() == 0) {
			OperationGetAirtimeSellers op = new OperationGetAirtimeSellers();
			
			op.setAccountId(SessionHelper.getAccountId());
			op.setRequest(SessionHelper.getSessionRequest());
			op.setProductType("Airtime");
			op.setFrom(0);
			// The same from 0 and to -1 pair is sent by getBillers.
			op.setTo(-1);
			
			RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback) {
				@Override
				protected void onCompletion(String body) {
					GetAirtimeSellersResponse response = ServerFacade.processResponse(body, GetAirtimeSellersResponse.class);
				
					// The cache is filled only when the parsed response and its result exist. A
					// null response still reaches the callback unchanged, and the cache is left as
					// it was.
					if (response != null && response.getResult() != null) {
						GetSellersResult result = response.getResult();
						
						// keep only sellers of the "Rtr" category
						result.filterSellersByCategory("Rtr");
						
						// set seller list cache
						SessionCache.INSTANCE.setAirtimeSellers(result.getSellers());	
					}
					
					// The callback receives the same response object whose result was just
					// filtered, not the raw server list.
					callback.execute(response);
				}
			});
		} else {
			// answer from the cached seller list
			GetAirtimeSellersResponse response = new GetAirtimeSellersResponse();
			response.setResult(new GetSellersResult());
			response.getResult().setSellers(SessionCache.INSTANCE.getAirtimeSellers());
			
			callback.execute(response);
		}
	}

	/**
	 * Fetches the airtime products of one seller for the session subscriber, then trims the
	 * product list in place before handing the response to the callback. The list is not cached,
	 * so each call reaches the server.
	 */
	public static void getAirtimeProductsForSeller(String sellerId, OperationCallback<GetAirtimeProductsResponse> callback) {
		OperationGetAirtimeProducts op = new OperationGetAirtimeProducts();
		
		op.setSubscriber(SessionHelper.getAccountId());
		op.setRequest(SessionHelper.getSessionRequest());
		op.setSellerId(sellerId);
		op.setProductType("Airtime");
	
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback){
			@Override
			protected void onCompletion(String body) {
				GetAirtimeProductsResponse response = ServerFacade.processResponse(body, GetAirtimeProductsResponse.class);
				
				// Trimming runs only when a product list result is present. A null response passes
				// straight through to the callback.
				if (response != null && response.getGetProductListResult() != null) {
					List<AirtimeProduct> products = response.getGetProductListResult().getProducts();
					
					// Products whose id does not contain "_Rtr" are dropped through
					// iterator.remove, which avoids the ConcurrentModificationException a remove
					// on the list inside a for-each would raise. For ids "X_Rtr_10" and "X_20",
					// only the first stays.
					for(Iterator<AirtimeProduct> iterator = products.iterator(); iterator.hasNext();) {
						if (!iterator.next().getProductId().contains("_Rtr"))
							iterator.remove();
					}
				}
				
				callback.execute(response);
			}
		});
	}
	
	/**
	 * Fee quote for an airtime purchase described by a profile object. The recipient's
	 * MOBILE_PHONE trait becomes a MOBILE_NUMBER prompt input, the PRODUCT_ID trait picks the
	 * product, and the paying money container is set. The result's transaction id is what
	 * commitAirtimeProductPurchase and cancelAirtimeProductPurchase later need.
	 */
	public static void getAirtimeProductPurchaseFee(Money amount, MoneyContainer mc, PersonProfileObject recipient, OperationCallback<GetAirtimePurchaseFeeResponse> callback) {
		OperationGetAirtimePurchaseFee op = new OperationGetAirtimePurchaseFee();
		DataPromptInput phoneInput = new DataPromptInput();
		
		phoneInput.setKey("MOBILE_NUMBER");
		phoneInput.setValue(recipient.getTrait(PersonProfileObjectTrait.MOBILE_PHONE));
		
		op.setAccountId(SessionHelper.getAccountId());
		op.setRequest(SessionHelper.getSessionRequest());
		op.setAmount(amount);
		// The container id is sent as a string. A null mc or a container without an id throws
		// before any request is built.
		op.setMoneyContainerId(mc.getId().toString());
		op.setProductId(recipient.getTrait(PersonProfileObjectTrait.PRODUCT_ID));
		op.getInputs().add(phoneInput);
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback){
			@Override
			protected void onCompletion(String body) {
				callback.execute(ServerFacade.processResponse(body, GetAirtimePurchaseFeeResponse.class));
			}
		});
	}
	
	/**
	 * Same quote built from an explicit phone number and product id. Unlike the profile overload,
	 * no money container id is set.
	 */
	public static void getAirtimeProductPurchaseFee(Money amount, String phoneNumber, String productId, OperationCallback<GetAirtimePurchaseFeeResponse> callback) {
		OperationGetAirtimePurchaseFee op = new OperationGetAirtimePurchaseFee();
		DataPromptInput phoneInput = new DataPromptInput();
		
		phoneInput.setKey("MOBILE_NUMBER");
		phoneInput.setValue(phoneNumber);
		
		op.setAccountId(SessionHelper.getAccountId());
		op.setRequest(SessionHelper.getSessionRequest());
		op.setAmount(amount);
		op.setProductId(productId);
		op.getInputs().add(phoneInput);
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback){
			@Override
			protected void onCompletion(String body) {
				callback.execute(ServerFacade.processResponse(body, GetAirtimePurchaseFeeResponse.class));
			}
		});
	}

	/**
	 * Commits the quoted airtime purchase. The request is bound to the fee result's transaction
	 * id, so the fee call must have completed first.
	 */
	public static void commitAirtimeProductPurchase(GetPurchaseProductFeeResult result, String PIN, String password, OperationCallback<CommitAirtimePurchaseResponse> callback) {
		OperationCommitAirtimePurchase op = new OperationCommitAirtimePurchase();
	
		op.setRequest(SessionHelper.getSessionRequestForTransactionId(result.getTransactionId()));
		op.setPin(PIN);
		
		// Security code is sent only when one was given
		if (password != null && password.trim().length() > 0)
			op.setSecurityCode(password);
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback){
			@Override
			protected void onCompletion(String body) {
				// Any non-empty body, error replies included, drops the cached money containers
				// before the callback runs. Balances read next are then not taken from that cache.
				if (body != null && body.length() > 0) {
					SessionCache.INSTANCE.invalidateMoneyContainers();
				}
				
				callback.execute(ServerFacade.processResponse(body, CommitAirtimePurchaseResponse.class));
			}	
		});	
	}
	
	/**
	 * Same commit without a security code. This overload also forwards timeouts to the callback's
	 * onTimeoutError.
	 */
	public static void commitAirtimeProductPurchase(GetPurchaseProductFeeResult result, String PIN, OperationCallback<CommitAirtimePurchaseResponse> callback) {
		OperationCommitAirtimePurchase op = new OperationCommitAirtimePurchase();
	
		op.setRequest(SessionHelper.getSessionRequestForTransactionId(result.getTransactionId()));
		op.setPin(PIN);
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback){
			@Override
			protected void onCompletion(String body) {
				if (body != null && body.length() > 0) {
					SessionCache.INSTANCE.invalidateMoneyContainers();
				}
				
				callback.execute(ServerFacade.processResponse(body, CommitAirtimePurchaseResponse.class));
			}	
			
			@Override
			protected void onTimeoutError() {
				callback.onTimeoutError();
			}
		});	
	}
	
	/**
	 * Abandons the quoted purchase under its transaction id. The null callback means neither
	 * success nor failure is reported.
	 */
	public static void cancelAirtimeProductPurchase(GetPurchaseProductFeeResult result) {
		OperationCancelAirtimePurchase op = new OperationCancelAirtimePurchase();
			
		op.setRequest(SessionHelper.getSessionRequestForTransactionId(result.getTransactionId()));
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, null);	
	}
	
	/**
	 * Fee quote for a withdrawal to bank. The session account goes in the admin id slot, and no
	 * money container is chosen here.
	 */
	public static void getWithdrawToBankFee(Money amount, OperationCallback<GetWithdrawalToBankFeeResponse> callback) {
		OperationGetWithdrawalToBankFee op = new OperationGetWithdrawalToBankFee();
	
		op.setAdminId(SessionHelper.getAccountId());
		op.setRequest(SessionHelper.getSessionRequest());
		op.setAmount(amount);
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback){
			@Override
			protected void onCompletion(String body) {
				callback.execute(ServerFacade.processResponse(body, GetWithdrawalToBankFeeResponse.class));
			}
		});	
	}
	
	/**
	 * Commits the bank withdrawal. Unlike the other commits, the transaction id is read through
	 * getMadeTransactionId on the fee result.
	 */
	public static void commitWithdrawToBank(GetWithdrawalToBankFeeResult result, String PIN, OperationCallback<CommitWithdrawalToBankResponse> callback) {
		OperationCommitWithdrawalToBank op = new OperationCommitWithdrawalToBank();
	
		op.setRequest(SessionHelper.getSessionRequestForTransactionId(result.getMadeTransactionId()));
		op.setPin(PIN);
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback){
			@Override
			protected void onCompletion(String body) {
				if (body != null && body.length() > 0) {
					SessionCache.INSTANCE.invalidateMoneyContainers();
				}
				
				callback.execute(ServerFacade.processResponse(body, CommitWithdrawalToBankResponse.class));
			}	
		});	
	}
	
	/**
	 * Cancels the bank withdrawal under the same made transaction id the commit would use.
	 */
	public static void cancelWithdrawalToBank(GetWithdrawalToBankFeeResult result) {
		OperationCancelWithdrawalToBank op = new OperationCancelWithdrawalToBank();
			
		op.setRequest(SessionHelper.getSessionRequestForTransactionId(result.getMadeTransactionId()));
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, null);	
	}
	
	/**
	 * Reads the balance of one money container for the session subscriber. The parsed response
	 * goes to the callback as is.
	 */
	public static void getPersonBalance(MoneyContainer moneyContainer, final OperationCallback<GetPersonBalanceResponse> callback) {
		OperationGetPersonBalance op = new OperationGetPersonBalance();
	
		op.setRequest(SessionHelper.getSessionRequest());
		op.setSubscriberId(SessionHelper.getAccountId());
		op.setMoneyContainerId(moneyContainer.getId().toString());
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback){
			public void onCompletion(String result) {
				callback.execute(ServerFacade.processResponse(result, GetPersonBalanceResponse.class));	
			}
		});	
	}
	
	/**
	 * Uses the session's operator id for the company lookup.
	 */
	public static void getCompanyBalance(String companyCode, OperationCallback<GetCompanyBalanceResponse> callback) {
		getCompanyBalance(companyCode, SessionHelper.getOperatorId(), callback);
	}
	
	/**
	 * Balance of a company identified by code and operator. The error override only logs and does
	 * not call the callback, so on that path the caller hears nothing from this code. Timeouts are
	 * forwarded to onTimeoutError.
	 */
	public static void getCompanyBalance(final String companyCode, String operatorId, final OperationCallback<GetCompanyBalanceResponse> callback){
		OperationGetCompanyBalance op = new OperationGetCompanyBalance();
		CompanyId companyId = new CompanyId();
		
		companyId.setCompanyCode(companyCode);
		companyId.setOperatorId(operatorId);
		
		op.setRequest(SessionHelper.getSessionRequest());
		op.setAccountId(SessionHelper.getAccountId());
		op.setCompanyId(companyId);
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback){
			@Override
			public void onCompletion(String result) {
				callback.execute(ServerFacade.processResponse(result, GetCompanyBalanceResponse.class));
			}
			
			@Override
			public void error(String result) {
				// companyCode is declared final so this anonymous class can put it into the log
				// message.
				Log.e(FinancialFacade.TAG, "There was error getting company balance, CompanyCode=" + companyCode + ", use n/a value");
			}
			
			@Override
			protected void onTimeoutError() {
				callback.onTimeoutError();
			}
		});
	}
	
	/**
	 * Quotes a withdrawal from a container using the MONEY_TRANSFER_CODE method. No extra prompt
	 * input is attached, so a later commit sends only the method id and code.
	 */
	public static void getWithdrawFundsFee(MoneyContainer from, Money amount, OperationCallback<GetWithdrawFundsFeeResponse> callback) {
		OperationGetWithdrawFundsFee op = new OperationGetWithdrawFundsFee();
		
		op.setRequest(SessionHelper.getSessionRequest());
		op.setSubscriber(SessionHelper.getAccountId());
		op.setMoneyContainerId(from.getId().toString());
		op.setMethodId(WithdrawMethodId.MONEY_TRANSFER_CODE.toString());
		op.setAmount(amount);
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback){
			@Override
			public void onCompletion(String body) {
				callback.execute(ServerFacade.processResponse(body, GetWithdrawFundsFeeResponse.class));	
			}
		});	
	}
	
	/**
	 * Quotes a withdrawal to the BANK method, naming the destination container in a
	 * MONEY_CONTAINER_ID prompt input. After parsing, that same input object is stored on the
	 * result with setData, so commitWithdrawFunds can send it again with the commit.
	 */
	public static void getWithdrawFundsFee(MoneyContainer from, Money amount, final MoneyContainer to, OperationCallback<GetWithdrawFundsFeeResponse> callback) {
		OperationGetWithdrawFundsFee op = new OperationGetWithdrawFundsFee();
		final DataPromptInput data = new DataPromptInput();
		
		op.setRequest(SessionHelper.getSessionRequest());
		op.setSubscriber(SessionHelper.getAccountId());
		op.setMoneyContainerId(from.getId().toString());
		op.setMethodId(WithdrawMethodId.BANK.toString());
		op.setAmount(amount);
		
		data.setKey("MONEY_CONTAINER_ID");
		data.setValue(to.getId().toString());
		
		op.getInputList().add(data);
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback){
			@Override
			public void onCompletion(String body) {
				GetWithdrawFundsFeeResponse response = ServerFacade.processResponse(body,GetWithdrawFundsFeeResponse.class);
						
				// The input is attached only when a result exists. A null response reaches the
				// callback unchanged.
				if (response != null && response.getResult() != null) {
					response.getResult().setData(data);
				}
				
				callback.execute(response);	
			}
		});	
	}
	
	/**
	 * Quotes a CASH withdrawal on behalf of another user. The session request comes from that
	 * user's token and the subscriber from fromUserId, with no container set. The same userToken
	 * must later be passed to the impersonating commit or cancel.
	 */
	public static void getWithdrawFundsFee(String fromUserId, String userToken, Money amount, OperationCallback<GetWithdrawFundsFeeResponse> callback) {
		OperationGetWithdrawFundsFee op = new OperationGetWithdrawFundsFee();
		
		op.setRequest(ImpersonateSessionHelper.getSessionRequest(userToken));
		op.setSubscriber(ImpersonateSessionHelper.getAccountId(fromUserId));
		op.setMethodId(WithdrawMethodId.CASH.toString());
		op.setAmount(amount);
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback){
			@Override
			public void onCompletion(String result) {
				// The AGENT_MOBILE_PHONE input is built when the reply arrives, so it carries
				// SessionCache's user id as of that moment. It rides along on the result so the
				// commit can send it back.
				final DataPromptInput data = new DataPromptInput();
				GetWithdrawFundsFeeResponse response = ServerFacade.processResponse(result, GetWithdrawFundsFeeResponse.class);
				
				data.setKey("AGENT_MOBILE_PHONE");
				data.setValue(SessionCache.INSTANCE.getUserId());
				
				if (response != null && response.getResult() != null) {
					// Set data input to pass agent mobile phone
					response.getResult().setData(data);
				}
				
				callback.execute(response);	
			}
		});	
	}
	
	/**
	 * Cancels a withdrawal quoted under the logged-in session.
	 */
	public static void cancelWithdrawFunds(GetWithdrawFundsFeeResult result) {
		OperationCancelWithdrawFunds op = new OperationCancelWithdrawFunds();
			
		op.setRequest(SessionHelper.getSessionRequestForTransactionId(result.getTransactionId()));
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, null);	
	}
	
	/**
	 * Cancels a withdrawal quoted under an impersonated session. userToken has to be the one used
	 * for the fee call so the request matches that transaction.
	 */
	public static void cancelWithdrawFunds(GetWithdrawFundsFeeResult result, String userToken) {
		OperationCancelWithdrawFunds op = new OperationCancelWithdrawFunds();
			
		op.setRequest(ImpersonateSessionHelper.getSessionRequestForTransactionId(userToken, result.getTransactionId()));
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, null);	
	}
	
	/**
	 * Commits a quoted withdrawal. The method id is taken from the first entry of the result's
	 * method list, which throws IndexOutOfBoundsException when that list is empty. The code is
	 * sent as the PIN.
	 */
	public static void commitWithdrawFunds(GetWithdrawFundsFeeResult result, String code, OperationCallback<CommitWithdrawFundsResponse> callback) {
		OperationCommitWithdrawFunds op = new OperationCommitWithdrawFunds();
	
		op.setRequest(SessionHelper.getSessionRequestForTransactionId(result.getTransactionId()));
		op.setMethodId(result.getMethods().get(0).getMethodId());
		op.setPin(code);
		
		// Pass along the data input kept from the fee request
		if (result.getData() != null) {
			op.getInputList().add(result.getData());
		}
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback){
			@Override
			public void onCompletion(String body) {
				if (body != null && body.length() > 0) {
					SessionCache.INSTANCE.invalidateMoneyContainers();
				}
				
				callback.execute(ServerFacade.processResponse(body, CommitWithdrawFundsResponse.class));	
			}	
		});	
	}
	
	/**
	 * Requests an OTP auth code for a container, authorised by PIN. A non-empty reply also drops
	 * the cached money containers, as the commits do.
	 */
	public static void getOTPAuthCode(String pin, MoneyContainer moneyContainer, final OperationCallback<GetOTPAuthCodeResponse> callback) {
		OperationGetOTPAuthCode op = new OperationGetOTPAuthCode();
		
		op.setPin(pin);
		op.setMoneyContainerId(moneyContainer.getId().toString());
		op.setRequest(SessionHelper.getSessionRequest());
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback){
			@Override
			public void onCompletion(String body) {
				if (body != null && body.length() > 0) {
					SessionCache.INSTANCE.invalidateMoneyContainers();
				}
				
				callback.execute(ServerFacade.processResponse(body, GetOTPAuthCodeResponse.class));		
			}
		});	
	}
	
	/**
	 * Impersonating variant of commitWithdrawFunds. The token and transaction id must both come
	 * from the matching impersonating fee call, and the first-method rule and the data input
	 * pass-through are the same.
	 */
	public static void commitWithdrawFunds(GetWithdrawFundsFeeResult result, String userToken, String pin, OperationCallback<CommitWithdrawFundsResponse> callback) {
		OperationCommitWithdrawFunds op = new OperationCommitWithdrawFunds();
	
		op.setRequest(ImpersonateSessionHelper.getSessionRequestForTransactionId(userToken, result.getTransactionId()));
		op.setMethodId(result.getMethods().get(0).getMethodId());
		op.setPin(pin);
		
		// Pass along the data input kept from the fee request
		if (result.getData() != null) {
			op.getInputList().add(result.getData());
		}
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback){
			@Override
			public void onCompletion(String body) {
				if (body != null && body.length() > 0) {
					SessionCache.INSTANCE.invalidateMoneyContainers();
				}
				
				callback.execute(ServerFacade.processResponse(body, CommitWithdrawFundsResponse.class));	
			}	
		});	
	}
	
	/* Deposit Operation */
	
	public static void getDepositFee(final MoneyContainer to, final Money amount, final OperationCallback<GetDepositFeeResponse> callback) {
		// Two chained async steps: the agent logs in first, and only when a sign-on response
		// arrives is the fee request sent. If the sign-on response is null, nothing further
		// happens and the callback is not invoked from here. The fee is then asked for under the
		// agent's session, not the user's.
		AuthFacade.loginAgent(new OperationCallback<SignOnResponse>(callback.getContext()) {
			@Override
			protected void onResponse(SignOnResponse response) {
				if (response != null) {
					// The agent token is kept in SessionCache because commitDepositAgent reads it
					// from there. This call must therefore finish before that commit. A sign-on
					// response without a sign-on result throws here.
					SessionCache.INSTANCE.setAgentToken(response.getSignOnResult().getSessionToken());
					
					OperationGetDepositFee op = new OperationGetDepositFee();
					
					// Session token must come from agent
					VasRequest r = new VasRequest();
					// A bare VasRequest carrying only the agent's session token replaces the usual
					// session request.
					r.setSessionToken(response.getSignOnResult().getSessionToken());
					
					op.setRequest(r);
					
					// Caller must be Agent default caller
					AccountId agent = new AccountId();
					
					// The primary id has to be set before the credential type, because the type is
					// derived from it two lines below.
					agent.setPrimaryId(AppSettings.getAgentPrimaryId());
					agent.setSecondaryId(AppSettings.getAgentSecondaryId());
					agent.setOperatorId(AppSettings.getOperatorId());
					agent.setCredentialType(CredentialType.typeFromUserId(agent.getPrimaryId()));
				
					op.setCaller(agent);
					
					// Recipient must be person
					op.setRecipient(SessionHelper.getAccountId());
					// The deposit lands in the logged-in person's chosen container, while the
					// agent is the paying caller.
					op.setRecipientMoneyContainerId(to.getId().toString());
					
					op.setAmount(amount);
					
					RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback){
						@Override
						public void onCompletion(String body) {
							callback.execute(ServerFacade.processResponse(body, GetDepositFeeResponse.class));	
						}
					});
				}
			}
		});
	}
	
	/**
	 * Commits a deposit quoted by the agent-login getDepositFee. It combines the cached agent
	 * token with the result's transaction id, and the agent PIN from AppSettings stands in for any
	 * user PIN. If that fee call never stored a token, the token read here is whatever
	 * SessionCache holds.
	 */
	public static void commitDepositAgent(GetDepositFeeResult result, OperationCallback<CommitDepositResponse> callback) {
		OperationCommitDeposit op = new OperationCommitDeposit();
	
		VasRequest r = new VasRequest();
		r.setSessionToken(SessionCache.INSTANCE.getAgentToken());
		r.setVasTransactionId(result.getTransactionId());
	
		op.setRequest(r);
		op.setPin(AppSettings.getAgentPin());
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback){
			@Override
			public void onCompletion(String body) {
				if (body != null && body.length() > 0) {
					SessionCache.INSTANCE.invalidateMoneyContainers();
				}
						
				callback.execute(ServerFacade.processResponse(body, CommitDepositResponse.class));	
			}
		});	
	}
	
	
	/**
	 * Deposit between the logged-in person's own containers: caller and recipient are both the
	 * session account. When from is null, no caller container is sent; to must not be null.
	 */
	public static void getDepositFee(MoneyContainer from, Money amount, MoneyContainer to, OperationCallback<GetDepositFeeResponse> callback) {
		OperationGetDepositFee op = new OperationGetDepositFee();
		
		op.setRequest(SessionHelper.getSessionRequest());
		op.setCaller(SessionHelper.getAccountId());
		op.setRecipient(SessionHelper.getAccountId());
	
		// "From" money container is optional
		if (from != null)
			op.setCallerMoneyContainerId(from.getId().toString());
		
		op.setRecipientMoneyContainerId(to.getId().toString());
		op.setAmount(amount);
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback){
			@Override
			public void onCompletion(String result) {
				callback.execute(ServerFacade.processResponse(result, GetDepositFeeResponse.class));	
			}
		});	
	}
	
	/**
	 * Quotes a deposit from the logged-in account to another user, whose account id is built from
	 * toUserId. No container is set on either side.
	 */
	public static void getDepositFee(Money amount, String toUserId, OperationCallback<GetDepositFeeResponse> callback) {
		OperationGetDepositFee op = new OperationGetDepositFee();
		
		op.setRequest(SessionHelper.getSessionRequest());
		op.setCaller(SessionHelper.getAccountId());
		
		// Recipient is another user
		op.setRecipient(ImpersonateSessionHelper.getAccountId(toUserId));
			
		op.setAmount(amount);
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback){
			@Override
			public void onCompletion(String result) {
				callback.execute(ServerFacade.processResponse(result, GetDepositFeeResponse.class));	
			}
		});	
	}
	
	/**
	 * Cancels a deposit quoted under the logged-in session.
	 */
	public static void cancelDeposit(GetDepositFeeResult result) {
		OperationCancelDeposit op = new OperationCancelDeposit();
			
		op.setRequest(SessionHelper.getSessionRequestForTransactionId(result.getTransactionId()));
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, null);	
	}
	
	/**
	 * Commits a deposit quoted under the logged-in session with the user's PIN.
	 */
	public static void commitDeposit(GetDepositFeeResult result, String PIN, OperationCallback<CommitDepositResponse> callback) {
		OperationCommitDeposit op = new OperationCommitDeposit();
	
		op.setRequest(SessionHelper.getSessionRequestForTransactionId(result.getTransactionId()));
		op.setPin(PIN);
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback){
			@Override
			public void onCompletion(String body) {
				if (body != null && body.length() > 0) {
					SessionCache.INSTANCE.invalidateMoneyContainers();
				}
				
				callback.execute(ServerFacade.processResponse(body, CommitDepositResponse.class));	
			}	
		});	
	}
	
	/**
	 * Cancels a certificate deposit under the agent token carried on the fee result, then logs
	 * that agent out. The logout is called as soon as execute returns, without waiting for any
	 * cancel outcome, since no callback is registered.
	 */
	public static void cancelCertificateDeposit(GetDepositFeeResult result) {
		OperationCancelDeposit op = new OperationCancelDeposit();
			
		op.setRequest(ImpersonateSessionHelper.getSessionRequestForTransactionId(result.getAgentToken(), result.getTransactionId()));
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, null);	
		AuthFacade.logout(result.getAgentToken());
	}
	
	/**
	 * Commits a certificate deposit under the agent token stored on the fee result. The agent is
	 * logged out only in onCompletion, after the callback has run, and result is final so the
	 * inner class can reach that token.
	 */
	public static void commitCertificateDeposit(final GetDepositFeeResult result, String PIN, OperationCallback<CommitDepositResponse> callback) {
		OperationCommitDeposit op = new OperationCommitDeposit();
		
		op.setRequest(ImpersonateSessionHelper.getSessionRequestForTransactionId(result.getAgentToken(), result.getTransactionId()));
		op.setPin(PIN);
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback){
			@Override
			public void onCompletion(String body) {
				if (body != null && body.length() > 0) {
					SessionCache.INSTANCE.invalidateMoneyContainers();
				}
				
				callback.execute(ServerFacade.processResponse(body, CommitDepositResponse.class));	
				AuthFacade.logout(result.getAgentToken());
			}	
		});	
	}
	
	/* Send Money Operations */
	
	public static void getSendMoneyFee(PersonProfileObject recipientObject, Money amount, MoneyContainer moneyContainer, OperationCallback<GetSendMoneyFeeResponse> callback) {
		// Quotes sending money from a chosen container to a person described by a profile object.
		// The recipient identity, address and name are copied from the profile's traits, and the
		// session account is the sender.
		OperationGetSendMoneyFee op = new OperationGetSendMoneyFee();
		AccountId recipient = new AccountId();
		Name name = new Name();
		Address address = new Address();
		
		// The mobile phone trait wins when present. Only when it is null is the EMAIL trait used
		// with the EMail credential type, and if both are null the primary id is left null.
		if(recipientObject.getTrait(PersonProfileObjectTrait.MOBILEPHONE) == null) {
			recipient.setPrimaryId(recipientObject.getTrait(PersonProfileObjectTrait.EMAIL));
			recipient.setCredentialType(CredentialType.EMail);
		} else {
			recipient.setPrimaryId(recipientObject.getTrait(PersonProfileObjectTrait.MOBILEPHONE));
			recipient.setCredentialType(CredentialType.MobilePhone);
		}
		
		address.setAddress(recipientObject.getTrait(PersonProfileObjectTrait.ADDRESS1));
		address.setAddress2(recipientObject.getTrait(PersonProfileObjectTrait.ADDRESS2));
		address.setCity(recipientObject.getTrait(PersonProfileObjectTrait.CITY));
		address.setState(recipientObject.getTrait(PersonProfileObjectTrait.STATE));
		address.setPostalCode(recipientObject.getTrait(PersonProfileObjectTrait.POSTALCODE));
		address.setCountry(recipientObject.getTrait(PersonProfileObjectTrait.COUNTRY));
		
		op.setRecipientAddress(address);
		
		// The recipient is tied to the session's operator id, so it is looked up within the same
		// operator as the sender.
		recipient.setOperatorId(SessionHelper.getOperatorId());
		
		name.setFirstName(recipientObject.getTrait(PersonProfileObjectTrait.FIRSTNAME));
		name.setLastName(recipientObject.getTrait(PersonProfileObjectTrait.LASTNAME));
		
		op.setAmount(amount);
		op.setMoneyContainerId(moneyContainer.getId().toString());
		op.setRecipient(recipient);
		op.setRecipientName(name);
		op.setRequest(SessionHelper.getSessionRequest());
		op.setSender(SessionHelper.getAccountId());
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback) {
			@Override
			protected void onCompletion(String body) {
				callback.execute(ServerFacade.processResponse(body, GetSendMoneyFeeResponse.class));
			}
		});
	}
	
	/**
	 * Same quote without a source container. The recipient is built exactly as in the container
	 * overload, and only the money container id is left out.
	 */
	public static void getSendMoneyFee(PersonProfileObject recipientObject, Money amount, OperationCallback<GetSendMoneyFeeResponse> callback) {
		OperationGetSendMoneyFee op = new OperationGetSendMoneyFee();
		AccountId recipient = new AccountId();
		Name name = new Name();
		Address address = new Address();
		
		if(recipientObject.getTrait(PersonProfileObjectTrait.MOBILEPHONE) == null) {
			recipient.setPrimaryId(recipientObject.getTrait(PersonProfileObjectTrait.EMAIL));
			recipient.setCredentialType(CredentialType.EMail);
		} else {
			recipient.setPrimaryId(recipientObject.getTrait(PersonProfileObjectTrait.MOBILEPHONE));
			recipient.setCredentialType(CredentialType.MobilePhone);
		}
		
		address.setAddress(recipientObject.getTrait(PersonProfileObjectTrait.ADDRESS1));
		address.setAddress2(recipientObject.getTrait(PersonProfileObjectTrait.ADDRESS2));
		address.setCity(recipientObject.getTrait(PersonProfileObjectTrait.CITY));
		address.setState(recipientObject.getTrait(PersonProfileObjectTrait.STATE));
		address.setPostalCode(recipientObject.getTrait(PersonProfileObjectTrait.POSTALCODE));
		address.setCountry(recipientObject.getTrait(PersonProfileObjectTrait.COUNTRY));
		
		op.setRecipientAddress(address);
		
		recipient.setOperatorId(SessionHelper.getOperatorId());
		
		name.setFirstName(recipientObject.getTrait(PersonProfileObjectTrait.FIRSTNAME));
		name.setLastName(recipientObject.getTrait(PersonProfileObjectTrait.LASTNAME));
		
		op.setAmount(amount);
		op.setRecipient(recipient);
		op.setRecipientName(name);
		op.setRequest(SessionHelper.getSessionRequest());
		op.setSender(SessionHelper.getAccountId());
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback) {
			@Override
			protected void onCompletion(String body) {
				callback.execute(ServerFacade.processResponse(body, GetSendMoneyFeeResponse.class));
			}
		});
	}
	
	/**
	 * Quotes a payment to a company: the code is the primary id with the CompanyCode credential
	 * type. Of the address, only the country "USA" is filled in, and no recipient name is sent.
	 */
	public static void getSendMoneyFee(String companyCode, Money amount, OperationCallback<GetSendMoneyFeeResponse> callback) { 
		OperationGetSendMoneyFee op = new OperationGetSendMoneyFee();
		AccountId recipient = new AccountId();
		Address address = new Address();
		
		recipient.setPrimaryId(companyCode);
		recipient.setCredentialType(CredentialType.CompanyCode);
		recipient.setOperatorId(SessionHelper.getOperatorId());
		
		address.setCountry("USA");
		
		op.setRecipientAddress(address);
		op.setAmount(amount);
		op.setRecipient(recipient);
		op.setRequest(SessionHelper.getSessionRequest());
		op.setSender(SessionHelper.getAccountId());
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback) {
			@Override
			protected void onCompletion(String body) {
				callback.execute(ServerFacade.processResponse(body, GetSendMoneyFeeResponse.class));
			}
		});
	}
	
	/**
	 * Commits a send-money quote under the fee result's transaction id. The inputs are copied into
	 * a new ArrayList, so later changes to the caller's collection do not alter this request, but
	 * a null inputList throws NullPointerException there.
	 */
	public static void commitSendMoney(GetSendMoneyFeeResponse fee, TransferMethod transferMethod, Collection<DataPromptInput> inputList, String pin, OperationCallback<CommitSendMoneyResponse> callback) {
		OperationCommitSendMoney op = new OperationCommitSendMoney();
		
		op.setRequest(SessionHelper.getSessionRequestForTransactionId(fee.getResult().getTransactionId()));
		op.setMethodId(transferMethod.getMethodId());
		op.setPin(pin);
		op.setInputList(new ArrayList<DataPromptInput>(inputList));
		op.setDescription("Test");
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback) {
			@Override
			protected void onCompletion(String body) {
				if (body != null && body.length() > 0) {
					SessionCache.INSTANCE.invalidateMoneyContainers();
				}
				
				callback.execute(ServerFacade.processResponse(body, CommitSendMoneyResponse.class));
			}
		});
	}
	
	/**
	 * Cancels a send-money quote. It needs a fee response with a non-null result, or
	 * getResult().getTransactionId() throws.
	 */
	public static void cancelSendMoney(GetSendMoneyFeeResponse fee) {
		OperationCancelSendMoney op = new OperationCancelSendMoney();
		
		op.setRequest(SessionHelper.getSessionRequestForTransactionId(fee.getResult().getTransactionId()));
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, null);
	}
	
	// Pay Bill Operations
	
	public static void getBillers(String pattern, OperationCallback<GetBillersResponse> callback) {
		// Searches billers by name with a single NamePattern criterion. It uses the same from 0
		// and to -1 pair as the airtime seller lookup and includes the session terminal info.
		OperationGetBillers op = new OperationGetBillers();
		List<Criterion> criteria = new ArrayList<Criterion>();
		Criterion criterion = new Criterion();
		
		criterion.setKey("NamePattern");
		criterion.setValue(pattern);
		
		criteria.add(criterion);
		
		op.setRequest(SessionHelper.getSessionRequest());
		op.setCriteria(criteria);
		op.setOperatorId(SessionHelper.getOperatorId());
		op.setFrom(0);
		op.setTo(-1);
		op.setTerminalInfo(SessionHelper.getTerminalInfo());
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback) {
			@Override
			protected void onCompletion(String body) {
				callback.execute(ServerFacade.processResponse(body, GetBillersResponse.class));
			}
		});
	}
	
	/**
	 * Validates a bill in two async steps: it first fetches the payment methods, then sends a
	 * validation request for every container of type SVA. With two SVA containers the callback
	 * runs twice, and with none, or a null payment-methods response, it never runs.
	 */
	public static void validateBillPayment(PersonProfileObject billRecipient, OperationCallback<ValidateBillPaymentResponse> callback) {
		
		MoneyFacade.getPaymentMethods(new OperationCallback<GetPaymentMethodsResponse>(callback.getContext()) {
			@Override
			protected void onResponse(GetPaymentMethodsResponse response) {
				if (response != null) {
					for(MoneyContainer mc: response.getMoneyContainers()) {
						if (mc.getType() == MoneyContainerType.SVA) {
							OperationValidateBillPayment op = new OperationValidateBillPayment();
							Money amount = new Money();
							// Validation carries a zero amount, so only the biller and the account
							// inputs are being checked here.
							amount.setAmount(Long.valueOf(0));
				
							op.setAccountId(SessionHelper.getAccountId());
							op.setAmount(amount);
							op.setBillerId(billRecipient.getBillerId());
							op.setInputs(billRecipient.getBillPaymentInputs());
							op.setMoneyContainerId(mc.getId().toString());
							op.setRequest(SessionHelper.getSessionRequest());
							op.setTerminalInfo(SessionHelper.getTerminalInfo());
							
							RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback) {
								@Override
								protected void onCompletion(String body) {
									callback.execute(ServerFacade.processResponse(body, ValidateBillPaymentResponse.class));
								}
							});
						}
					}
				}
			}
		});
	}
	
	/**
	 * Validates a bill from an explicit biller id and inputs, with the account from
	 * getSubscriberAccount instead of getAccountId. A null inputs collection sends no inputs at
	 * all.
	 */
	public static void validateBillPayment(BillerId billerId, Collection<DataPromptInput> inputs, OperationCallback<ValidateBillPaymentResponse> callback) {
		OperationValidateBillPayment op = new OperationValidateBillPayment();
		Money amount = new Money();
		if (inputs != null) {
			// Replace a "_ACCOUNT_NUMBER" input by an "ACCOUNT_NUMBER" one with the same value
			DataPromptInput accountNumber = null;
			// If several inputs have the "_ACCOUNT_NUMBER" key, the loop keeps the last one, and
			// only that one is replaced. The change happens after the loop so the collection is
			// not modified while it is being iterated.
			for(DataPromptInput input: inputs) {
				if ("_ACCOUNT_NUMBER".equals(input.getKey())) {
					accountNumber = input;
				}
			}
			
			if (accountNumber != null) {
				String validatedCode = accountNumber.getValue();
				// This edits the caller's own collection, so it must support remove and add. For a
				// list [("_ACCOUNT_NUMBER","123"),("ZIP","9")] the caller is left with
				// [("ZIP","9"),("ACCOUNT_NUMBER","123")].
				inputs.remove(accountNumber);
				inputs.add(new DataPromptInput("ACCOUNT_NUMBER", validatedCode));
			}
			
			// The request gets a copy taken after the rename, so it carries "ACCOUNT_NUMBER" and
			// later edits to the caller's collection do not reach it.
			op.setInputs(new ArrayList<DataPromptInput>(inputs));
		}
		
		amount.setAmount(Long.valueOf(0));
		
		op.setAmount(amount);
		op.setBillerId(billerId);
		
		AccountId accountId = SessionHelper.getSubscriberAccount();
		
		op.setAccountId(accountId);
		op.setRequest(SessionHelper.getSessionRequest());
		op.setTerminalInfo(SessionHelper.getTerminalInfo());
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback) {
			@Override
			protected void onCompletion(String body) {
				callback.execute(ServerFacade.processResponse(body, ValidateBillPaymentResponse.class));
			}
		});		
	}
	
	/**
	 * Commits a bill payment quoted under transactionId. The security code is sent whenever it is
	 * non-empty; unlike the airtime commit there is no trim, so "  " is sent.
	 */
	public static void commitPayBill(String transactionId, String pin, String securityCode, OperationCallback<CommitPayBillResponse> callback) {
		OperationCommitPayBill op = new OperationCommitPayBill();
		
		op.setPin(pin);
		
		if (securityCode != null && securityCode.length() > 0) {
			op.setSecurityCode(securityCode);
		}
		
		op.setRequest(SessionHelper.getSessionRequestForTransactionId(transactionId));
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback) {
			@Override
			protected void onCompletion(String body) {
				if (body != null && body.length() > 0) {
					SessionCache.INSTANCE.invalidateMoneyContainers();
				}
				
				callback.execute(ServerFacade.processResponse(body, CommitPayBillResponse.class));
			}
		});
	}
	
	/**
	 * Same commit without a security code.
	 */
	public static void commitPayBill(String transactionId, String pin, OperationCallback<CommitPayBillResponse> callback) {
		OperationCommitPayBill op = new OperationCommitPayBill();
		
		op.setPin(pin);
		op.setRequest(SessionHelper.getSessionRequestForTransactionId(transactionId));
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback) {
			@Override
			protected void onCompletion(String body) {
				if (body != null && body.length() > 0) {
					SessionCache.INSTANCE.invalidateMoneyContainers();
				}
				
				callback.execute(ServerFacade.processResponse(body, CommitPayBillResponse.class));
			}
		});
	}

	public static void getPayBillFee(PersonProfileObject recipient, BillChoice billChoice, Money amount, MoneyContainer moneyContainer, OperationCallback<GetPayBillFeeResponse> callback) {
		// Quotes a bill payment where the biller id and the prompt inputs come from the recipient
		// profile and the paying container is named. The chosen bill option is sent as its choice
		// id.
		OperationGetPayBillFee op = new OperationGetPayBillFee();
		
		op.setAccountId(SessionHelper.getAccountId());
		op.setAmount(amount);
		op.setBillChoiceId(billChoice.getChoiceId());
		op.setBillerId(recipient.getBillerId());
		op.setInputList(recipient.getBillPaymentInputs());
		op.setMoneyContainerId(moneyContainer.getId().toString());
		op.setRequest(SessionHelper.getSessionRequest());
		op.setTerminalInfo(SessionHelper.getTerminalInfo());
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback) {
			@Override
			protected void onCompletion(String body) {
				callback.execute(ServerFacade.processResponse(body, GetPayBillFeeResponse.class));
			}
		});
	}
	
	public static void getPayBillFee(BillerId billerId, List<DataPromptInput> inputs, BillChoice billChoice, Money amount, OperationCallback<GetPayBillFeeResponse> callback) {
		// Quotes a bill payment from an explicit biller and inputs, using the subscriber account
		// and no money container. The inputs list goes to the request as given, not copied, and
		// billChoice must not be null.
		OperationGetPayBillFee op = new OperationGetPayBillFee();
		AccountId account = SessionHelper.getSubscriberAccount();
		
		op.setAccountId(account);
		op.setAmount(amount);
		op.setBillChoiceId(billChoice.getChoiceId());
		op.setBillerId(billerId);
		op.setInputList(inputs);
		op.setRequest(SessionHelper.getSessionRequest());
		op.setTerminalInfo(SessionHelper.getTerminalInfo());

		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback) {
			@Override
			protected void onCompletion(String body) {
				callback.execute(ServerFacade.processResponse(body, GetPayBillFeeResponse.class));
			}
		});
	}
	
	/**
	 * Cancels a bill payment by its raw transaction id. No fee result object is needed.
	 */
	public static void cancelPayBill(String transactionId) {
		OperationCancelPayBill op = new OperationCancelPayBill();
		
		op.setRequest(SessionHelper.getSessionRequestForTransactionId(transactionId));
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, null);
	}
	
	// ************* REDEEM ***********************
	public static void getRedeemFee(String authorizationNumber, OperationCallback<GetRedeemFeeResponse> callback) {
		// Quotes a redemption for an authorization number, with the session account as caller and
		// the session operator. The result's transaction id ties the later commit or cancel to
		// this quote.
		OperationGetRedeemFee op = new OperationGetRedeemFee();
		AuthorizationInfo auth = new AuthorizationInfo();
		
		op.setRequest(SessionHelper.getSessionRequest());
		op.setCallerId(SessionHelper.getAccountId());
		op.setOperatorId(SessionHelper.getOperatorId());
		
		auth.setAuthorizationNumber(authorizationNumber);
		
		op.setAuthorizationInfo(auth);
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback) {
			@Override
			protected void onCompletion(String response) {
				callback.execute(ServerFacade.processResponse(response, GetRedeemFeeResponse.class));
			}
		});
	}
	
	/**
	 * Commits a redemption quote. The method id is the string form of the chosen method type enum,
	 * and the cached money containers are dropped on any non-empty reply.
	 */
	public static void commitRedeemMoney(RedeemMethodType methodType, GetRedeemFeeResult fee, String pin, OperationCallback<CommitRedeemMoneyResponse> callback) {
		OperationCommitRedeemMoney op = new OperationCommitRedeemMoney();
		
		op.setRequest(SessionHelper.getSessionRequestForTransactionId(fee.getTransactionId()));
		op.setMethodId(methodType.toString());
		op.setPin(pin);
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback) {
			@Override
			protected void onCompletion(String response) {
				if (response != null && response.length() > 0) {
					SessionCache.INSTANCE.invalidateMoneyContainers();
				}
				
				callback.execute(ServerFacade.processResponse(response, CommitRedeemMoneyResponse.class));
			}
		});
	}
	
	/**
	 * Cancels a redemption under the quote's transaction id.
	 */
	public static void cancelRedeem(GetRedeemFeeResult fee) {
		OperationCancelRedeem op = new OperationCancelRedeem();
		
		op.setRequest(SessionHelper.getSessionRequestForTransactionId(fee.getTransactionId()));
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, null);
	}
	
	// ************* IN STORE PURCHASE ***********
	
	public static void getInStorePurchaseCardFee(final Money amount, final CardInfo cardInfo, String receiptUser, final OperationCallback<GetInStorePurchaseFeeResponse> callback) {
	}
	
	/**
	 * Quotes an in-store card purchase. The receipt user's id becomes an account whose credential
	 * type is derived from that id, and it is paired with the card info; the point-of-sale
	 * terminal info is the one passed in, not the session's.
	 */
	public static void getInStorePurchaseFee(Money amount, CardInfo cardInfo, CPTerminalInfo tInfo, String receiptUser, OperationCallback<GetInStorePurchaseFeeResponse> callback) {
		OperationGetInStorePurchaseFee op = new OperationGetInStorePurchaseFee();
		InStorePaymentMethod paymentMethod = new InStorePaymentMethod();
		AccountId receiptUserId = new AccountId();
		
		receiptUserId.setCredentialType(CredentialType.typeFromUserId(receiptUser));
		receiptUserId.setPrimaryId(receiptUser);
		receiptUserId.setOperatorId(SessionHelper.getOperatorId());
	
		paymentMethod.setCardInfo(cardInfo);
		paymentMethod.setSubscriber(receiptUserId);
		
		op.setRequest(SessionHelper.getSessionRequest());
		op.setAccountId(SessionHelper.getAccountId());
		op.setMoney(amount);
		op.setPaymentMethod(paymentMethod);
		op.setTerminalInfo(tInfo);
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback) {
			@Override
			protected void onCompletion(String body) {
				callback.execute(ServerFacade.processResponse(body, GetInStorePurchaseFeeResponse.class));
			}
		});
	}
	
	/**
	 * Quotes an in-store purchase paid through an OTP auth code rather than a card, for the
	 * account named by primaryId. No terminal info is set on this request.
	 */
	public static void getInStorePurchaseFeeSVAMethod(Money amount, String primaryId, String authCode, OperationCallback<GetInStorePurchaseFeeResponse> callback) {
		OperationGetInStorePurchaseFee op = new OperationGetInStorePurchaseFee();
		InStorePaymentMethod paymentMethod = new InStorePaymentMethod();
		AccountId receiptUserId = new AccountId();
		
		receiptUserId.setCredentialType(CredentialType.typeFromUserId(primaryId));
		receiptUserId.setPrimaryId(primaryId);
		receiptUserId.setOperatorId(SessionHelper.getOperatorId());
		
		paymentMethod.setSubscriber(receiptUserId);
		paymentMethod.setAuthCodeOTP(authCode);
	
		op.setRequest(SessionHelper.getSessionRequest());
		op.setAccountId(SessionHelper.getAccountId());
		op.setMoney(amount);
		op.setPaymentMethod(paymentMethod);
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback) {
			@Override
			protected void onCompletion(String body) {
				callback.execute(ServerFacade.processResponse(body, GetInStorePurchaseFeeResponse.class));
			}
		});
	}
	
	/**
	 * Commits an in-store purchase under transactionId. With verification info, the info goes on
	 * the request and the string form of its verification type becomes the description, and the
	 * PIN is set in either case. This commit does not drop the cached money containers.
	 */
	public static void commitInStorePurchase(CardVerificationInfo verificationInfo, String transactionId, String pin, OperationCallback<CommitInStorePurchaseResponse> callback) {
		OperationCommitInStorePurchase op = new OperationCommitInStorePurchase();
		
		op.setRequest(SessionHelper.getSessionRequestForTransactionId(transactionId));
		
		if (verificationInfo != null) {
			op.setVerificationInfo(verificationInfo);
			op.setDescription(verificationInfo.getVerificationType().toString());
			op.setPin(pin);
		}
		if (verificationInfo == null) {
			op.setPin(pin);
		}
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback) {
			@Override
			protected void onCompletion(String body) {
				callback.execute(ServerFacade.processResponse(body, CommitInStorePurchaseResponse.class));
			}
		});
	}
	
	/**
	 * Cancels an in-store purchase by its transaction id.
	 */
	public static void cancelInStorePurchase(String transactionId) {
		OperationCancelInStorePurchase op = new OperationCancelInStorePurchase();
		
		op.setRequest(SessionHelper.getSessionRequestForTransactionId(transactionId));
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, null);
	}
	
	/**
	 * Fetches the statement between two dates for an agent company. The company's operator id
	 * comes from AppSettings, unlike getCompanyBalance's default, which takes it from the session.
	 */
	public static void getMiniStatement(Date startingDate, Date endingDate, final String companyCode, OperationCallback<GetMiniStatementResponse> callback) {
		OperationGetMiniStatement op = new OperationGetMiniStatement();
		
		op.setFrom(startingDate);
		op.setTo(endingDate);
		
		CompanyId companyId = new CompanyId();
		
		companyId.setCompanyCode(companyCode);
		companyId.setOperatorId(AppSettings.getOperatorId());
		
		op.setAgentCompanyId(companyId);
		op.setRequest(SessionHelper.getSessionRequest());
		
		RequestFactory.createRequest(FinancialFacade.SERVICE_URL).execute(op, new RequestCallback(callback){
			@Override
			public void onCompletion(String result) {
				callback.execute(ServerFacade.processResponse(result, GetMiniStatementResponse.class));	
			}
		});	
	}
}
