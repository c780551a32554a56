/*
 * Answers store lookups from a list built in memory instead of from a server, calling the callback
 * right away on the caller's thread.
 */
package com.dradelio.mozido.shared.serverfacade;

import com.dradelio.mozido.shared.model.StoreInfo;
import com.dradelio.mozido.shared.model.response.GetStoresInfoResponse;

import java.util.ArrayList;
import java.util.List;

public final class StoreLocatorFacade {
	private StoreLocatorFacade() {
	}

	// answers at once with a fixed list of stores
	public static void getStores(
			final OperationCallback<GetStoresInfoResponse> callback) {

		// A new response and a new list are built on each call, so callers may change them without
		// affecting later calls.
		GetStoresInfoResponse response = new GetStoresInfoResponse();
		response.setStoresInfo(getStoresInfo());
		callback.execute(response);
	}
	
	private static List<StoreInfo> getStoresInfo() {
		List<StoreInfo> stores = new ArrayList<StoreInfo>();
		StoreInfo store = new StoreInfo();
		store.setStoreCode("3341");
		store.setPhoneNumber("(555) 0100100");
		store.setStoreName("Sample Market Store A");
		store.setAddress("100 Example Ave, Springfield, ST 00000");
		store.setHours("Open 24 Hours");
		// Services are one string with semicolons between the entries.
		store.setServices("Mobile Purchase;Cash in / Cash out;Cash Advance;Pharmacy;Grocery;Garden Center");
		stores.add(store);
		
		StoreInfo store1 = new StoreInfo();
		// The second store has no phone number set, unlike the first.
		store1.setStoreCode("5823");
		store1.setStoreName("Sample Supercenter Store B");
		store1.setAddress("200 Example Rd, Springfield, ST 00000");
		store1.setHours("Open 24 Hours");
		store1.setServices("Mobile Purchase;Cash in / Cash out;Cash Advance;Pharmacy;Vision Center;Garden Center;Photo Center;1-Hour Photo Center");
		stores.add(store1);
		
		
		
		return stores;
	}
}
