/*
 * Fetches and shows a secret question for the phone number passed in the "phoneNum" extra. It
 * signs on again with that login, stores the returned session token and user id in SessionCache,
 * and only then asks AccountFacade for the question. The question request therefore always starts
 * after a successful sign-on. The Continue button follows the TextFieldValidator result for the
 * answer field.
 */
package com.dradelio.mozido.agent.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.model.GetQuestionResult;
import com.dradelio.mozido.shared.model.response.GetQuestionResultResponse;
import com.dradelio.mozido.shared.model.response.SignOnResponse;
import com.dradelio.mozido.shared.serverfacade.AccountFacade;
import com.dradelio.mozido.shared.serverfacade.AuthFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.serverfacade.SessionCache;
import com.dradelio.mozido.shared.util.TextFieldValidator;
import com.dradelio.mozido.shared.widgets.edittext.ValidationEditText;

public class UnlockActivity extends Activity {
    private String login;
    private TextView questionView, answerErrorView;
    private ValidationEditText answerView;
    private String currentQuestion;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        // The login comes from the starting intent's extras and is used both for the sign-on and
        // as the cached user id.
        login = this.getIntent().getExtras().getString("phoneNum");
        
        setContentView(R.layout.activity_unlock);
    
        final Button continueButton = (Button)findViewById(R.id.continueButton);
        
        questionView = (TextView)findViewById(R.id.questionView);
        answerErrorView = (TextView)findViewById(R.id.answerErrorView);
        answerView = (ValidationEditText)findViewById(R.id.answerView);
        
        TextFieldValidator validator = new TextFieldValidator(answerView);
        validator.setCallback(new TextFieldValidator.ValidationCallback() {
            @Override
            public void validationUpdated(boolean valid) {
               // The button state follows every validation update as the answer is edited.
               continueButton.setEnabled(valid); 
            }
        });
    
        getNextQuestion();
    }
    
    /**
     * Takes a View so it matches the signature Android uses for onClick handlers declared in a
     * layout.
     */
    public void actionContinue(View view) {
        validateAnswer();
    }

    private void getNextQuestion() {
        // re-login to get the questions
        AuthFacade.login(login, "", new OperationCallback<SignOnResponse>(this) {
            
            @Override
            protected void onResponse(SignOnResponse response) {
                if(response != null && response.getSignOnResult() != null) {
                    // we have a new token, go get the question
                    SessionCache.INSTANCE.setToken(response.getSignOnResult().getSessionToken());
                    SessionCache.INSTANCE.setUserId(login);
                    AccountFacade.getSecretQuestion(
                            new OperationCallback<GetQuestionResultResponse>(UnlockActivity.this) {

                        @Override
                        protected void onResponse(GetQuestionResultResponse response) {
                            // A failed sign-on or a missing question leaves the question view as
                            // the layout set it.
                            if(response != null && response.getGetQuestionResult() != null) {
                                GetQuestionResult question = response.getGetQuestionResult();
                                // currentQuestion keeps the text that is shown to the user.
                                currentQuestion = question.getQuestion();
                                
                                questionView.setText(currentQuestion);
                            }
                        }
                        
                    });
                    
                }
            }
            
        });
    }
    
    private void validateAnswer() {
    }
}
