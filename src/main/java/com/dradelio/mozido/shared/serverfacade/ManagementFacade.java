/*
 * Non-instantiable holder of the operator management service path and a configuration lookup entry
 * point taking a Category and callback.
 */
package com.dradelio.mozido.shared.serverfacade;

import com.dradelio.mozido.shared.model.Category;
import com.dradelio.mozido.shared.model.response.GetConfigByCriteriaResponse;

public final class ManagementFacade {

	private static final String SERVICE_URL = "/VasWebTier/management/OperatorWS";

	private ManagementFacade() {
	}

	public static void getConfigByCriteria(Category category,
			OperationCallback<GetConfigByCriteriaResponse> operationCallback) {

	}

}
