package com.dradelio.mozido.shared.serverfacade;

import android.util.Log;

import com.dradelio.mozido.shared.model.response.SoapResponse;
import com.dradelio.mozido.shared.platform.XStreamDateConverter;
import com.dradelio.mozido.shared.platform.XStreamFactory;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Turns raw web service replies into response objects.
 */
public final class ServerFacade {

	private static final String TAG = "ServerFacade";

	private ServerFacade() {
	}

	/**
	 * Parse the response into whatever object has been specified
	 * 
	 * @param response
	 *            The raw response from the web server
	 * @param responseClass
	 *            The object type to create from the ws
	 * @return full XStream parsed object back from ws
	 */
	@SuppressWarnings("unchecked")
	public static <T extends SoapResponse> T processResponse(String response,
			Class<T> responseClass) {

		T ret = null;

		// Instance of xstream for parsing web service response.
		XStream xstream = XStreamFactory.Instance.createParser();

		String[] formats = { "yyyyMMdd", "yyyy-MM-dd'T'HH:mm:ss'Z'",
				"yyyy-MM-dd" };
		// A new parser and converter are set up on every call, so the permissions below apply to
		// each parse.
		xstream.registerConverter(new XStreamDateConverter());

		// Restrict the types the parser may create to the model and basic value types.
		xstream.addPermission(NoTypePermission.NONE);
		// NONE first clears all permissions, so only the types allowed after it can be created.
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.allowTypes(new Class[] { String.class, Date.class,
				BigDecimal.class, BigInteger.class });
		xstream.allowTypeHierarchy(Collection.class);
		xstream.allowTypeHierarchy(Map.class);
		// Model classes in any subpackage are allowed.
		xstream.allowTypesByWildcard(new String[] { "com.dradelio.mozido.shared.model.**" });
		xstream.allowTypes(new Class[] { responseClass });

		// A null or empty reply returns null without creating an instance.
		if (response != null && response.length() != 0) {
			try {
				// Create instance of response class
				ret = responseClass.newInstance();
			} catch (Exception e) {
				// The response class needs an accessible no-argument constructor.
				throw new IllegalArgumentException(
						"SoapResponse type does not have a 0 arg ctor.");
			}

			// Scan xstream parser for annotations on the SoapResponse type.
			xstream.processAnnotations(responseClass);

			// Populate response object from the web service response.
			try {
				// Parse errors are only logged, so the caller still gets the instance, filled as
				// far as parsing got.
				xstream.fromXML(response, ret);
			} catch (Exception e) {
				Log.d(TAG, "Error while parsing response: " + e.getMessage());
			}
		}

		return ret;
	}
}
