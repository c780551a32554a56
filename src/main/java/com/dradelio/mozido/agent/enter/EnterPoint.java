/*
 * Runs the post-login chain of server calls and then opens MainMenuActivity. It fetches the
 * account and caches it in SessionCache, then fetches and caches the account's first company, then
 * fetches node roles for the account's CompanyCode trait. The first node role and the account's
 * user roles are combined by AccessRulesBuilder into access rules stored in AppSettings. Each step
 * starts from the previous step's callback, so the steps run in this order and later steps read
 * what earlier ones cached. A null response, an empty list or an account without roles stops the
 * chain, and the dashboard is not opened.
 */
package com.dradelio.mozido.agent.enter;

import android.content.Context;
import android.content.Intent;

import com.dradelio.mozido.agent.activities.MainMenuActivity;
import com.dradelio.mozido.agent.config.AccessRulesBuilder;
import com.dradelio.mozido.agent.config.roles.NodeRole;
import com.dradelio.mozido.agent.config.roles.RolesFactory;
import com.dradelio.mozido.agent.config.roles.UserRole;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.core.responsibilities.AccessRules;
import com.dradelio.mozido.shared.model.Account;
import com.dradelio.mozido.shared.model.Company;
import com.dradelio.mozido.shared.model.GetNodeRolesResult;
import com.dradelio.mozido.shared.model.response.GetAccountResponse;
import com.dradelio.mozido.shared.model.response.GetCompaniesByCriteriaResponse;
import com.dradelio.mozido.shared.model.response.GetNodeRolesResponse;
import com.dradelio.mozido.shared.serverfacade.AccountFacade;
import com.dradelio.mozido.shared.serverfacade.CompanyFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.serverfacade.SessionCache;

import java.util.List;

public final class EnterPoint {

	private EnterPoint() {
	}

	/**
	 * This is the only public way to start the chain; startDashboard skips it and opens the menu
	 * directly.
	 */
	public static void enter(final Context context) {
		getAccountStep(context);
	}

	private static void getAccountStep(final Context context) {
		AccountFacade.getAccount(new OperationCallback<GetAccountResponse>(
				context) {
			@Override
			protected void onResponse(GetAccountResponse response) {
				if (response != null) {
					// The account is cached before the company request because later steps read it
					// from SessionCache rather than from this response.
					SessionCache.INSTANCE.setAccount(response.getAccount());

					CompanyFacade
							.getAccountCompany(
									response.getAccount(),
									new OperationCallback<GetCompaniesByCriteriaResponse>(
											context) {
										@Override
										protected void onResponse(
												GetCompaniesByCriteriaResponse response) {
											if (response != null) {
												List<Company> companies = response
														.getCompanies();

												if (companies != null
														&& companies.size() > 0) {
													// Only the first company is kept, even when several
													// are returned.
													SessionCache.INSTANCE
															.setCompany(companies
																	.get(0));
													createAcceessRulesStep(context);
												}
											}
										}
									});
				}
			}
		});
	}

	private static void createAcceessRulesStep(Context context) {
		getNodeRoleStep(context);
	}

	private static void getNodeRoleStep(Context context) {
		// Depends on getAccountStep having cached the account; the "CompanyCode" trait value
		// selects which company's node roles are fetched.
		CompanyFacade.getNodeRoles(SessionCache.INSTANCE.getAccount()
				.getTraitValue("CompanyCode"),
				createGetNodeRolesCallback(context));
	}

	private static OperationCallback<GetNodeRolesResponse> createGetNodeRolesCallback(
			final Context context) {
		return new OperationCallback<GetNodeRolesResponse>(context) {
			@Override
			protected void onResponse(GetNodeRolesResponse response) {
				if (response != null) {
					GetNodeRolesResult result = response.getResult();
					// Only the first node role is used. Null or empty roles end the chain.
					if (result.getRoles() != null
							&& result.getRoles().size() > 0) {
						EnterPoint
								.getUserRoleStep(
										RolesFactory.getNodeRole(result
												.getRoles().get(0), context),
										context);
					}
				}
			}
		};
	}

	private static void getUserRoleStep(NodeRole nodeRole, Context context) {
		Account account = SessionCache.INSTANCE.getAccount();
		// Without a cached account that has at least one role, no rules are built and the
		// dashboard is not started.
		if (account != null && account.getRoles().size() > 0) {

			List<UserRole> userRoles = RolesFactory.getUserRoles(
					account.getRoles(), context);

			AccessRules accessRules = AccessRulesBuilder.getRules(nodeRole,
					userRoles, context.getResources());

			// With no rules built, the existing AppSettings rules are kept but their function list
			// is set to null.
			if (accessRules != null)
				AppSettings.setAccessRules(accessRules);
			else
				AppSettings.getAccessRules().setFunctions(null);

			finishLoginStep(context);
		}
	}

	private static void finishLoginStep(Context context) {
		startDashboard(context);
	}

	public static void startDashboard(Context context) {
		Intent intent = new Intent(context, MainMenuActivity.class);
		context.startActivity(intent);
	}
}
