/*
 * Builds NetworkRequest objects whose URL is the service path appended to a configured base
 * server. Both factories use the same API username and password and differ only in which base
 * server they use.
 */
package com.dradelio.mozido.shared.platform;

import com.dradelio.mozido.shared.core.application.AppSettings;

/**
 * Builds the platform requests with the appropriate credentials.
 * 
 */
public final class RequestFactory {

	/**
	 * Private constructor for request factory.
	 */
	private RequestFactory() {
		// Intentional blank constructor
	}

	public static Request createRequest(final String serviceUrl) {
		return new NetworkRequest(AppSettings.getServer().concat(serviceUrl),
				AppSettings.getApiUsername(), AppSettings.getApiPassword());
	}
	
	/**
	 * Same credentials as createRequest, but the base is the rewards server.
	 */
	public static Request createRewardsRequest(final String serviceUrl) {
		return new NetworkRequest(AppSettings.getRewardServer().concat(serviceUrl),
				AppSettings.getApiUsername(), AppSettings.getApiPassword());
	}
	
}
