/*
 * Mutable pair of a URL and an id string; both start null and are set independently.
 */
package com.dradelio.mozido.shared.antiphishing;

import java.net.URL;

/**
 * One anti-phishing image: where to download it and the id the server knows it by.
 */
public class PhishingImage {

	private URL url;

	private String imageId;

	public URL getUrl() {
		return url;
	}

	public void setUrl(URL url) {
		this.url = url;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}
}
