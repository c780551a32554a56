/*
 * Provides a page where the agent enters an authorization code or asks for one to be scanned. The
 * continue button starts disabled. A TextFieldValidator callback turns it on and off as the field
 * changes, and setAuthCode also updates it when the field is filled from code. Continue passes the
 * field text to the delegate, and a camera menu option added to the options menu calls the
 * delegate's scan method.
 */
package com.dradelio.mozido.agent.presenters.givemoney;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.util.TextFieldValidator;

public final class GiveMoneyAuthorizationPagePresenter extends PagePresenter {
    public interface Delegate {
        void authorizationCompleted(String authCode);
        void scan();
    }

    private final Delegate delegate;
    private final EditText edtAuthCode;
    private final Button btnContinue;

    public GiveMoneyAuthorizationPagePresenter(Context context, Delegate delegate) {
        super(context, R.layout.activity_give_money_authorization);

        this.delegate = delegate;

        btnContinue  = (Button)   findViewWithTag("btnContinue");
        edtAuthCode  = (EditText) findViewWithTag("authCode");

        // The button stays off until the validator or setAuthCode turns it on.
        btnContinue.setEnabled(false);

        btnContinue.setOnClickListener(
            new View.OnClickListener() {
                public void onClick (View v) {
                    // The text is read at click time, so edits made after the button was enabled
                    // are included.
                    delegate.authorizationCompleted(edtAuthCode.getText().toString());
                }
            }
        );

        TextFieldValidator validator = new TextFieldValidator(edtAuthCode);
        validator.setCallback(new TextFieldValidator.ValidationCallback() {
            @Override
            public void validationUpdated(boolean validationOK) {
                btnContinue.setEnabled(validationOK);
            }
        });
    }
    
    public void setAuthCode(String authCode) {
        edtAuthCode.setText(authCode);
        // This only checks that the code is non-empty; it does not apply the validator's rules.
        btnContinue.setEnabled(authCode != null && authCode.length() > 0);
    }
    
    @Override
    public void addMenuOptions(Menu menu) {
        MenuItem scanQrCodeOption = menu.add(R.string.activityGiveMoney_scan);

        scanQrCodeOption.setIcon(android.R.drawable.ic_menu_camera);
        
        scanQrCodeOption.setOnMenuItemClickListener (
            new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    delegate.scan();
                    
                    // Returning true marks the menu click as handled.
                    return true;
                }
            }
        );

        // The base options are added after the scan option.
        super.addMenuOptions(menu);
    }
}
