package com.dradelio.mozido.shared.model;

/**
 * The Enum WithdrawMethodId.
 */
public enum WithdrawMethodId {

    /** The cash. */
    CASH,

    /** The money transfer code. */
    MONEY_TRANSFER_CODE,

    /** The bank. */
    BANK
}
