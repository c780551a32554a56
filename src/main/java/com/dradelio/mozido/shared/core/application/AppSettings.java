/*
 * Process-wide application configuration held in static fields behind static getters and setters;
 * the single INSTANCE constant has no state of its own. The values cover server addresses, API and
 * agent credentials, session timeout, error reporting, locale defaults, phone number format,
 * profiles, build profile and access rules. Nothing is loaded here: each value keeps its Java
 * default (null, 0 or false) until its setter runs. Reads and writes are unsynchronized, so a
 * write made on one thread has no guaranteed visibility on another without outside
 * synchronization.
 */
package com.dradelio.mozido.shared.core.application;

import com.dradelio.mozido.shared.buildprofiles.BuildProfile;
import com.dradelio.mozido.shared.core.errorhandling.ErrorHandler;
import com.dradelio.mozido.shared.core.responsibilities.AccessRules;

/**
 * Application settings.
 *
 */
public enum AppSettings {
    INSTANCE;

    public static void setDebug(boolean debug) {
        AppSettings.debug = debug;
    }

    public static boolean debug() {
        return debug;
    }

    /**
     * false until setDebug runs.
     */
    private static boolean debug;

    public static String getDefaultCurrency() {
        return defaultCurrency;
    }

    public static void setDefaultCurrency(String defaultCurrency) {
        AppSettings.defaultCurrency = defaultCurrency;
    }

    private static String defaultCurrency;

    /**
     * The API credentials are kept for the life of the process and returned to any caller of the
     * getters.
     */
    private static String apiPassword;

    public static String getApiPassword() {
        return apiPassword;
    }

    public static void setApiPassword(String apiPassword) {
        AppSettings.apiPassword = apiPassword;
    }

    public static String getApiUsername() {
        return apiUsername;
    }

    public static void setApiUsername(String apiUsername) {
        AppSettings.apiUsername = apiUsername;
    }

    private static String apiUsername;

    /**
     * This getter and setRewardsServer both use the rewardsServer field declared further down.
     */
    public static String getRewardServer() {
        return rewardsServer;
    }

    public static void setRewardsServer(String rewardsServer) {
        AppSettings.rewardsServer = rewardsServer;
    }

    public static String getServer() {
        return server;
    }

    public static void setServer(String server) {
        AppSettings.server = server;
    }

    private static String server;

    public static String getOperatorId() {
        return operatorId;
    }

    public static void setOperatorId(String operatorId) {
        AppSettings.operatorId = operatorId;
    }


    public static String getAgentPassword() {
        return agentPassword;
    }

    public static void setAgentPassword(String agentPassword) {
        AppSettings.agentPassword = agentPassword;
    }

    public static String getAgentPin() {
        return agentPin;
    }

    public static void setAgentPin(String agentPin) {
        AppSettings.agentPin = agentPin;
    }


    public static String getAgentPrimaryId() {
        return agentPrimaryId;
    }

    public static void setAgentPrimaryId(String agentPrimaryId) {
        AppSettings.agentPrimaryId = agentPrimaryId;
    }

    public static String getAgentSecondaryId() {
        return agentSecondaryId;
    }

    public static void setAgentSecondaryId(String agentSecondaryId) {
        AppSettings.agentSecondaryId = agentSecondaryId;
    }

    /**
     * Returns 0 until setSessionTimeout runs.
     */
    public static int getSessionTimeout() {
        return sessionTimeout;
    }

    public static void setSessionTimeout(int sessionTimeout) {
        AppSettings.sessionTimeout = sessionTimeout;
    }

    public static String getErrorDescriptorUrl() {
        return errorDescriptorUrl;
    }

    public static void setErrorDescriptorUrl(String errorDescriptorUrl) {
        AppSettings.errorDescriptorUrl = errorDescriptorUrl;
    }

    public static String getErrorChannelId() {
        return errorChannelId;
    }

    public static void setErrorChannelId(String errorChannelId) {
        AppSettings.errorChannelId = errorChannelId;
    }

    public static String getErrorProgramId() {
        return errorProgramId;
    }

    public static void setErrorProgramId(String errorProgramId) {
        AppSettings.errorProgramId = errorProgramId;
    }

    /**
     * Returns null until an ErrorHandler is set, so callers must allow for a null handler before
     * setup.
     */
    public static ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public static void setErrorHandler(ErrorHandler errorHandler) {
        AppSettings.errorHandler = errorHandler;
    }

    public static String getDefaultLanguage() {
        return defaultLanguage;
    }

    public static void setDefaultLanguage(String defaultLanguage) {
        AppSettings.defaultLanguage = defaultLanguage;
    }

    /**
     * Returns 0 until setPhoneNumberLength runs.
     */
    public static int getPhoneNumberLength() {
        return phoneNumberLength;
    }

    public static void setPhoneNumberLength(int phoneNumberLength) {
        AppSettings.phoneNumberLength = phoneNumberLength;
    }

    /**
     * false unless setMexicoAssembly(true) has run.
     */
    public static boolean isMexicoAssembly() {
        return mexicoAssembly;
    }

    public static void setMexicoAssembly(boolean mexicoAssembly) {
        AppSettings.mexicoAssembly = mexicoAssembly;
    }

    public static String getDefaultCountry() {
        return defaultCountry;
    }

    public static void setDefaultCountry(String defaultCountry) {
        AppSettings.defaultCountry = defaultCountry;
    }

    public static String getPhoneNumberPrefix() {
        return phoneNumberPrefix;
    }

    public static void setPhoneNumberPrefix(String phoneNumberPrefix) {
        AppSettings.phoneNumberPrefix = phoneNumberPrefix;
    }

    private static String operatorId;
    private static String agentPassword;
    private static String agentPin;
    private static String agentPrimaryId;
    private static String agentSecondaryId;
    private static String rewardsServer; // url
    private static int sessionTimeout;
    private static String errorDescriptorUrl;
    private static String errorChannelId;
    private static String errorProgramId;
    private static ErrorHandler errorHandler;
    private static String defaultLanguage;
    private static int phoneNumberLength;
    private static boolean mexicoAssembly;
    private static String defaultCountry;
    private static String phoneNumberPrefix;
    /**
     * The three error strings below are null until set, and chooseProfileOption defaults to false.
     */
    private static String invalidSessionError;
    private static String simultaneousAccessError;
    private static String accountBlockedError;
    private static boolean chooseProfileOption;

    public static String getInvalidSessionError() {
        return invalidSessionError;
    }

    public static void setInvalidSessionError(String invalidSessionError) {
        AppSettings.invalidSessionError = invalidSessionError;
    }

    public static String getSimultaneousAccessError() {
        return simultaneousAccessError;
    }

    public static void setSimultaneousAccessError(String simultaneousAccessError) {
        AppSettings.simultaneousAccessError = simultaneousAccessError;
    }

    public static String getAccountBlockedError() {
        return accountBlockedError;
    }

    public static void setAccountBlockedError(String accountBlockedError) {
        AppSettings.accountBlockedError = accountBlockedError;
    }

    private static AccessRules accessRules;

    public static AccessRules getAccessRules() {
        // Created lazily with the no-argument AccessRules constructor, so a default rule set
        // exists even if setAccessRules never ran. Passing null to setAccessRules makes the next
        // call here build a fresh default.
        if (accessRules == null) {
            accessRules = new AccessRules();
        }
        return accessRules;
    }

    public static void setAccessRules(AccessRules accessRules) {
        // Replaces the shared rules for every later caller of getAccessRules.
        AppSettings.accessRules = accessRules;
    }


    /**
     * currentProfile is a plain string, separate from currentBuildProfile, which holds a
     * BuildProfile object; each has its own setter.
     */
    private static String currentProfile;

    public static String getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(String currentProfile) {
        AppSettings.currentProfile = currentProfile;
    }

    public static boolean isChooseProfileOption() {
        return chooseProfileOption;
    }

    public static void setChooseProfileOption(boolean chooseProfileOption) {
        AppSettings.chooseProfileOption = chooseProfileOption;
    }

    private static BuildProfile currentBuildProfile;

    public static BuildProfile getCurrentBuildProfile() {
        // null until setCurrentBuildProfile runs.
        return currentBuildProfile;
    }

    public static void setCurrentBuildProfile(BuildProfile currentBuildProfile) {
        AppSettings.currentBuildProfile = currentBuildProfile;
    }

    private static String translationTeamEmail;

    public static String getTranslationTeamEmail() {
        return translationTeamEmail;
    }

    public static void setTranslationTeamEmail(String translationTeamEmail) {
        AppSettings.translationTeamEmail = translationTeamEmail;
    }

    /**
     * false by default, until its setter runs.
     */
    private static boolean enableSendingMailForTranslate;

    public static boolean isEnableSendingMailForTranslate() {
        return enableSendingMailForTranslate;
    }

    public static void setEnableSendingMailForTranslate(boolean enableSendingMailForTranslate) {
        AppSettings.enableSendingMailForTranslate = enableSendingMailForTranslate;
    }

    private static String antiPhishingImagesUrl;
    public static String getAntiPhishingImagesUrl() {
        return antiPhishingImagesUrl;
    }

    public static void setAntiPhishingImagesUrl(String antiPhishingImagesUrl) {
        AppSettings.antiPhishingImagesUrl = antiPhishingImagesUrl;
    }

    private static String channelId;

    public static String getChannelId() {
        return channelId;
    }

    public static void setChannelId(String channelId) {
        AppSettings.channelId = channelId;
    }

    /**
     * guid is stored here, not generated; getGuid returns null until setGuid runs.
     */
    private static String guid;

    public static String getGuid() {
        return guid;
    }

    public static void setGuid(String guid) {
        AppSettings.guid = guid;
    }
}
