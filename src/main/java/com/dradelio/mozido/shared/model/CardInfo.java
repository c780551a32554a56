/*
 * Holds card data for XStream transfer as the CardInfoTO element: card holder, expiration date,
 * number, two track strings, verification info, and the encryption method and key type values.
 * Three aliases start lowercase, unlike the rest, and two of them differ from their field names,
 * so the XML element names cannot be inferred from the Java names. The XMLSequence list covers all
 * eight fields by their Java names, in an order that differs from the declaration order.
 */
package com.dradelio.mozido.shared.model;

import com.dradelio.mozido.shared.xstream.XMLSequence;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Names here are Java field names; alias strings such as verificationNumber or encryptionMethod do
 * not appear in this list.
 */
@XMLSequence(value = { "cardHolder", "expirationDate", "number", "track1", "track2", "verificationInfo", "encryptionMethodType", "encryptionKeyType" })
@XStreamAlias(value = "CardInfoTO")
public final class CardInfo extends LogObjectMozido implements Serializable {

	private static final long			serialVersionUID	= 8233472901827046868L;

	@XStreamAlias(value = "CardHolder")
	private CardHolder					cardHolder;
	@XStreamAlias(value = "encryptionKeyType")
	private EncryptionKeyType			encryptionKeyType;
	// The XML element is encryptionMethod, while the field and its accessors use
	// encryptionMethodType.
	@XStreamAlias(value = "encryptionMethod")
	private EncryptionMethodType		encryptionMethodType;
	@XStreamAlias(value = "ExpirationDate")
	private SimpleDate					expirationDate;
	@XStreamAlias(value = "Number")
	private String						number;
	@XStreamAlias(value = "Track1")
	private String						track1;
	@XStreamAlias(value = "Track2")
	private String						track2;
	// Aliased as verificationNumber although it holds a whole CardVerificationInfo object, which
	// itself has a Number and a VerificationType.
	@XStreamAlias(value = "verificationNumber")
	private CardVerificationInfo		verificationInfo;

	public CardHolder getCardHolder() {
		return cardHolder;
	}

	public void setCardHolder(CardHolder cardHolder) {
		this.cardHolder = cardHolder;
	}

	public SimpleDate getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(SimpleDate expirationDate) {
		this.expirationDate = expirationDate;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getTrack1() {
		return track1;
	}

	public void setTrack1(String track1) {
		this.track1 = track1;
	}

	public String getTrack2() {
		return track2;
	}

	public void setTrack2(String track2) {
		this.track2 = track2;
	}

	public CardVerificationInfo getVerificationInfo() {
		return verificationInfo;
	}

	public void setVerificationInfo(CardVerificationInfo verificationInfo) {
		this.verificationInfo = verificationInfo;
	}

	public EncryptionMethodType getEncryptionMethodType() {
		return encryptionMethodType;
	}

	public void setEncryptionMethodType(EncryptionMethodType encryptionMethodType) {
		this.encryptionMethodType = encryptionMethodType;
	}

	public EncryptionKeyType getEncryptionKeyType() {
		return encryptionKeyType;
	}

	public void setEncryptionKeyType(EncryptionKeyType encryptionKeyType) {
		this.encryptionKeyType = encryptionKeyType;
	}
}
