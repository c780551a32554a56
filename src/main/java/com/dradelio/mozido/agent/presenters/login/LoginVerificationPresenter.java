/*
 * Second login step: shows the anti-phishing image and keyword so the user can confirm them, then
 * takes the password. The confirm and reject buttons swap the question panel for the ok or the
 * fail panel. A text watcher keeps the login button enabled only while the password is non-empty,
 * and pressing it passes the password to Delegate.login. aboutToEnter restores the question panel
 * and clears the password each time the page is shown, while setImageId and setKeyword fill in the
 * anti-phishing data.
 */
package com.dradelio.mozido.agent.presenters.login;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.antiphishing.AntiPhishingResources;
import com.dradelio.mozido.shared.antiphishing.PhishingImage;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.util.ImageDownloadTask;
import com.dradelio.mozido.shared.widgets.SecondaryActionBar;

import java.util.List;

public class LoginVerificationPresenter extends PagePresenter {

	/**
	 * The image shown when the anti-phishing data is reset.
	 */
	private static final int DEFAULT_IMAGE_RES = R.drawable.login_verification_image;

	public interface Delegate {
		void login(String password);
		void actionActivate();
	}

	private final Delegate delegate;
	private SecondaryActionBar actionBar;
	private ImageView imageView;
	private TextView keywordView;
	private View panelQuestion;
	private View panelOk;
	private View panelFail;

	public LoginVerificationPresenter(Context context, final Delegate delegate) {
		super(context, R.layout.login_verification);

		this.delegate = delegate;

		edtPass = (EditText) findViewWithTag("edtPass");
		edtPass.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s) {
				// Enabled exactly when the password field holds at least one character.
				findViewById(R.id.loginButton).setEnabled(edtPass.getText()!=null&& edtPass.getText().toString().length()>0);
			}
		});
		keywordView = (TextView) findViewWithTag("keyword");
		imageView = (ImageView) findViewWithTag("verification_image");

		actionBar = (SecondaryActionBar) findViewWithTag("actionBar");
		actionBar.hideSettingsButton();

		panelQuestion = findViewWithTag("verification_panel_question");
		panelOk = findViewWithTag("verification_panel_ok");
		panelFail = findViewWithTag("verification_panel_fail");

		// After each of these buttons, exactly one of the three panels is visible; aboutToEnter
		// puts the question panel back.
		findViewById(R.id.buttonVerificationOk).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				panelQuestion.setVisibility(View.GONE);
				panelOk.setVisibility(View.VISIBLE);
			}
		});
		findViewById(R.id.buttonVerificationFail).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				panelQuestion.setVisibility(View.GONE);
				panelFail.setVisibility(View.VISIBLE);
			}
		});
		findViewById(R.id.loginButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delegate.login(edtPass.getText().toString());
			}
		});
	}

	@Override
	public void aboutToEnter() {
		panelQuestion.setVisibility(View.VISIBLE);
		panelOk.setVisibility(View.GONE);
		panelFail.setVisibility(View.GONE);
		edtPass.setText("");
		findViewById(R.id.loginButton).setEnabled(false);

		// In debug builds the password is pre-filled with a fixed value and login is enabled.
		if(AppSettings.debug()){
			edtPass.setText("DEBUG_PASSWORD_PLACEHOLDER");
			findViewById(R.id.loginButton).setEnabled(true);
		}
	}

	private String login;
	private EditText edtPass;

	/**
	 * Blanks the keyword and shows the default image.
	 */
	private void resetAntiPhishingData() {
		setKeyword("");
		imageView.setImageResource(DEFAULT_IMAGE_RES);
	}

	/**
	 * Looks the id up in the image list from the resources and starts a download into the image
	 * view for each entry that matches; an unknown id leaves the current image in place.
	 */
	public void setImageId(String id) {
		List<PhishingImage> list = AntiPhishingResources.getPhishingImages(getResources());
		for (PhishingImage pi : list) {
			if (pi.getImageId().equals(id)) {
				new ImageDownloadTask(imageView).execute(pi.getUrl());
			}
		}
	}

	public void setKeyword(String keyword) {
		keywordView.setText(keyword);
	}

	/**
	 * Stores the login value passed in by the caller.
	 */
	public void setLogin(String login) {
		this.login = login;
	}


}
