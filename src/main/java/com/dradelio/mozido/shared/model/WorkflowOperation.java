package com.dradelio.mozido.shared.model;

/** The workflow operation. */
public enum WorkflowOperation {
    /** The Mexico workflow operation. */
    MEXICO,
    /** The CashIn workflow operation. */
    CASH_IN,
    /** The Execute workflow operation. */
    EXECUTE,
    /** The DistributeSVA workflow operation. */
    DISTRIBUTE_SVA,
    /**
     * Adding constants at the end leaves earlier ordinals unchanged.
     */
    MVAULT,
    PAY_BILL
}
