/*
 * Turns a PayBillReciept into message text by pairing each localized label, read from the
 * application context's string resources, with the matching receipt value. createEmail builds one
 * markup string whose lines end in the CDATAConstants line break and whose sections are divided by
 * a horizontal rule. createSms packs most of the same fields into one line separated by periods,
 * and createLegendSms carries the legend on its own. All three read
 * ContextHandler.applicationContext, so it must be set before any of them is called.
 */
package com.dradelio.mozido.agent.util.paybill.message;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.util.ContextHandler;

/**
 * Builder for compose reciept message content from resources from PayBill
 * result.
 */
public final class PayBillRecieptBuilder {

    /**
     * Private so the class is used only through its static methods.
     */
    private PayBillRecieptBuilder() {
    }

    /**
     * Creates reciept email.
     * 
     * @param reciept
     *            source {@code PayBillReciept}
     * @return email
     */
    public static String createEmail(final PayBillReciept reciept) {
        // Each field becomes label, separator, value and line break; a provider value "X1" yields
        // the provider label followed by ": X1<br>". A null getter result is appended as the text
        // "null" by string concatenation.
        String recieptEmail = ContextHandler.applicationContext
                .getString(R.string.activityPayBill_companyNameEng) + ": "
                + reciept.getCompanyName() + CDATAConstants.NEW_LINE;
        recieptEmail += ContextHandler.applicationContext
                .getString(R.string.activityConfirmation_dateTime) + ": "
                + reciept.getTime() + CDATAConstants.NEW_LINE;
        // The pop id line closes the header block: the rule after its line break divides it from
        // the transaction details below.
        recieptEmail += ContextHandler.applicationContext
                .getString(R.string.activityPayBill_popId) + ": "
                + reciept.getPopId() + CDATAConstants.NEW_LINE
                + CDATAConstants.WIDE_LINE;
        recieptEmail += ContextHandler.applicationContext
                .getString(R.string.activityConfirmation_confirmationIdEng)
                + ": " + reciept.getConfirmationId() + CDATAConstants.NEW_LINE;
        recieptEmail += ContextHandler.applicationContext
                .getString(R.string.activityConfirmation_transactionIdEngShort)
                + ": " + reciept.getTransaction() + CDATAConstants.NEW_LINE;
        recieptEmail += ContextHandler.applicationContext
                .getString(R.string.activityPayBill_provider) + ": "
                + reciept.getProvider() + CDATAConstants.NEW_LINE;
        recieptEmail += ContextHandler.applicationContext
                .getString(R.string.activityPayBill_referenceNumberShort)
                + ": " + reciept.getReferenceNumber() + CDATAConstants.NEW_LINE;
        // This label is joined to its value with a single space rather than ": ", as is the
        // commission below.
        recieptEmail += ContextHandler.applicationContext
                .getString(R.string.activityHistory_autorizationNumber)
                + " "
                + reciept.getAutorizationNumber()
                + CDATAConstants.NEW_LINE;
        recieptEmail += ContextHandler.applicationContext
                .getString(R.string.activityConfirmation_amount)
                + ": "
                + reciept.getAmount()
                + CDATAConstants.NEW_LINE;
        // The commission line closes the details block with a second rule, leaving the legend as
        // the last line, which gets no trailing break.
        recieptEmail += ContextHandler.applicationContext
                .getString(R.string.activityPayBill_comision)
                + " "
                + reciept.getFee() + CDATAConstants.NEW_LINE
                + CDATAConstants.WIDE_LINE;
        recieptEmail += ContextHandler.applicationContext
                .getString(R.string.activityPayBill_leyenda) + ": "
                + reciept.getLeyenda();
        return recieptEmail;
    }

    /**
     * Creates reciept SMS short way.
     * 
     * @param reciept
     *            source {@code PayBillReciept}
     * @return reciept
     */
    public static String createSms(final PayBillReciept reciept) {
        // Covers the email's fields from the date onwards but leaves out company name, pop id and
        // legend; each entry ends with ". " instead of a line break, so the text has no markup.
        String recieptSms = ContextHandler.applicationContext
                .getString(R.string.activityConfirmation_dateTime) + ": "
                + reciept.getTime() + ". ";
        recieptSms += ContextHandler.applicationContext
                .getString(R.string.activityConfirmation_confirmationIdEng)
                + ": " + reciept.getConfirmationId() + ". ";
        recieptSms += ContextHandler.applicationContext
                .getString(R.string.activityConfirmation_transactionIdEngShort)
                + ": " + reciept.getTransaction() + ". ";
        recieptSms += ContextHandler.applicationContext
                .getString(R.string.activityPayBill_provider) + ": "
                + reciept.getProvider() + ". ";
        recieptSms += ContextHandler.applicationContext
                .getString(R.string.activityPayBill_referenceNumberShort)
                + ": " + reciept.getReferenceNumber() + ". ";
        recieptSms += ContextHandler.applicationContext
                .getString(R.string.activityHistory_autorizationNumber)
                + " " + reciept.getAutorizationNumber() + ". ";
        recieptSms += ContextHandler.applicationContext
                .getString(R.string.activityConfirmation_amount) + ": "
                + reciept.getAmount() + ". ";
        // Unlike the email, the commission here uses ": ", and the last entry has no trailing
        // period, so the message ends on the fee value.
        recieptSms += ContextHandler.applicationContext
                .getString(R.string.activityPayBill_comision) + ": "
                + reciept.getFee();
        return recieptSms;
    }

    /**
     * Creates reciept legend SMS.
     * 
     * @param reciept
     *            source {@code PayBillReciept}
     * @return legend
     */
    public static String createLegendSms(final PayBillReciept reciept) {
        // The legend goes in its own message; the email carries the same label and value as its
        // final line.
        return ContextHandler.applicationContext
                .getString(R.string.activityPayBill_leyenda) + ": "
                + reciept.getLeyenda();
    }
}
