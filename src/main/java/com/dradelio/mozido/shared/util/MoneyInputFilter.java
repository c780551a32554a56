package com.dradelio.mozido.shared.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Limits a text field to amounts with at most two decimal places by checking the whole text as it
 * would look after each edit.
 */
public class MoneyInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int startInput, int endInput, Spanned destination,
            int startTarget, int endTarget) {

        StringBuilder sb = new StringBuilder();
        sb.append(destination.subSequence(0, startTarget));
        sb.append(source.subSequence(startInput, endInput));
        sb.append(destination.subSequence(endTarget, destination.length()));

        final String newAmount = sb.toString();
        final String pattern = getPattern();

        // Per InputFilter, returning "" discards the incoming change and null accepts it. "0.5"
        // and "12." pass, but "05" and "1.234" are refused, as is any edit that would leave the
        // field empty.
        if (!Pattern.matches(pattern, newAmount)) {
            return "";
        } else {
            return null;
        }
    }

    /**
     * Return the patter for input validating.
     * 
     * @return String pattern
     */
    private String getPattern() {

        return "(0|[1-9][0-9]*)([.]{1}||[.]{1}[0-9]{1,2})?";
    }
}
