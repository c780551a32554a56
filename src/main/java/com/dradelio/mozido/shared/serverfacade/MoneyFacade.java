/*
 * Lists, adds and removes the owner's payment methods through the money container service, keeping
 * the list in SessionCache. Listing serves from the cache when it is non-empty. Otherwise it
 * fetches the containers, asks FinancialFacade for each one's balance, and fills the cache only
 * once every balance has arrived. Adding and removing clear the cache after a non-empty reply, so
 * the next listing refetches. All requests use the session request and account id from
 * SessionHelper and parse replies with ServerFacade.processResponse.
 */
package com.dradelio.mozido.shared.serverfacade;

import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.MoneyContainer;
import com.dradelio.mozido.shared.model.request.OperationAddPaymentMethod;
import com.dradelio.mozido.shared.model.request.OperationGetPaymentMethods;
import com.dradelio.mozido.shared.model.request.OperationRemovePaymentMethod;
import com.dradelio.mozido.shared.model.response.AddPaymentMethodResponse;
import com.dradelio.mozido.shared.model.response.GetPaymentMethodsResponse;
import com.dradelio.mozido.shared.model.response.GetPersonBalanceResponse;
import com.dradelio.mozido.shared.model.response.RemovePaymentMethodResponse;
import com.dradelio.mozido.shared.platform.RequestCallback;
import com.dradelio.mozido.shared.platform.RequestFactory;

import java.util.HashMap;
import java.util.List;

public final class MoneyFacade {

	private static final String SERVICE_URL = "/VasWebTier/MoneyContainerManagementWS";

	private static final String TAG = "MoneyFacade";

	private MoneyFacade() {
	}

	/**
	 * Get the current payment method funding details
	 * 
	 * @param callback
	 */
	public static void getPaymentMethods(
			OperationCallback<GetPaymentMethodsResponse> callback) {
		List<MoneyContainer> cache = SessionCache.INSTANCE
				.getMoneyContainers();

		// An empty cache means not yet loaded or invalidated; an owner with no containers also
		// leaves it empty, so every listing for such an owner goes to the server.
		if (cache.isEmpty()) {
			OperationGetPaymentMethods op = new OperationGetPaymentMethods();
			op.setRequest(SessionHelper.getSessionRequest());
			op.setOwner(SessionHelper.getAccountId());

			RequestFactory.createRequest(SERVICE_URL).execute(op,
					new RequestCallback(callback) {

						@Override
						public void onCompletion(String s) {

							// Balances are gathered here, keyed by container, and only stored in
							// the cache after all replies succeed.
							final HashMap<MoneyContainer, Money> moneyContainers = new HashMap<MoneyContainer, Money>();

							final GetPaymentMethodsResponse response = ServerFacade
									.processResponse(
											s,
											GetPaymentMethodsResponse.class);
							// A null parse result or an empty list skips the balance step and is
							// passed straight to the caller, leaving the cache untouched.
							if (response != null
									&& !response.getMoneyContainers().isEmpty()) {
								final int total = response.getMoneyContainers()
										.size();
								// Counter and flag are one-element arrays so the anonymous balance
								// callbacks can update them; captured locals must be effectively
								// final.
								final int[] replies = { 0 };
								final boolean[] failed = { false };
								for (final MoneyContainer moneyContainer : response
										.getMoneyContainers()) {

									// Each balance callback is built with the outer callback's
									// context, so each one raises the shared operation count in
									// OperationCallback and may reuse the same progress dialog.
									FinancialFacade
											.getPersonBalance(
													moneyContainer,
													new OperationCallback<GetPersonBalanceResponse>(
															callback
																	.getContext()) {
														@Override
														protected void onResponse(
																GetPersonBalanceResponse balanceResponse) {
															// A null balance reply marks the whole listing
															// failed, but counting continues so the last reply
															// still answers the caller.
															if (balanceResponse != null) {
																moneyContainers
																		.put(moneyContainer,
																				balanceResponse.getResult()
																						.getBalance());
															} else {
																failed[0] = true;
															}
															// The caller is answered only once the last balance
															// reply is in. With 3 containers, that happens on the
															// third reply, in any order. A failed reply leaves the
															// cache empty and passes on a null response.
															if (++replies[0] == total) {
																if (failed[0]) {
																	callback.execute(null);
																} else {
																	SessionCache.INSTANCE
																			.setMoneyContainers(moneyContainers);
																	callback.execute(response);
																}
															}
														}
													});
								}
							} else
								callback.execute(response);
						}
					});
		} else {
			// Cached path: builds a fresh response holding only the cached containers, without any
			// request.
			GetPaymentMethodsResponse response = new GetPaymentMethodsResponse();
			response.setMoneyContainers(cache);

			callback.execute(response);
		}
	}

	/**
	 * Add a new payment method
	 * 
	 * @param moneyContainer
	 *            New payment method Money Container object
	 * @param callback
	 */
	public static void addPaymentMethod(MoneyContainer moneyContainer,
			OperationCallback<AddPaymentMethodResponse> callback) {

		OperationAddPaymentMethod op = new OperationAddPaymentMethod();
		op.setRequest(SessionHelper.getSessionRequest());
		op.setOwner(SessionHelper.getAccountId());
		op.setInfo(moneyContainer);

		RequestFactory.createRequest(SERVICE_URL).execute(op,
				new RequestCallback(callback) {

					@Override
					protected void onCompletion(String response) {
						// Force containers to be reloaded next time
						if (response != null && response.length() > 0)
							SessionCache.INSTANCE.invalidateMoneyContainers();

						callback.execute(ServerFacade.processResponse(response,
								AddPaymentMethodResponse.class));
					}
				});
	}

	/**
	 * Remove a payment method
	 * 
	 * @param moneyContainer
	 *            Payment method Money Container object to remove
	 * @param callback
	 */
	public static void removePaymentMethod(MoneyContainer moneyContainer,
			OperationCallback<RemovePaymentMethodResponse> callback) {

		OperationRemovePaymentMethod op = new OperationRemovePaymentMethod();
		op.setRequest(SessionHelper.getSessionRequest());
		op.setOwner(SessionHelper.getAccountId());
		// Only the container's id is sent for removal, unlike addPaymentMethod, which sends the
		// whole container.
		op.setId(moneyContainer.getId());

		RequestFactory.createRequest(SERVICE_URL).execute(op,
				new RequestCallback(callback) {

					@Override
					protected void onCompletion(String response) {
						// Force containers to be reloaded next time.
						if (response != null && response.length() > 0)
							SessionCache.INSTANCE.invalidateMoneyContainers();

						callback.execute(ServerFacade.processResponse(response,
								RemovePaymentMethodResponse.class));
					}
				});
	}
}
