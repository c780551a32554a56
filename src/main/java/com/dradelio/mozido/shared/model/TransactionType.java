/*
 * Classifies a transaction as Positive if its name contains deposit in any case, as in Cash
 * Deposit, and as Negative otherwise.
 */
package com.dradelio.mozido.shared.model;

public enum TransactionType {
	Negative,
	Positive;
	
	public static TransactionType forTransaction(final FormattedTransaction transaction) {
		return transaction.getTransactionName().toLowerCase().contains("deposit") ? TransactionType.Positive : TransactionType.Negative;
	}

}
