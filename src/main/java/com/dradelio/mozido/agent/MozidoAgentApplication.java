/*
 * Sets up the agent app when the process starts. It first builds a BuildProfile from string
 * resources and switches to it, and sets the context used by the error-message task before
 * starting that task. It then fills the static AppResources and AppSettings fields with resource
 * ids, activity classes, resolved texts, lookup maps, secret questions and context-menu items. The
 * helper methods below are called from onCreate to build the maps and lists stored there.
 * super.onCreate() runs only after all of this static setup is done.
 */
package com.dradelio.mozido.agent;

import android.app.Application;

import com.dradelio.mozido.agent.activities.LoginActivity;
import com.dradelio.mozido.agent.activities.ProfileActivity;
import com.dradelio.mozido.agent.activities.SupportActivity;
import com.dradelio.mozido.shared.buildprofiles.BuildProfile;
import com.dradelio.mozido.shared.buildprofiles.BuildProfilesHelper;
import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.core.errorhandling.ErrorMessagesTask;
import com.dradelio.mozido.shared.model.Question;
import com.dradelio.mozido.shared.presenters.items.SettingsContextMenuItemPresenter;
import com.dradelio.mozido.shared.serverfacade.SessionCache;
import com.dradelio.mozido.shared.util.ContextHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Application subclass whose only work is the one-time static setup in onCreate; it keeps no
 * instance state of its own.
 */
public class MozidoAgentApplication extends Application {
	
	@Override
	public void onCreate() {
		
		// Runs before any other step, so every AppResources and AppSettings value below is
		// assigned after the build profile has been switched.
		applyCurrentBuildProfile();

		// The error handler reads its messages through this context, then loads the catalogue.
		ContextHandler.applicationContext = this;
		new ErrorMessagesTask().execute();
		
		// These three error messages are stored as resolved text for the current configuration,
		// not as resource ids like most AppResources fields below.
		AppSettings.setInvalidSessionError(getString(R.string.errorInvalidSession));
		AppSettings.setSimultaneousAccessError(getString(R.string.errorSimultaneousAccess));
		AppSettings.setAccountBlockedError(getString(R.string.errorAccountBlocked));

		// Most AppResources fields below hold int resource ids rather than loaded values. textSVA
		// is an exception: it is resolved with getString at this point.
		AppResources.availableBuildProfiles	= R.array.availableBuildProfiles;
		// Both the main and the login entry point are set to LoginActivity.
		AppResources.mainActivity			= LoginActivity.class;
		AppResources.loginActivity			= LoginActivity.class;
		
		AppResources.textProgress			= R.string.text_progress;
		AppResources.textSessionExpired		= R.string.text_sessionExpired;
		AppResources.textSVA				= getString(R.string.SVA);
		AppResources.dlgAlertBtnOK			= R.string.dlgAlert_btnOk;
		
		AppResources.actionBarLayoutId		= R.layout.widget_action_bar;
		AppResources.actionBarTextAttrs		= R.styleable.ActionBar;
		AppResources.actionBarContextView	= R.id.txtActionBarContext;
		AppResources.pageContainerId		= R.id.pageContainer;

		AppResources.quickActionLayoutId    = R.layout.widget_quick_action;
		AppResources.quickActionItemLayoutId = R.layout.widget_quick_action_item;

		AppResources.animRail 								= R.anim.rail;
		AppResources.styleAnimationsPopUpMenuLeft			= R.style.Animations_PopUpMenu_Left;
		AppResources.styleAnimationsPopDownMenuLeft			= R.style.Animations_PopDownMenu_Left;
		AppResources.styleAnimationsPopUpMenuCenter			= R.style.Animations_PopUpMenu_Center;
		AppResources.styleAnimationsPopDownMenuCenter		= R.style.Animations_PopDownMenu_Center;
		AppResources.styleAnimationsPopUpMenuRight			= R.style.Animations_PopUpMenu_Right;
		AppResources.styleAnimationsPopDownMenuRight		= R.style.Animations_PopDownMenu_Right;
		

		
		AppResources.simpleTextListItemLayoutId = R.layout.simple_text_list_item;
		
		AppResources.simplePropertyListItemLayoutId = R.layout.simple_property_list_item;
		
		AppResources.detailDisclosureItemLayoutId = R.layout.list_detail_disclosure_item;

		AppResources.moneyContainerItemLayoutId = R.layout.item_moneycontainer;
		AppResources.listItemDrawableId = R.drawable.list_item;
		AppResources.listItemUnselectedDrawableId = R.drawable.list_item_unselected;
		AppResources.listItemRecipientLayoutId = R.layout.item_recipient;
		AppResources.listItemPayBusinessRecipientLayoutId = R.layout.item_recipient_paybusiness;
		AppResources.listItemFeeLayoutId = R.layout.item_fee;
		AppResources.listItemTransferMethodLayoutId = R.layout.item_transfermethod;
		AppResources.listItemMoneyLayoutId = R.layout.item_money;
		
		AppResources.wizardBarId = R.id.wizardBar;
		AppResources.wizardCancelText = R.string.wizard_cancel;


		AppResources.simpleSelectorLayoutId					= R.layout.dialog_simple_selector;
		AppResources.simpleSelectorListViewId				= R.id.simpleSelectorListView;
		AppResources.countrySelectorTitle					= R.string.countrySelectorTitle;
		AppResources.issuingCountrySelectorTitle			= R.string.issuingCountrySelectorTitle;
		AppResources.stateSelectorTitle						= R.string.stateSelectorTitle;
		AppResources.languageSelectorTitle					= R.string.languageSelectorTitle;
		AppResources.moneyContainerSelectorTitle			= R.string.moneyContainerSelectorTitle;
		AppResources.transferMethodSelectorTitle			= R.string.transferMethodSelectorTitle;
		AppResources.airtimeOperatorSelectorTitle			= R.string.airtimeOperatorSelectorTitle;
		// The government-ID selector has no title string of its own and reuses the generic default
		// selector title.
		AppResources.govIdTypeSelectorTitle					= R.string.defaultSelectorTitle;

		// Both lookup maps are built once here from paired string arrays and then kept in static
		// fields.
		AppResources.countryNameToCode						= countryNameMapping();
		AppResources.stateNameToCode						= stateNameMapping();
		
		// As a side effect, building this list sets the session language code to the default
		// language (see secretQuestionsList).
		AppResources.secretQuestions = secretQuestionsList();
		
		AppResources.trxNamesLocalization                   = createTrxNames();

		AppResources.createCredentialLayoutId       = R.layout.dialog_create_credential;
		AppResources.createCredentialBtnOk          = R.id.createCredential_btnOk;

		AppResources.createCredentialLblField1      = R.id.createCredential_lblField1;
		AppResources.createCredentialLblField2      = R.id.createCredential_lblField2;
		AppResources.createCredentialLblField3      = R.id.createCredential_lblField3;
		AppResources.createCredentialLblField4      = R.id.createCredential_lblField4;
		AppResources.createCredentialLblField5      = R.id.createCredential_lblField5;

		AppResources.createCredentialTxtField1      = R.id.createCredential_txtField1;
		AppResources.createCredentialTxtField2      = R.id.createCredential_txtField2;
		AppResources.createCredentialTxtField3      = R.id.createCredential_txtField3;
		AppResources.createCredentialTxtField4      = R.id.createCredential_txtField4;
		AppResources.createCredentialTxtField5      = R.id.createCredential_txtField5;

		AppResources.createCredentialQuestionSelector1   = R.id.firstQuestionSelector;
		AppResources.createCredentialQuestionSelector2   = R.id.secondQuestionSelector;
		AppResources.createCredentialQuestionSelector3   = R.id.thirdQuestionSelector;

		AppResources.recipientDialogLayoutId        = R.layout.dialog_recipient;
		AppResources.recipientDialogTxtFirstName    = R.id.recipient_txtFirstName;
		AppResources.recipientDialogTxtLastName     = R.id.recipient_txtLastName;
		AppResources.recipientDialogTxtMobilePhone  = R.id.recipient_txtMobilePhoneNumber;

		AppResources.dateInputDialogLayoutId        = R.layout.dialog_date_input;
		AppResources.dateTimeInputDialogLayoutId    = R.layout.date_time_picker;
		AppResources.stringInputDialogLayoutId         = R.layout.dialog_string_input;
		AppResources.numberInputDialogLayoutId    = R.layout.dialog_number_input;
		AppResources.phoneNumberInputDialogLayoutId    = R.layout.dialog_phone_number_input;
		AppResources.recipientDialogBtnOk           = R.id.recipient_btnOk;

		AppResources.barCodeTitle					= R.string.barCode_title;
		AppResources.barCodeMessage					= R.string.barCode_message;
		AppResources.barCodeYes						= R.string.barCode_yes;
		AppResources.barCodeNo						= R.string.barCode_no;
		
		// Font setup needs a Context, so it is passed the application itself.
		AppResources.initFonts(this);

		AppResources.floatingContextMenuItems = initContextMenu();

		AppResources.profileSelectorTitle = R.string.profileSelectorTitle;
		
		AppResources.translateErrorEmailSubject = R.string.sendingEmail_translateError_subjectTemplate;
		AppResources.translateErrorDialogMessage = R.string.translateErrorDialogMessage;
		AppResources.translateErrorMessageTemplate = R.string.emailTranslateErrorTemplate;  
		
		// super.onCreate() is called last, after every static field above has been assigned.
		super.onCreate();
	}

    /**
     * Copies build-specific settings from string resources into a new BuildProfile, then activates
     * it. Flag fields are true only when their string equals "true" ignoring case, so "TRUE" gives
     * true while "yes" or "1" gives false. sessionTimeout and phoneNumberLength go through
     * Integer.parseInt: "30" becomes 30, but a non-numeric value throws NumberFormatException and
     * stops onCreate.
     */
    private void applyCurrentBuildProfile() {
        BuildProfile buildProfile = new BuildProfile();

        buildProfile.setBuildProfileName(getString(R.string.profile));
        buildProfile.setDebug("true".equalsIgnoreCase(getString(R.string.debug)));

        buildProfile.setServer(getString(R.string.server));
        buildProfile.setOperatorId(getString(R.string.mnoId));
        buildProfile.setSessionTimeout(Integer.parseInt(getString(R.string.sessionTimeout)));
        buildProfile.setEnableSendingMailForTranslate("true".equalsIgnoreCase(getString(R.string.enableSendingMailForTranslate)));
        buildProfile.setTranslationTeamEmail(getString(R.string.translationTeamEmail));

        buildProfile.setPhoneNumberLength(Integer.parseInt(getString(R.string.phoneNumberLength)));
        buildProfile.setDefaultCurrency(getString(R.string.defaultCurrency));
        buildProfile.setDefaultCountry(getString(R.string.defaultCountry));
        buildProfile.setDefaultLanguage(getString(R.string.defaultLanguage));
        buildProfile.setMexicoAssembly("true".equalsIgnoreCase(getString(R.string.mexicoAssembly)));
        buildProfile.setPhoneNumberPrefix(getString(R.string.phoneNumberPrefix));

        buildProfile.setErrorsDescriptorUrl(getString(R.string.errorsDescriptorUrl));
        buildProfile.setAntiPhishingImagesUrl(getString(R.string.antiPhishingImagesUrl));

        buildProfile.setErrorsChannelId(getString(R.string.errorsChannelId));
        buildProfile.setErrorsProgramId(getString(R.string.errorsProgramId));

        buildProfile.setChooseProfileOption("true".equalsIgnoreCase(getString(R.string.chooseProfileOption)));

        buildProfile.setChannelId(getString(R.string.channelId));

        buildProfile.setGuid(getString(R.string.guid));

        // The profile is switched only after every field has been set, so it is handed over
        // complete.
        BuildProfilesHelper.switchToBuildProfile(buildProfile);
    }
	
	//Map holds country names as keys and their codes as values
	public  Map<String, String> countryNameMapping(){
		// TreeMap keeps the country names in natural String order, which is case-sensitive. The
		// loop length comes from the codes array, so names must have at least as many entries or
		// an ArrayIndexOutOfBoundsException is thrown. Extra names are ignored, and a duplicate
		// name keeps the code of its last occurrence. Example: names {"Peru","Chile"} with codes
		// {"PE","CL"} gives {Chile=CL, Peru=PE}.
		TreeMap<String, String> nameToCode = new TreeMap<String, String>();
		String[] names = getResources().getStringArray(R.array.country_names);
		String[] codes = getResources().getStringArray(R.array.country_codes);
		for(int i=0; i < codes.length;i++) {
			nameToCode.put(names[i],codes[i]);    		    		
		}
		return nameToCode;
	}
	
	//Map holds statenames as keys and their codes as values
	public Map<String, String> stateNameMapping(){ 
		// Same pairing as countryNameMapping, using the state arrays. Entries are matched by
		// index, sorted by name, and bounded by the length of state_codes.
		TreeMap<String, String> nameToCode = new TreeMap<String, String>();
		String[] names = getResources().getStringArray(R.array.state_names);
		String[] codes = getResources().getStringArray(R.array.state_codes);
		for(int i=0; i<codes.length;i++){
			nameToCode.put(names[i], codes[i]);
		}
		return nameToCode;
	}
	
	/**
	 * Builds the seven secret questions in fixed order 1 to 7, each with a key and a display text
	 * read from resources. Before reading them, it sets the session language code to AppSettings'
	 * default language.
	 */
	public List<Question> secretQuestionsList()
	{
		List<Question> quest = new ArrayList<Question>();
		setLocale(AppSettings.getDefaultLanguage());
        Question questObj1 = new Question();
    	Question questObj2 = new Question();
    	Question questObj3 = new Question();
    	Question questObj4 = new Question();
    	Question questObj5 = new Question();
    	Question questObj6 = new Question();
    	Question questObj7 = new Question();
    	questObj1.setQuestionKey(getResources().getString(R.string.activityActivate_question1_key));
    	questObj1.setQuestionText(getResources().getString(R.string.activityActivate_question1));
    	questObj2.setQuestionKey(getResources().getString(R.string.activityActivate_question2_key));
    	questObj2.setQuestionText(getResources().getString(R.string.activityActivate_question2));
    	questObj3.setQuestionKey(getResources().getString(R.string.activityActivate_question3_key));
    	questObj3.setQuestionText(getResources().getString(R.string.activityActivate_question3));
    	questObj4.setQuestionKey(getResources().getString(R.string.activityActivate_question4_key));
    	questObj4.setQuestionText(getResources().getString(R.string.activityActivate_question4));
    	questObj5.setQuestionKey(getResources().getString(R.string.activityActivate_question5_key));
    	questObj5.setQuestionText(getResources().getString(R.string.activityActivate_question5));
    	questObj6.setQuestionKey(getResources().getString(R.string.activityActivate_question6_key));
    	questObj6.setQuestionText(getResources().getString(R.string.activityActivate_question6));
    	questObj7.setQuestionKey(getResources().getString(R.string.activityActivate_question7_key));
    	questObj7.setQuestionText(getResources().getString(R.string.activityActivate_question7));
    	quest.add(questObj1);
    	quest.add(questObj2);
    	quest.add(questObj3);
    	quest.add(questObj4);
    	quest.add(questObj5);
    	quest.add(questObj6);
    	quest.add(questObj7);
		
		return quest;
		
	}
	
	/**
	 * Maps each English transaction name to the Spanish name at the same index. If either array is
	 * null or empty, or the two lengths differ, it returns an empty map rather than a partial one.
	 * Example: {"Pay","Send"} with {"Pagar","Enviar"} gives Pay→Pagar and Send→Enviar. With
	 * {"Pay"} and {"Pagar","Enviar"} it gives an empty map. A repeated English name keeps its last
	 * Spanish match.
	 */
	public  Map<String, String> createTrxNames() 
	{
		Map<String, String> map;
		
		String[] trxNamesEng = getResources().getStringArray(R.array.trxNamesEnglish);
		String[] trxNamesSpanish = getResources().getStringArray(R.array.trxNameSpanish);
		
		if(((trxNamesEng == null) || (trxNamesSpanish == null)) || ((trxNamesEng.length == 0) || (trxNamesSpanish.length == 0)) ||
		    (trxNamesEng.length != trxNamesSpanish.length))
		{
			map =  new HashMap<String, String>();
		}
		else
		{
			map =  new HashMap<String, String>();
		
			for (int i = 0; i < trxNamesEng.length; i++) 
			{
				map.put(trxNamesEng[i], trxNamesSpanish[i]);
			}
		}
		
		return map;
	}
	
	/**
	 * Public helper that passes the language code to the SessionCache singleton together with this
	 * application as context.
	 */
	public void setLocale(String lang) 
	{
		SessionCache.INSTANCE.setLanguageCode(this, lang);
    } 

	/**
	 * Builds the floating context menu, profile first and then support, each item linking a title,
	 * an icon and the activity it opens.
	 */
	private List<SettingsContextMenuItemPresenter> initContextMenu ()
	{
		List<SettingsContextMenuItemPresenter> items = new ArrayList<SettingsContextMenuItemPresenter>();

		// The profile icon comes from the shared module's R class, while the support icon below
		// comes from this app's own R.
		items.add(new SettingsContextMenuItemPresenter(
				this,
				R.string.activityProfile,
				com.dradelio.mozido.shared.R.drawable.actionbar_profile_icon,
				ProfileActivity.class));

		items.add(new SettingsContextMenuItemPresenter(
				this,
				R.string.activitySupport,
				R.drawable.actionbar_help_icon,
				SupportActivity.class));

		return items;
	}
}
