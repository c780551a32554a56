/*
 * Applies a BuildProfile to the app-wide AppSettings by copying each profile value into its
 * matching setting. The copy is skipped when the profile already equals the stored current
 * profile.
 */
package com.dradelio.mozido.shared.buildprofiles;

import com.dradelio.mozido.shared.core.application.AppSettings;

public final class BuildProfilesHelper {
	
	private BuildProfilesHelper() {}
	
	
	public static void switchToBuildProfile(BuildProfile profile) {
		// The check is BuildProfile.equals against AppSettings.getCurrentBuildProfile(). A null
		// profile fails it and then throws NullPointerException on the first getter below.
		if (!isBuildProfileCurrent(profile)) {
			AppSettings.setDebug(profile.isDebug());
			AppSettings.setServer(profile.getServer());
			AppSettings.setOperatorId(profile.getOperatorId());
			AppSettings.setSessionTimeout(profile.getSessionTimeout());
			AppSettings.setPhoneNumberLength(profile.getPhoneNumberLength());
			
			AppSettings.setDefaultCurrency(profile.getDefaultCurrency());
			AppSettings.setDefaultCountry(profile.getDefaultCountry());
			AppSettings.setDefaultLanguage(profile.getDefaultLanguage());
			
			AppSettings.setMexicoAssembly(profile.isMexicoAssembly());
			AppSettings.setPhoneNumberPrefix(profile.getPhoneNumberPrefix());
			
			// Records both the profile object and its name as current; isBuildProfileCurrent reads
			// the current profile back through AppSettings.getCurrentBuildProfile().
			AppSettings.setCurrentBuildProfile(profile);
			AppSettings.setCurrentProfile(profile.getBuildProfileName());
			
			AppSettings.setChooseProfileOption(profile.isChooseProfileOption());
			
			AppSettings.setErrorDescriptorUrl(profile.getErrorsDescriptorUrl());
			AppSettings.setErrorChannelId(profile.getErrorsChannelId());
			AppSettings.setErrorProgramId(profile.getErrorsProgramId());
			
			AppSettings.setEnableSendingMailForTranslate(profile.isEnableSendingMailForTranslate());
			AppSettings.setTranslationTeamEmail(profile.getTranslationTeamEmail());
			
			AppSettings.setAntiPhishingImagesUrl(profile.getAntiPhishingImagesUrl());
			
			AppSettings.setChannelId(profile.getChannelId());
			
			AppSettings.setGuid(profile.getGuid());

		}
	}
	
	public static boolean isBuildProfileCurrent(BuildProfile profile) {
		// A null profile is never current.
		return profile != null && profile.equals(AppSettings.getCurrentBuildProfile());
	}
	
}
