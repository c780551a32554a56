/*
 * Shows the activation credentials back to the user for confirmation. The constructor looks up
 * every TextView once by its layout tag, so updateFields can be called any time afterwards and
 * overwrites earlier text. updateFields writes each value as a bold label followed by the value
 * and starts loading the matching anti-phishing image. The continue button only forwards to the
 * delegate's doConfirm.
 */
package com.dradelio.mozido.agent.presenters.activate;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.antiphishing.AntiPhishingResources;
import com.dradelio.mozido.shared.antiphishing.PhishingImage;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.util.ImageDownloadTask;

import java.net.URL;
import java.util.List;

public class ConfirmationPagePresenter extends PagePresenter {
	private ImageView imageView;
	
	private TextView	password;
	private TextView	pin;
	private TextView	secretWord;
	private TextView	question1;
	private TextView	answer1;
	private TextView	question2;
	private TextView	answer2;
	private TextView	question3;
	private TextView	answer3;
	
	/**
	 * Callback for the continue button; this presenter checks nothing before calling it.
	 */
	public interface Delegate {
		void doConfirm();
	}
	
	public ConfirmationPagePresenter(Context context, final Delegate delegate) {
		super(context, R.layout.activity_activation_confirm);
		
		Button continueBtn = (Button)findViewWithTag("continueBtn");
		continueBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The delegate is captured when the page is built, so a null delegate fails only
				// when the button is tapped.
				delegate.doConfirm();
			}
		});
		
		imageView = (ImageView)findViewWithTag("image");
		
		password = (TextView)findViewWithTag("password");
		pin = (TextView)findViewWithTag("pin");
		secretWord = (TextView)findViewWithTag("secretWord");
		question1 = (TextView)findViewWithTag("question1");
		answer1 = (TextView)findViewWithTag("answer1");
		question2 = (TextView)findViewWithTag("question2");
		answer2 = (TextView)findViewWithTag("answer2");
		question3 = (TextView)findViewWithTag("question3");
		answer3 = (TextView)findViewWithTag("answer3");
	}
	

	
	/**
	 * The argument order differs from the field order: pin comes before password, and all
	 * questions come before all answers. Answers pair with questions by number, so a1 is shown
	 * under question1. Callers must keep this order exactly.
	 */
	public void updateFields(String pin, String password, String q1, String q2, String q3, String a1, String a2, String a3, String secretWord,String imageId) {
		Spannable resultPassword = getStyledFields(getString(R.string.activityActivate_confirm_passClear) , password);
		this.password.setText(resultPassword, TextView.BufferType.SPANNABLE);
		
		Spannable resultPin = getStyledFields(getString(R.string.activityActivate_confirm_pinClear) , pin);
		this.pin.setText(resultPin, TextView.BufferType.SPANNABLE);
		
		Spannable resultSecretWord = getStyledFields(getString(R.string.activityActivate_confirm_secretWordClear) , secretWord);
		this.secretWord.setText(resultSecretWord, TextView.BufferType.SPANNABLE);
		
		
		Spannable resultQuestion1 = getStyledFields(getString(R.string.activityActivate_confirm_question1Clear) , q1);
		this.question1.setText(resultQuestion1, TextView.BufferType.SPANNABLE);
		
		Spannable resultAnswer1 = getStyledFields(getString(R.string.activityActivate_confirm_answer1Clear) , a1);
		this.answer1.setText(resultAnswer1, TextView.BufferType.SPANNABLE);
		
		Spannable resultQuestion2 = getStyledFields(getString(R.string.activityActivate_confirm_question2Clear), q2);
		this.question2.setText(resultQuestion2, TextView.BufferType.SPANNABLE);
		
		Spannable resultAnswer2 = getStyledFields(getString(R.string.activityActivate_confirm_answer2Clear), a2);
		this.answer2.setText(resultAnswer2, TextView.BufferType.SPANNABLE);
		
		Spannable resultQuestion3 = getStyledFields(getString(R.string.activityActivate_confirm_question3Clear), q3);
		this.question3.setText(resultQuestion3, TextView.BufferType.SPANNABLE);
		
		Spannable resultAnswer3 = getStyledFields(getString(R.string.activityActivate_confirm_answer3Clear), a3);
		this.answer3.setText(resultAnswer3, TextView.BufferType.SPANNABLE);
		
		// The image is chosen by comparing imageId with the id of each PhishingImage from the app
		// resources; a null or unknown imageId matches nothing and leaves the image view as it
		// was.
		List<PhishingImage> phishingImages = AntiPhishingResources.getPhishingImages(getResources());
		
		for (PhishingImage image : phishingImages) {
			if (image.getImageId().equals(imageId)) {
				// The loop keeps scanning after a match, and each matching entry starts its own
				// asynchronous download into the same view.
				new ImageDownloadTask(imageView).execute(new URL[] { image.getUrl() });
			}
		}
	}
	
    /**
     * Builds "label value" with the label in bold and the value in normal style. For example, label "PIN:"
     * (4 chars) and value "1234" give "PIN: 1234": bold covers 0 to 4 and normal covers 5 to 9.
     */
    private Spannable getStyledFields(String customText,String value) {
        // Java string concatenation turns a null value into the text "null", so a missing value
        // still shows as the label followed by "null".
        Spannable spanningText = new SpannableString (customText + " " + value);
        spanningText.setSpan(new StyleSpan(Typeface.BOLD), 0, customText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The start index skips the single separating space, which is left without a style.
        spanningText.setSpan(new StyleSpan(Typeface.NORMAL), (customText.length() + 1), spanningText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanningText;
    }
}
