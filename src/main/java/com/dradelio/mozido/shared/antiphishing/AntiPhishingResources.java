/*
 * Builds the anti-phishing image list from a resource array whose entries each point to a string
 * array: the first string is appended to AppSettings.getAntiPhishingImagesUrl() to form the image
 * URL, and the second becomes the image id.
 */
package com.dradelio.mozido.shared.antiphishing;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.core.application.AppSettings;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class AntiPhishingResources {
	
	private AntiPhishingResources() {}
	
	public static List<PhishingImage> getPhishingImages(Resources r) {
		TypedArray resourceIds = r.obtainTypedArray(R.array.fishing_images);
		List<PhishingImage> images = new ArrayList<PhishingImage>();
		
		if (resourceIds != null) {
			int length = resourceIds.length();
			for (int i = 0; i < length; i++) {
				// An entry that is not a resource reference yields 0 and is skipped.
				int resId = resourceIds.getResourceId(i, 0);
				if (resId != 0) {
					String[] data = r.getStringArray(resId);
					if (data != null) {
						PhishingImage img = new PhishingImage();
						try {
							img.setUrl(new URL(AppSettings.getAntiPhishingImagesUrl() + data[0]));
						} catch (MalformedURLException e) {
							e.printStackTrace();
						}
						img.setImageId(data[1]);
						images.add(img);
					}
				}
			}
		}
		
		resourceIds.recycle();		
		
		return images;
	}
	
}
