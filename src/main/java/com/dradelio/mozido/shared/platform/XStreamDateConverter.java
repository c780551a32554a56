/*
 * XStream converter for java.util.Date values in ISO-like text with milliseconds and a numeric
 * zone offset such as "+0100". Parsing uses a locale derived from the cached account's locale, or
 * the device default when no account or locale is cached.
 */
package com.dradelio.mozido.shared.platform;

import com.dradelio.mozido.shared.model.Locale;
import com.dradelio.mozido.shared.serverfacade.SessionCache;
import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class XStreamDateConverter extends AbstractSingleValueConverter {

	private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

	@SuppressWarnings("rawtypes")
	@Override
	public boolean canConvert(Class type) {
		// Only exact Date matches are handled; subclasses of Date are not claimed.
		return type.equals(Date.class);
	}

	@Override
	public Object fromString(String string) {
		Date date = null;
		try {
			Locale locale = null;
			if (SessionCache.INSTANCE.getAccount() != null) {
				locale = SessionCache.INSTANCE.getAccount().getLocale();
			}
			java.util.Locale loc = java.util.Locale.getDefault();
			if (locale != null) {
				// The java.util.Locale is built from the display language and display country of
				// the account's locale.
				loc = new java.util.Locale(locale.getDisplayLanguage(),
						locale.getDisplayCountry());
			}
			SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, loc);
			date = sdf.parse(string);
		} catch (ParseException e) {
			/* Ignore. */
		}
		// Text that fails to parse is returned as null rather than throwing.
		return date;
	}

	@Override
	public String toString(Object obj) {
		// Formats with the default locale and time zone, so the output offset has no colon, as in
		// "+0100".
		return obj == null ? null : new SimpleDateFormat(DATE_FORMAT)
				.format((Date) obj);
	}
}
