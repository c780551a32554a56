/*
 * Process-wide holder of resource ids, fonts, lookup maps and activity classes, kept in public
 * static fields so any class can read them without a context. Every field stays 0 or null until
 * something assigns it. NavigationActivity and WizardActivity read pageContainerId, wizardBarId
 * and wizardCancelText from here. localizeFeature resolves feature-prefixed string resources by
 * name at run time and falls back to the text it was given.
 */
package com.dradelio.mozido.shared.core.application;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.Log;

import com.dradelio.mozido.shared.model.Question;
import com.dradelio.mozido.shared.presenters.items.SettingsContextMenuItemPresenter;

import java.util.List;
import java.util.Map;

/**
 * Store/load application resources like views, strings, fonts etc.
 */
public enum AppResources {
	INSTANCE;

	// fonts
	public static void initFonts(Context context) {
		// Must run before any of the five font fields is read, since they are null until then.
		robotoBoldFont = Typeface.createFromAsset( context.getAssets(), "fonts/Roboto-Bold.ttf" );
		robotoRegularFont = Typeface.createFromAsset( context.getAssets(), "fonts/Roboto-Regular.ttf" );
		robotoItalicFont = Typeface.createFromAsset( context.getAssets(), "fonts/Roboto-Italic.ttf" );
        robotoBoldItalicFont = Typeface.createFromAsset( context.getAssets(), "fonts/Roboto-BoldItalic.ttf" );
        arialBoldFont = Typeface.createFromAsset( context.getAssets(), "fonts/Arial-Bold.ttf" );
	}

    public static int textSessionExpired;
    public static int profileSelectorTitle;

    public static Map<String, String> trxNamesLocalization;

	/**
	 * Localize prefetched text for features/pages.
	 * For example: input_amount is looked up as bill_pay_input_amount when featureId is bill_pay.
	 * @param textToLocalize
	 * @param featureId - prefix among all other localizations 
	 * @return localized string based on textToLocalize and featureId prefix like this
	 * {featureId}_{textToLocalize}
	 */
	public static String localizeFeature(Context context, String textToLocalize, String featureId){
		// A null text or feature id skips the lookup and returns the text unchanged, which may be
		// null.
		if(textToLocalize == null || featureId == null)
			return textToLocalize;
		
		String resourceIdString = convertToResourceString(textToLocalize, featureId);
		// The log tag is the class's toString, so it carries the "class " prefix and the full
		// package name.
		Log.d(AppResources.class.toString(), "Try to find localization for string id '" + resourceIdString + "'");
		// getIdentifier searches the string resources of the app's own package and returns 0 when
		// no resource has that name.
		int resourceId = context.getResources().getIdentifier(resourceIdString, "string", context.getApplicationInfo().packageName);
		
		// Each path that fails returns the original text, so a missing translation shows the text
		// that was passed in.
		if(resourceId != 0){
			try{
				return context.getString(resourceId);
			}
			catch(Resources.NotFoundException e){
				Log.d(AppResources.class.toString(), "Nothing found, use '" + textToLocalize + "'");
				return textToLocalize;
			}
		} 
		else 
			return textToLocalize;
	}
	
	private static String convertToResourceString(String textToLocalize, String featureId){
		// Only the text is normalised: it is lower-cased and each space becomes an underscore, so
		// "Input Amount" with "bill_pay" gives "bill_pay_input_amount". The feature id is used as
		// given, so its case must match the resource name.
		return featureId + "_" + textToLocalize.toLowerCase().replace(' ', '_');
	}
	
	/**
	 * The lookup maps are null until assigned, so they must be set before any lookup.
	 */
	public static Map<String, String> countryNameToCode;	
	public static Map<String, String> stateNameToCode;	
	
	public static String textSVA;
	public static String deviceId;	
	public static int textProgress;
	
	public static int dlgAlertBtnOK;
	public static int languageSelectorTitle;
	public static int moneyContainerSelectorTitle;
	public static int stateSelectorTitle;
	public static int countrySelectorTitle;
    public static int airtimeOperatorSelectorTitle;
    public static int issuingCountrySelectorTitle;
    public static int cardTypeSelectorTitle;
    public static int transferMethodSelectorTitle;
	
	public static int dateTimeInputDialogLayoutId;
	public static int numberInputDialogLayoutId;
	public static int stringInputDialogLayoutId;
	public static int phoneNumberInputDialogLayoutId;
	public static int dateInputDialogLayoutId;

	public static int recipientDialogLayoutId;
	public static int recipientDialogTxtFirstName;
	public static int recipientDialogTxtLastName;
	public static int recipientDialogTxtMobilePhone;
	public static int recipientDialogBtnOk;

	public static int createCredentialLayoutId;
	public static int createCredentialLblField1;
	public static int createCredentialLblField2;
	public static int createCredentialLblField3;
	public static int createCredentialLblField4;
	public static int createCredentialLblField5;
	public static int createCredentialTxtField1;
	public static int createCredentialTxtField2;
	public static int createCredentialTxtField3;
	public static int createCredentialTxtField4;
	public static int createCredentialTxtField5;
	public static int createCredentialBtnOk;
	public static int createCredentialQuestionSelector1;
	public static int createCredentialQuestionSelector2;
	public static int createCredentialQuestionSelector3;
	
	public static int simpleSelectorLayoutId;
	public static int simpleSelectorListViewId;

	public static int actionBarLayoutId;
	public static int actionBarContextView;
	public static int[] actionBarTextAttrs;
	public static int quickActionLayoutId;
	public static int quickActionItemLayoutId;
	public static int detailDisclosureItemLayoutId;
	public static int simplePropertyListItemLayoutId;
	public static int simpleTextListItemLayoutId;
	public static int listItemRecipientLayoutId;
	public static int listItemPayBusinessRecipientLayoutId;
	public static int listItemTransferMethodLayoutId;
	public static int listItemUnselectedDrawableId;
	public static int listItemDrawableId;
	public static int listItemFeeLayoutId;
	public static int listItemMoneyLayoutId;
	public static int moneyContainerItemLayoutId;
	
	public static int translateErrorEmailSubject;
	public static int translateErrorDialogMessage;
	public static int translateErrorMessageTemplate;
	
	public static int animRail;
	public static int availableBuildProfiles;
	
	public static int govIdTypeSelectorTitle;
	
	public static Typeface robotoBoldFont;
	public static Typeface robotoRegularFont;
	public static Typeface robotoItalicFont;
    public static Typeface robotoBoldItalicFont;
    public static Typeface arialBoldFont;


	/**
	 * WizardActivity passes this to findViewById to locate its WizardBar.
	 */
	public static int wizardBarId;
	/**
	 * NavigationActivity passes this to findViewById when the first page is added, to find the
	 * view that will host the pages.
	 */
	public static int pageContainerId;
	/**
	 * WizardActivity passes this to Menu.add as a string resource id for the cancel item.
	 */
	public static int wizardCancelText;

	public static int barCodeTitle;
	public static int barCodeMessage;
	public static int barCodeYes;
	public static int barCodeNo;

	public static Class<?> mainActivity;
	public static Class<?> loginActivity;

	/**
	 * Both lists are null until assigned.
	 */
	public static List<SettingsContextMenuItemPresenter> floatingContextMenuItems;
	public static List<Question> secretQuestions;

	// Popup menu animation styles
	public static int styleAnimationsPopDownMenuLeft;
	public static int styleAnimationsPopDownMenuRight;
	public static int styleAnimationsPopDownMenuCenter;
	public static int styleAnimationsPopUpMenuLeft;
	public static int styleAnimationsPopUpMenuRight;
	public static int styleAnimationsPopUpMenuCenter;
}
