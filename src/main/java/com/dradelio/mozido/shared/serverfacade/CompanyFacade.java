/*
 * Sends company and node lookups to the company account management service and hands parsed
 * results to an OperationCallback. Each public method builds an operation object stamped with the
 * session request from SessionHelper and executes it via RequestFactory against SERVICE_URL. In
 * onCompletion it parses the raw string with ServerFacade.processResponse before calling
 * callback.execute. The two company lookups share getCompanies and differ only in their criteria.
 * The string overload of getNodeRoles builds a CompanyId and delegates to the CompanyId overload.
 */
package com.dradelio.mozido.shared.serverfacade;

import com.dradelio.mozido.shared.model.Account;
import com.dradelio.mozido.shared.model.CompanyId;
import com.dradelio.mozido.shared.model.Criterion;
import com.dradelio.mozido.shared.model.CriterionType;
import com.dradelio.mozido.shared.model.request.OperationGetCompaniesByCriteria;
import com.dradelio.mozido.shared.model.request.OperationGetNodeRoles;
import com.dradelio.mozido.shared.model.request.OperationGetNodesByCriteria;
import com.dradelio.mozido.shared.model.response.GetCompaniesByCriteriaResponse;
import com.dradelio.mozido.shared.model.response.GetNodeRolesResponse;
import com.dradelio.mozido.shared.model.response.GetNodesByCriteriaResponse;
import com.dradelio.mozido.shared.platform.RequestCallback;
import com.dradelio.mozido.shared.platform.RequestFactory;

import java.util.ArrayList;
import java.util.List;

public final class CompanyFacade {

	private CompanyFacade() {
	}

	private static final String SERVICE_URL = "/VasWebTier/CompanyAccountManagementWS";

	public static void getCompaniesTreeForAccount(Account account,
			OperationCallback<GetCompaniesByCriteriaResponse> callback) {

		// Filters on the account's CompanyCode trait; adding RecursionDepth ALL is what
		// distinguishes this from getAccountCompany, which sends only the code.
		List<Criterion> criterionList = new ArrayList<Criterion>();
		criterionList.add(new Criterion(CriterionType.CompanyCode, account
				.getTraitValue("CompanyCode")));
		criterionList.add(new Criterion(CriterionType.RecursionDepth,
				"ALL"));
		getCompanies(criterionList, 0, -1, callback);
	}

	private static void getCompanies(List<Criterion> criterionList, int from,
			int to, OperationCallback<com.dradelio.mozido.shared.model.response.GetCompaniesByCriteriaResponse> callback) {

		OperationGetCompaniesByCriteria op = new OperationGetCompaniesByCriteria();
		op.setRequest(SessionHelper.getSessionRequest());
		op.setOperatorId(SessionHelper.getOperatorId());
		// Results come back ordered by company name ascending; from and to come from the caller,
		// and both public callers pass 0 and -1.
		op.setSortBy("CompanyName");
		op.setSortOrder("Ascending");
		op.setFrom(from);
		op.setTo(to);
		op.setCriteria(criterionList);
		// The callback is handed to RequestCallback as well as being called here, so its
		// completion is reported through execute, which also lowers the shared progress count in
		// OperationCallback.
		RequestFactory.createRequest(SERVICE_URL).execute(op,
				new RequestCallback(callback) {

					@Override
					protected void onCompletion(String response) {
						callback.execute(ServerFacade.processResponse(response,
								GetCompaniesByCriteriaResponse.class));
					}
				});
	}

	public static void getAccountCompany(Account account,
			OperationCallback<GetCompaniesByCriteriaResponse> callback) {
		List<Criterion> criterionList = new ArrayList<Criterion>();

		criterionList.add(new Criterion(CriterionType.CompanyCode, account
				.getTraitValue("CompanyCode")));
		getCompanies(criterionList, 0, -1, callback);
	}

	public static void getNodeRoles(CompanyId companyId,
			OperationCallback<GetNodeRolesResponse> callback) {

		OperationGetNodeRoles op = new OperationGetNodeRoles();
		op.setCompanyId(companyId);
		op.setRequest(SessionHelper.getSessionRequest());

		RequestFactory.createRequest(SERVICE_URL).execute(op,
				new RequestCallback(callback) {

					@Override
					protected void onCompletion(String response) {
						callback.execute(ServerFacade.processResponse(response,
								GetNodeRolesResponse.class));
					}
				});
	}

	public static void getNodeRoles(String companyCode,
			OperationCallback<GetNodeRolesResponse> callback) {

		CompanyId companyId = new CompanyId();
		companyId.setCompanyCode(companyCode);
		// The operator comes from the session, so only the company code varies per call.
		companyId.setOperatorId(SessionHelper.getOperatorId());

		getNodeRoles(companyId, callback);

	}

	public static void getNodesByCriteria(List<Criterion> criterionList,
			Account account, OperationCallback<GetNodesByCriteriaResponse> callback) {
		OperationGetNodesByCriteria op = new OperationGetNodesByCriteria();
		op.setRequest(SessionHelper.getSessionRequest());
		op.setOperatorId(SessionHelper.getOperatorId());
		op.setCriteria(criterionList);
		op.setSortBy("CompanyName");
		op.setSortOrder("Ascending");
		op.setFrom(0);
		op.setTo(-1);

		RequestFactory.createRequest(SERVICE_URL).execute(op,
				new RequestCallback(callback) {

					@Override
					protected void onCompletion(String response) {
						callback.execute(ServerFacade.processResponse(response,
								GetNodesByCriteriaResponse.class));
					}

					// Unlike the other requests here, a lost connection is passed on to the
					// callback's own handler, which may dismiss the progress dialog when no
					// operations remain.
					@Override
					protected void onInternetConnectionLost() {
						callback.onInternetConnectionLost();
					}
				});
	}
}
