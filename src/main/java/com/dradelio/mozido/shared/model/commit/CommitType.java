/*
 * Lists the kinds of commit that each Commit implementation reports.
 */
package com.dradelio.mozido.shared.model.commit;

public enum CommitType {
    MoveMoney, Deposit, Withdraw, BuyAirtime, SendMoney, PayBill, GiveMoney, SellGoods, PurchaseCommit, RegisterSubscriberCommit
}
