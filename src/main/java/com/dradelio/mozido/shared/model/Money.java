/*
 * Carries an amount as a whole number of cents plus a currency code, which XStream writes as
 * MoneyTO with Amount before Currency. Amounts arrive either as cents or as a BigDecimal of whole
 * units, and getAmount reads an unset amount as zero. toString turns the cents back into a
 * two-decimal figure. It formats that figure with a NumberFormat that is built lazily, cached, and
 * chosen from the app's default country and language. sum and sub change this object in place.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.serverfacade.SessionCache;
import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

@XMLSequence(value = { "amount", "currency" })
@XStreamAlias("MoneyTO")
public class Money implements Serializable {
	private static final long serialVersionUID = 2913991418925226812L;

	@XStreamAlias("Amount")
	private Long amount;
	// Excluded from the XML; built on the first toString call and reused after that.
	@XStreamOmitField
	private NumberFormat numberFormat;

	@XStreamAlias("Currency")
	private String currency = SessionCache.INSTANCE.getDefaultCurrency();

	public Long getAmount() {
		return (amount == null ? 0L : amount);
	}

	/**
	 * Sets the amount in cents.
	 * 
	 * @param amount
	 */
	public void setAmount(Long amount) {
		this.amount = amount;
	}

	public void setAmount(BigDecimal amount) {
		if (amount == null) {
			this.amount = null;
		} else {
			// Fractions of a cent are cut off, not rounded: 12.345 becomes 1234.5, and longValue
			// gives 1234.
			BigDecimal b = amount.multiply(new BigDecimal(100));
			this.amount = Long.valueOf(b.longValue());
		}
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		// Null or empty input falls back to the session default, so this setter never stores a
		// blank currency.
		if (currency == null || currency.length() == 0) {
			this.currency = SessionCache.INSTANCE.getDefaultCurrency();
		} else {
			this.currency = currency;
		}
	}

	@Override
	public String toString() {
		BigDecimal am = BigDecimal.ZERO;
		if (getAmount() != null) {
			// Dividing by 100 always terminates, and setScale pads to two places, so 1234 cents
			// gives 12.34 and 5 cents gives 0.05.
			am = new BigDecimal(getAmount().longValue()).divide(new BigDecimal(100))
					.setScale(2, BigDecimal.ROUND_HALF_UP);
		}

		NumberFormat f = getNumberFormat();
		// The symbol comes from the session's display currency, not from this object's currency
		// field.
		f.setCurrency(Currency.getInstance(SessionCache.INSTANCE.getDefaultDisplayCurrency()));
		String formatedValue = f.format(am);
		if (formatedValue.contains("USD")) {
			formatedValue = formatedValue.replace("USD", "$");
		}
		return formatedValue;
	}

	private NumberFormat getNumberFormat() {
		if (numberFormat == null) {
			// For MEX with Spanish, the US currency pattern is used with ',' grouping and '.'
			// decimals; otherwise the default language's currency format applies.
			if ("MEX".equals(AppSettings.getDefaultCountry()) && "es".equals(AppSettings.getDefaultLanguage())) {
				NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.US);
				DecimalFormat df = (DecimalFormat) nf;
				DecimalFormatSymbols ds = new DecimalFormatSymbols(Locale.US);
				ds.setGroupingSeparator(',');
				ds.setMonetaryDecimalSeparator('.');
				df.setDecimalFormatSymbols(ds);
				numberFormat = df;
			} else {
				numberFormat = NumberFormat.getCurrencyInstance(new Locale(AppSettings.getDefaultLanguage()));
			}
		}
		return numberFormat;
	}

	/**
	 * Format the amount of money with default currency symbol.
	 * 
	 * @return String representing amount of money, prefixed with a space
	 */
	public String toStringWithCurrency() {
		return " " + toString();
	}

	/**
	 * Format the amount of money without the "$" symbol.
	 * 
	 * @return String representing amount of money, prefixed with a space
	 */
	public String toStringWithOutCurrency() {
		return " " + toString().replace("$", "");
	}

	public void sum(Money rhs) {
		// An unset amount takes both amount and currency from rhs; otherwise only the amounts are
		// added, currencies are not compared, and an unset rhs amount changes nothing.
		if (this.amount == null) {
			amount = rhs.amount;
			currency = rhs.currency;
		} else {
			if (rhs.amount != null) {
				this.amount += rhs.amount;
			}
		}
	}

	public void sub(Money rhs) {
		if (this.amount == null) {
			amount = rhs.amount;
			currency = rhs.currency;
		} else {
			if (rhs.amount != null) {
				this.amount -= rhs.amount;
			}
		}
	}

}
