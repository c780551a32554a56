/*
 * Plain mutable holder of eleven string fields for one bill payment receipt. Each setter stores
 * its argument as given, with no formatting, trimming or null check. Every getter therefore
 * returns null until its setter has run, and the text is exactly as the caller formatted it.
 * Nothing is derived from one field to another, and nothing is synchronized, so an instance should
 * be filled completely before it is passed on.
 */
package com.dradelio.mozido.agent.util.paybill.message;

/**
 * Values of a bill payment receipt, as text ready to be put into the e-mail or SMS built by
 * {@code PayBillRecieptBuilder}.
 */
public final class PayBillReciept {

    /**
     * All fields start null and accept null again from their setters.
     */
    private String companyName;
    private String time;
    private String provider;
    private String referenceNumber;
    private String confirmationId;
    private String transaction;
    private String autorizationNumber;
    private String amount;
    private String fee;
    private String popId;
    private String leyenda;

    /**
     * @return Company (agent) that took the payment.
     */
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(final String companyName) {
        this.companyName = companyName;
    }

    /**
     * @return Date and time of the payment, already formatted.
     */
    public String getTime() {
        return time;
    }

    public void setTime(final String time) {
        this.time = time;
    }

    /**
     * @return Biller name.
     */
    public String getProvider() {
        return provider;
    }

    public void setProvider(final String provider) {
        this.provider = provider;
    }

    /**
     * @return Account number at the biller.
     */
    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(final String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    /**
     * Returned unchanged; no format is applied or checked.
     */
    public String getConfirmationId() {
        return confirmationId;
    }

    public void setConfirmationId(final String confirmationId) {
        this.confirmationId = confirmationId;
    }

    /**
     * Returned as text, exactly as it was set.
     */
    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(final String transaction) {
        this.transaction = transaction;
    }

    /**
     * Returned as set; no value is derived from the other fields.
     */
    public String getAutorizationNumber() {
        return autorizationNumber;
    }

    public void setAutorizationNumber(final String autorizationNumber) {
        this.autorizationNumber = autorizationNumber;
    }

    /**
     * @return Amount, formatted without the currency sign.
     */
    public String getAmount() {
        return amount;
    }

    /**
     * Stored as text, so no arithmetic happens here; any total with the fee has to be worked out
     * before formatting.
     */
    public void setAmount(final String amount) {
        this.amount = amount;
    }

    /**
     * @return Fee, formatted without the currency sign.
     */
    public String getFee() {
        return fee;
    }

    /**
     * Held apart from amount; no sum of the two is kept.
     */
    public void setFee(final String fee) {
        this.fee = fee;
    }

    /**
     * @return Point of payment: the agent's first and last name.
     */
    public String getPopId() {
        return popId;
    }

    /**
     * Stored as one string, so the caller joins the names before setting it.
     */
    public void setPopId(final String popId) {
        this.popId = popId;
    }

    /**
     * @return Legend returned by the biller.
     */
    public String getLeyenda() {
        return leyenda;
    }

    /**
     * Stored verbatim, including any line breaks it carries.
     */
    public void setLeyenda(final String leyenda) {
        this.leyenda = leyenda;
    }
}
