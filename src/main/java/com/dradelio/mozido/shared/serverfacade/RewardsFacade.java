package com.dradelio.mozido.shared.serverfacade;

import com.dradelio.mozido.shared.model.PointsSummary;
import com.dradelio.mozido.shared.model.request.OperationGetAccountSummary;
import com.dradelio.mozido.shared.model.response.GetAccountSummaryResponse;
import com.dradelio.mozido.shared.platform.RequestCallback;
import com.dradelio.mozido.shared.platform.RequestFactory;

/**
 * This class handles the communication with the Rewards web service.
 */
public final class RewardsFacade {

	private static final String SERVICE_URL = "/services/CpmMemberUMO";

	private RewardsFacade() {
	}

	/**
	 * Gets the current loyalty point balance for a user and caches the value in
	 * the SessionCache
	 * 
	 * @param accountId
	 *            Account ID of the user to get the loyalty point balance for.
	 * @param callback
	 */
	public static void getPoints(String accountId,
			OperationCallback<GetAccountSummaryResponse> callback) {
		// The account is looked up by person id.
		OperationGetAccountSummary op = new OperationGetAccountSummary();
		op.setIdentifierType("Person Id");
		op.setIdentifierValue(accountId);

		RequestFactory.createRewardsRequest(SERVICE_URL).execute(op,
				new RequestCallback(callback) {

					@Override
					protected void onCompletion(String s) {
						final GetAccountSummaryResponse account = new GetAccountSummaryResponse();

						// The reply is scanned as text rather than parsed. Each piece between
						// "PointsSummary" markers is checked for reward points.
						String[] pointTypes = s.split("PointsSummary");

						for (String pointType : pointTypes) {
							if (pointType.contains("REWARD_POINTS")) {
								final PointsSummary ps = new PointsSummary();
								ps.setPointCategory("REWARD_POINTS");

								// 14 is the length of PointBalance=" so the index lands on the
								// first character of the value.
								int beginIndex = pointType
										.indexOf("PointBalance=\"") + 14;
								String pointBalance = pointType
										.substring(beginIndex);

								// The value runs up to the next closing quote.
								int endIndex = pointBalance.indexOf("\"");
								pointBalance = (pointBalance.substring(0,
										endIndex));

								ps.setPointBalance(pointBalance);
								account.getPointsSummary().add(ps);
								// The last reward balance found is also kept in SessionCache.
								SessionCache.INSTANCE
										.setRewardsPoints(ps.getPointBalance());
							}
						}
						callback.execute(account);
					}

					@Override
					public void error(String s) {

					}
				});
	}
}
