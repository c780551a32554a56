/*
 * Holds one build profile's configuration values, such as server, operator, locale defaults,
 * session timeout, phone number rules, error-reporting endpoints and the anti-phishing image URL,
 * as plain getter and setter pairs. BuildProfilesHelper copies these values into AppSettings and
 * calls equals to decide whether a profile is already the current one, so equals decides when a
 * switch happens. equals compares object fields through the null-safe compareTwoObjectValues and
 * primitive fields with ==.
 */
package com.dradelio.mozido.shared.buildprofiles;

public class BuildProfile {
	
	private String guid;
	/**
	 * Not part of equals, so two profiles that differ only in name compare equal;
	 * BuildProfilesHelper copies it into AppSettings as the current profile name.
	 */
	private String buildProfileName;
	/**
	 * Also left out of equals, like buildProfileName and errorsProgramId.
	 */
	private boolean debug;
	private String phoneNumberPrefix;
	private String server;
	private String operatorId;
	private boolean mexicoAssembly;
	private String defaultCountry;
	private String defaultCurrency;
	private String defaultLanguage;
	private int sessionTimeout;
	/**
	 * Left out of equals; of the three error settings, only the channel id and descriptor URL are
	 * compared.
	 */
	private String errorsProgramId;
	private String errorsChannelId;
	private String errorsDescriptorUrl;
	private int phoneNumberLength;
	private boolean chooseProfileOption;
	
	private boolean enableSendingMailForTranslate;
	private String translationTeamEmail;
	
	private String antiPhishingImagesUrl;
	
	private String channelId;
	
	
	public String getBuildProfileName() {
		return buildProfileName;
	}
	public void setBuildProfileName(String buildProfileName) {
		this.buildProfileName = buildProfileName;
	}
	public boolean isDebug() {
		return debug;
	}
	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public String getPhoneNumberPrefix() {
		return phoneNumberPrefix;
	}
	public void setPhoneNumberPrefix(String phoneNumberPrefix) {
		this.phoneNumberPrefix = phoneNumberPrefix;
	}
	public String getServer() {
		return server;
	}
	public void setServer(String server) {
		this.server = server;
	}
	public String getOperatorId() {
		return operatorId;
	}
	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}
	public boolean isMexicoAssembly() {
		return mexicoAssembly;
	}
	public void setMexicoAssembly(boolean mexicoAssembly) {
		this.mexicoAssembly = mexicoAssembly;
	}
	public String getDefaultCountry() {
		return defaultCountry;
	}
	public void setDefaultCountry(String defaultCountry) {
		this.defaultCountry = defaultCountry;
	}
	public String getDefaultCurrency() {
		return defaultCurrency;
	}
	public void setDefaultCurrency(String defaultCurrency) {
		this.defaultCurrency = defaultCurrency;
	}
	public String getDefaultLanguage() {
		return defaultLanguage;
	}
	public void setDefaultLanguage(String defaultLanguage) {
		this.defaultLanguage = defaultLanguage;
	}
	public int getSessionTimeout() {
		return sessionTimeout;
	}
	public void setSessionTimeout(int sessionTimeout) {
		this.sessionTimeout = sessionTimeout;
	}
	public String getErrorsProgramId() {
		return errorsProgramId;
	}
	public void setErrorsProgramId(String errorsProgramId) {
		this.errorsProgramId = errorsProgramId;
	}
	public String getErrorsChannelId() {
		return errorsChannelId;
	}
	public void setErrorsChannelId(String errorsChannelId) {
		this.errorsChannelId = errorsChannelId;
	}
	public String getErrorsDescriptorUrl() {
		return errorsDescriptorUrl;
	}
	public void setErrorsDescriptorUrl(String errorsDescriptorUrl) {
		this.errorsDescriptorUrl = errorsDescriptorUrl;
	}
	public int getPhoneNumberLength() {
		return phoneNumberLength;
	}
	public void setPhoneNumberLength(int phoneNumberLength) {
		this.phoneNumberLength = phoneNumberLength;
	}
	
	public boolean isChooseProfileOption() {
		return chooseProfileOption;
	}
	public void setChooseProfileOption(boolean chooseProfileOption) {
		this.chooseProfileOption = chooseProfileOption;
	}
	
	
	public boolean isEnableSendingMailForTranslate() {
		return enableSendingMailForTranslate;
	}
	public void setEnableSendingMailForTranslate(
			boolean enableSendingMailForTranslate) {
		this.enableSendingMailForTranslate = enableSendingMailForTranslate;
	}
	
	
	public String getTranslationTeamEmail() {
		return translationTeamEmail;
	}
	public void setTranslationTeamEmail(String translationTeamEmail) {
		this.translationTeamEmail = translationTeamEmail;
	}
	
	
	public String getAntiPhishingImagesUrl() {
		return antiPhishingImagesUrl;
	}
	public void setAntiPhishingImagesUrl(String antiPhishingImagesUrl) {
		this.antiPhishingImagesUrl = antiPhishingImagesUrl;
	}
	
	
	public String getChannelId() {
		return channelId;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	
	
	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	
	
	/**
	 * Returns false for null or for any object that is not a BuildProfile; instanceof also admits
	 * subclasses. Otherwise every compared field must match. Because buildProfileName, debug and
	 * errorsProgramId are not compared, BuildProfilesHelper.isBuildProfileCurrent treats a profile
	 * that differs only in those as current and does not apply it.
	 */
	@Override
	public boolean equals(Object other) {
		boolean result = false;
		if (other != null)
			if (other instanceof BuildProfile) {
				BuildProfile that = (BuildProfile)other;
				// The && chain is evaluated left to right and stops at the first mismatch; strings
				// are compared by content and int or boolean fields by ==.
				result = compareTwoObjectValues(this.getPhoneNumberPrefix(), that.getPhoneNumberPrefix()) &&
						this.getPhoneNumberLength() == that.getPhoneNumberLength() &&
						compareTwoObjectValues(this.getDefaultCountry(), that.getDefaultCountry()) &&
						compareTwoObjectValues(this.getDefaultLanguage(), that.getDefaultLanguage()) &&
						compareTwoObjectValues(this.getDefaultCurrency(), that.getDefaultCurrency()) && 
						compareTwoObjectValues(this.getErrorsChannelId(), that.getErrorsChannelId()) &&
						compareTwoObjectValues(this.getErrorsDescriptorUrl(), that.getErrorsDescriptorUrl()) &&
						compareTwoObjectValues(this.getOperatorId(), that.getOperatorId()) &&
						compareTwoObjectValues(this.getServer(), that.getServer()) &&
						this.getSessionTimeout() == that.getSessionTimeout() && 
						this.isChooseProfileOption() == that.isChooseProfileOption() && 
						this.isMexicoAssembly() == that.isMexicoAssembly() && 
						this.isEnableSendingMailForTranslate() == that.isEnableSendingMailForTranslate() && 
						compareTwoObjectValues(this.getTranslationTeamEmail(), that.getTranslationTeamEmail()) && 
						compareTwoObjectValues(this.getAntiPhishingImagesUrl(), that.getAntiPhishingImagesUrl()) && 
						compareTwoObjectValues(this.getChannelId(), that.getChannelId()) && 
						compareTwoObjectValues(this.getGuid(), that.getGuid());
			}
		
		return result;
	}
	
	
	/**
	 * Null-safe equality: two nulls match, a null never matches a non-null in either order, and
	 * otherwise value1.equals(value2) decides. For example, (null, null) gives true, while ("a",
	 * null) and (null, "a") give false.
	 */
	private boolean compareTwoObjectValues(Object value1, Object value2) {
		return ((value1 == null && value2 == null) || (value1 != null && value1.equals(value2)));
	}
	
}
