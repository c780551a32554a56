/*
 * First login step: the user enters a phone number or email address and may tick a remember box.
 * Both the box state and the last address are kept in the private SharedPreferences file
 * "MozidoGlobalPreferencesAgent" and restored on construction. The login button turns on only once
 * the field reaches the configured phone length, and pressing it saves the preferences and passes
 * the address to Delegate.requestVerificationData. When AppSettings allows it, a profile button is
 * shown that calls chooseBuildProfile.
 */
package com.dradelio.mozido.agent.presenters.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;

/**
 * Address = email or phone number
 */
public class LoginMainPresenter extends PagePresenter {

	private EditText edtPhone;

	public interface Delegate {
		void actionActivate();
		void requestVerificationData(String address);
		void chooseBuildProfile();
	}
	private CheckBox chk;
	private final Delegate delegate;
	private ImageButton btnProfile;

	public LoginMainPresenter(final Context context, final Delegate delegate) {
		super(context, R.layout.login_main);

		this.delegate = delegate;

		chk = (CheckBox) findViewWithTag("rememberChk");

		if(AppSettings.isChooseProfileOption()){
			btnProfile = (ImageButton) findViewWithTag("btnProfile");
			btnProfile.setVisibility(View.VISIBLE);

			btnProfile.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					delegate.chooseBuildProfile();
				}
			});
		}

		// Restores the remember box state, defaulting to unchecked when nothing has been saved.
		Boolean chckSelected = context.getSharedPreferences("MozidoGlobalPreferencesAgent", Context.MODE_PRIVATE).getBoolean("ChckChecked",false);

		loginButton =  (Button) findViewById(R.id.loginButton);
		loginButton.setEnabled(false);

		if (loginButton != null)
		{
			loginButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actionLogin();
				}
			});
		}
		// Must run after loginButton is assigned, because the text watcher it installs enables or
		// disables that button, and the setText calls inside it fire the watcher.
		initPhoneField();

		chk.setChecked(chckSelected);
	}

	private Button loginButton;

	private void initPhoneField() {
		edtPhone = (EditText) findViewWithTag("edtPhone");

		// The maximum length is the phone length plus the prefix length, e.g. a length of 9 with a
		// 4-character prefix allows 13 characters; no limit is set when the configured length is
		// zero or less.
		if(AppSettings.getPhoneNumberLength() > 0){

			InputFilter[] fArray = new InputFilter[1];
			int prefixLength = 0;
			if(AppSettings.getPhoneNumberPrefix() != null){
				prefixLength = AppSettings.getPhoneNumberPrefix().length();
			}
			fArray[0] = new InputFilter.LengthFilter(AppSettings.getPhoneNumberLength() + prefixLength);
			edtPhone.setFilters(fArray);
		}

		edtPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// When the configured length is zero, every change enables the button, even one
				// that leaves the field empty.
				if(edtPhone.length() < AppSettings.getPhoneNumberLength()){
					loginButton.setEnabled(false);
				}else{
					loginButton.setEnabled(true);
				}
			}
		});


		// A saved non-empty address is put back in the field, and through the watcher this can
		// enable login straight away.
		String mail  = getContext().getSharedPreferences("MozidoGlobalPreferencesAgent", Context.MODE_PRIVATE).getString("LastPhoneNumberOrEmail","");
		if(!"".equals(mail)){edtPhone.setText(mail);	}

		// In debug builds the field is overwritten with a fixed number, replacing any restored
		// address.
		if(AppSettings.debug()) edtPhone.setText("5550100123");
	}

	private void actionLogin() {

		String address = edtPhone.getText().toString();
		// When ticked, both the address and the flag are saved; when unticked, only the flag is
		// cleared and a previously saved address stays stored. commit writes synchronously.
		if(chk.isChecked()){
			SharedPreferences options = getContext().getSharedPreferences("MozidoGlobalPreferencesAgent", Context.MODE_PRIVATE);
			SharedPreferences.Editor opEd = options.edit();
			opEd.putString("LastPhoneNumberOrEmail",address);
			opEd.putBoolean("ChckChecked",true);
			opEd.commit();
		}else{
			SharedPreferences options = getContext().getSharedPreferences("MozidoGlobalPreferencesAgent", Context.MODE_PRIVATE);
			SharedPreferences.Editor opEd = options.edit();
			opEd.putBoolean("ChckChecked",false);
			opEd.commit();
		}
		// Verification is requested whatever the box state, with the raw field text.
		delegate.requestVerificationData(address);
	}
}
