/*
 * Runs a send-money wizard of recipient, amount and review pages, then passes the finished commit
 * to ConfirmationActivity through SessionCache. The recipient page picks one of two actionContinue
 * paths. With a country code, the recipient profile is built here and the wizard advances at once.
 * Without one, the partial profile goes to SendMoneyAddressActivity, and the wizard advances only
 * when that activity returns RESULT_OK with the completed profile. Whichever profile was last set
 * is handed to the review page when an amount is chosen.
 */
package com.dradelio.mozido.agent.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.AmountPagePresenter;
import com.dradelio.mozido.agent.presenters.sendmoney.SendMoneyRecipientPagePresenter;
import com.dradelio.mozido.agent.presenters.sendmoney.SendMoneyReviewPagePresenter;
import com.dradelio.mozido.shared.core.activity.WizardActivity;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.PersonProfileObject;
import com.dradelio.mozido.shared.model.PersonProfileObjectTrait;
import com.dradelio.mozido.shared.model.PersonProfileObjectType;
import com.dradelio.mozido.shared.model.Trait;
import com.dradelio.mozido.shared.model.commit.SendMoneyCommit;
import com.dradelio.mozido.shared.serverfacade.SessionCache;
import com.dradelio.mozido.shared.util.ContactInfo;

public final class SendMoneyActivity extends WizardActivity implements
        SendMoneyRecipientPagePresenter.Delegate, AmountPagePresenter.Delegate,
        SendMoneyReviewPagePresenter.Delegate {
    /**
     * Request code that onActivityResult matches to recognise the address result.
     */
    private static final int GET_ADDRESS_REQUEST = 2298754;

    private PersonProfileObject recipient;
    private SendMoneyRecipientPagePresenter recipientPresenter;
    private SendMoneyReviewPagePresenter reviewPagePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_money);
        recipientPresenter = addPage(new SendMoneyRecipientPagePresenter(this,
                this));
        addPage(new AmountPagePresenter(this, this));
        reviewPagePresenter = addPage(new SendMoneyReviewPagePresenter(this,
                this));
    }

    @Override
    public void actionContinue(String countryCode, ContactInfo contactInfo) {
        // Removes parentheses, dashes, spaces and plus signs and keeps every other character, e.g.
        // "+1 (555) 123-4567" becomes "15551234567".
        String mobilePhone = contactInfo.getMobilePhone()
                .replaceAll("\\(", "").replaceAll("\\)", "").replaceAll("-", "")
                .replaceAll(" ", "").replaceAll("\\+", "");

        // A new profile replaces any earlier one, so choosing a recipient again does not stack
        // traits on an old profile.
        recipient = new PersonProfileObject();
        recipient.setType(PersonProfileObjectType
                .toString(PersonProfileObjectType.SendMoneyRecipient));
        recipient.getFields().add(
                new Trait(PersonProfileObjectTrait.MOBILEPHONE.toString(),
                        mobilePhone));
        recipient.getFields().add(
                new Trait(PersonProfileObjectTrait.FIRSTNAME.toString(),
                        contactInfo.getFirstName()));
        recipient.getFields().add(
                new Trait(PersonProfileObjectTrait.LASTNAME.toString(),
                        contactInfo.getLastName()));
        recipient.getFields().add(
                new Trait(PersonProfileObjectTrait.COUNTRY.toString(),
                        countryCode));

        showNextPage();
    }

    @Override
    public void actionContinue(ContactInfo contactInfo) {
        Intent intent = new Intent(this, SendMoneyAddressActivity.class);

        // Same phone cleanup as the country-code path.
        String mobilePhone = contactInfo.getMobilePhone()
                .replaceAll("\\(", "").replaceAll("\\)", "").replaceAll("-", "")
                .replaceAll(" ", "").replaceAll("\\+", "");

        // Make the default recipient from the contact info
        recipient = new PersonProfileObject();
        recipient.setType(PersonProfileObjectType
                .toString(PersonProfileObjectType.SendMoneyRecipient));
        recipient.getFields().add(
                new Trait(PersonProfileObjectTrait.MOBILEPHONE.toString(),
                        mobilePhone));
        recipient.getFields().add(
                new Trait(PersonProfileObjectTrait.FIRSTNAME.toString(),
                        contactInfo.getFirstName()));
        recipient.getFields().add(
                new Trait(PersonProfileObjectTrait.LASTNAME.toString(),
                        contactInfo.getLastName()));

        // The profile leaves without a country; the address activity appends the country and
        // address traits.
        intent.putExtra(SendMoneyAddressActivity.PROFILE_OBJECT_KEY, recipient);

        startActivityForResult(intent, GET_ADDRESS_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as a cancel, leaves the wizard on the recipient page and keeps
        // the profile as built before the address step.
        if ((requestCode == GET_ADDRESS_REQUEST)
                && (resultCode == Activity.RESULT_OK)) {
            // Replaces the local profile with the returned one that carries the address traits.
            recipient = (PersonProfileObject) data
                    .getSerializableExtra(SendMoneyAddressActivity.PROFILE_OBJECT_KEY);

            showNextPage();
        }
    }

    @Override
    public void selectedAmount(Money amount) {
        // Recipient and amount are pushed just before advancing, so the review page shows the
        // latest choices.
        reviewPagePresenter.setRecipient(recipient);
        reviewPagePresenter.setAmount(amount);
        showNextPage();
    }

    @Override
    public void onSendMoneyComplete(SendMoneyCommit commit) {
        // The commit travels through the session cache rather than the intent; the wizard is
        // exited after the confirmation screen is started.
        SessionCache.INSTANCE.setLatestCommit(commit);
        startActivity(new Intent(this, ConfirmationActivity.class));
        exitWizard();
    }
}
