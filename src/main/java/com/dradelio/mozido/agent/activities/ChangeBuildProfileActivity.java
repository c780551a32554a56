/*
 * Builds the list of selectable build profiles from string-array resources whose ids come from
 * getAvailableBuildProfilesResId, mapping each fixed array position to one BuildProfile setting.
 * The list is cached in the inherited buildProfiles field and rebuilt only when it is null or
 * empty.
 */
package com.dradelio.mozido.agent.activities;

import com.dradelio.mozido.shared.buildprofiles.BuildProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChangeBuildProfileActivity extends com.dradelio.mozido.shared.buildprofiles.ChangeBuildProfileActivity {

	@Override
	protected List<BuildProfile> getAvailableBuildProfiles() {
		
		// Rebuilds on every call while the list is empty, for example when no resource ids are
		// configured.
		if (buildProfiles == null || buildProfiles.size() == 0) {
			int[] availableBuildProfilesResId = getAvailableBuildProfilesResId();
			buildProfiles = new ArrayList<BuildProfile>();
			
			for (int item : availableBuildProfilesResId) {
				BuildProfile buildProfile = new BuildProfile();
		        // Each array uses fixed positions 0 to 18. A shorter
		        // array throws IndexOutOfBoundsException. Non-numeric values at positions 6 or 9
		        // throw NumberFormatException.
		        List<String> elements = Arrays.asList(getResources().getStringArray(item));
		        // The profile name comes from the resource entry name, not from the array
		        // contents.
		        buildProfile.setBuildProfileName(getResources().getResourceEntryName(item));
		        // Flags are true only for a case-insensitive "true": "TRUE" gives true, while
		        // "yes" or "1" give false.
		        buildProfile.setDebug("true".equalsIgnoreCase(elements.get(0)));
		        buildProfile.setServer(elements.get(1));
		        buildProfile.setOperatorId(elements.get(2));
		        buildProfile.setDefaultCurrency(elements.get(3));
		        buildProfile.setDefaultLanguage(elements.get(4));
		        buildProfile.setDefaultCountry(elements.get(5));
		        buildProfile.setPhoneNumberLength(Integer.parseInt(elements.get(6)));
		        buildProfile.setPhoneNumberPrefix(elements.get(7));
		        buildProfile.setMexicoAssembly("true".equalsIgnoreCase(elements.get(8)));
		        buildProfile.setSessionTimeout(Integer.parseInt(elements.get(9)));
		        buildProfile.setErrorsProgramId(elements.get(10));
		        buildProfile.setErrorsChannelId(elements.get(11));
		        buildProfile.setErrorsDescriptorUrl(elements.get(12));
		        buildProfile.setChooseProfileOption("true".equalsIgnoreCase(elements.get(13)));;
		        buildProfile.setEnableSendingMailForTranslate("true".equalsIgnoreCase(elements.get(14)));;
		        buildProfile.setTranslationTeamEmail(elements.get(15));
		        buildProfile.setChannelId(elements.get(16));
		        buildProfile.setGuid(elements.get(17));
		        buildProfile.setAntiPhishingImagesUrl(elements.get(18));
		        buildProfiles.add(buildProfile);
			}
		}
		
		return buildProfiles;
	}

	
}
