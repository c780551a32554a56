/*
 * Date converter that reads the same millisecond ISO-like format as XStreamDateConverter, using
 * the account locale or the device default. It writes the zone offset with a colon. Text that
 * fails to parse is returned as null.
 */
package com.dradelio.mozido.shared.platform;

import com.dradelio.mozido.shared.model.Locale;
import com.dradelio.mozido.shared.serverfacade.SessionCache;
import com.thoughtworks.xstream.converters.basic.DateConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class XStreamSimpleDateConverter extends DateConverter {

	private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

	@Override
	public Object fromString(String str) {
		Date date = null;
		try {
			Locale locale = null;
			if (SessionCache.INSTANCE.getAccount() != null) {
				locale = SessionCache.INSTANCE.getAccount().getLocale();
			}
			java.util.Locale loc = java.util.Locale.getDefault();
			if (locale != null) {
				loc = new java.util.Locale(locale.getDisplayLanguage(),
						locale.getDisplayCountry());
			}
			SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, loc);
			date = sdf.parse(str);
		} catch (ParseException e) {
			/* Ignore. */
		}
		return date;
	}

	@Override
	public String toString(Object obj) {
		if (obj == null) {
			return null;
		} else {
			// The formatted text has a 23-character date and time, then a five-character offset
			// such as "+0130". Index 23 is the sign and 24 to 25 are the hours, so inserting at 26
			// gives "+01:30". This relies on a four-digit year.
			StringBuilder sb = new StringBuilder(new SimpleDateFormat(
					DATE_FORMAT).format((Date) obj));
			// Turn the "+hhmm" zone offset into "+hh:mm"
			sb.insert(26, ":");
			return sb.toString();
		}
	}
}
