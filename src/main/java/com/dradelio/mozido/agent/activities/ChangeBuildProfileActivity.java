package com.dradelio.mozido.agent.activities;

import com.dradelio.mozido.shared.buildprofiles.BuildProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the build profile list from string-array resources.
 */
public class ChangeBuildProfileActivity extends com.dradelio.mozido.shared.buildprofiles.ChangeBuildProfileActivity {

	@Override
	protected List<BuildProfile> getAvailableBuildProfiles() {
		
		// The list is built once and cached. It is rebuilt only when null or empty.
		if (buildProfiles == null || buildProfiles.size() == 0) {
			int[] availableBuildProfilesResId = getAvailableBuildProfilesResId();
			buildProfiles = new ArrayList<BuildProfile>();
			
			for (int item : availableBuildProfilesResId) {
				BuildProfile bvObj = new BuildProfile();
		        // Each array uses fixed positions 0 to 18. A shorter
		        // array throws IndexOutOfBoundsException. Non-numeric values at positions 6 or 9
		        // throw NumberFormatException.
		        List<String> elements = Arrays.asList(getResources().getStringArray(item));
		        bvObj.setBuildProfileName(getResources().getResourceEntryName(item));
		        // Only "true" in any case counts as true. Any other value is false.
		        bvObj.setDebug("true".equalsIgnoreCase(elements.get(0)));
		        bvObj.setServer(elements.get(1));
		        bvObj.setOperatorId(elements.get(2));
		        bvObj.setDefaultCurrency(elements.get(3));
		        bvObj.setDefaultLanguage(elements.get(4));
		        bvObj.setDefaultCountry(elements.get(5));
		        bvObj.setPhoneNumberLength(Integer.parseInt(elements.get(6)));
		        bvObj.setPhoneNumberPrefix(elements.get(7));
		        bvObj.setMexicoAssembly("true".equalsIgnoreCase(elements.get(8)));
		        bvObj.setSessionTimeout(Integer.parseInt(elements.get(9)));
		        bvObj.setErrorsProgramId(elements.get(10));
		        bvObj.setErrorsChannelId(elements.get(11));
		        bvObj.setErrorsDescriptorUrl(elements.get(12));
		        bvObj.setChooseProfileOption("true".equalsIgnoreCase(elements.get(13)));;
		        bvObj.setEnableSendingMailForTranslate("true".equalsIgnoreCase(elements.get(14)));;
		        bvObj.setTranslationTeamEmail(elements.get(15));
		        bvObj.setChannelId(elements.get(16));
		        bvObj.setGuid(elements.get(17));
		        bvObj.setAntiPhishingImagesUrl(elements.get(18));
		        buildProfiles.add(bvObj);
			}
		}
		
		return buildProfiles;
	}

	
}
