/*
 * Matches a card number string against one regular expression per card network and returns the
 * first network that fits, or UNKNOWN when none does.
 */
package com.dradelio.mozido.shared.util;

import com.dradelio.mozido.shared.model.CardType;

public final class CardTypeUtil {

    private CardTypeUtil() {

        // Empty constructor to prevent instances.
    }

    public static CardType getCardType(String cardNumber) {

        // Everything from the first '#' onward is dropped before matching, so
        // "4111111111111111#01" is checked as the 16-character "4111111111111111" and gives VISA.
        if (cardNumber.indexOf("#") != -1) {
            cardNumber = cardNumber.substring(0, cardNumber.indexOf("#"));
        }
        if ((cardNumber != null) && (cardNumber.length() > 0)) {
            // After the network prefix, ASCII letters are accepted wherever a digit would be; Visa
            // allows 13 or 16 characters in total.
            if (cardNumber.matches("^4[0-9a-zA-Z]{12}(?:[0-9a-zA-Z]{3})?$")) {
                return CardType.VISA;
            }
            if (cardNumber.matches("^5[1-5][0-9a-zA-Z]{14}$")) {
                return CardType.MASTER_CARD;
            }
            if (cardNumber.matches("^3[47][0-9a-zA-Z]{13}$")) {
                return CardType.AMERICAN_EXPRESS;
            }
            if (cardNumber.matches("^3(?:0[0-5]|[68][0-9a-zA-Z])[0-9a-zA-Z]{11}$")) {
                return CardType.DINERS_CLUB;
            }
            if (cardNumber.matches("^6(?:011|5[0-9a-zA-Z]{2})[0-9a-zA-Z]{12}$")) {
                return CardType.DISCOVER;
            }
            if (cardNumber.matches("^(?:2131|1800|35[0-9a-zA-Z]{3})[0-9a-zA-Z]{11}$")) {
                return CardType.JCB;
            }
        }

        return CardType.UNKNOWN;
    }
}
