/*
 * Collects an address for a send-money recipient on a single page and returns the profile with
 * address traits added. It expects the profile under PROFILE_OBJECT_KEY in the starting intent;
 * without it the activity ends at once with RESULT_CANCELED. When the page reports completion,
 * country, two address lines, city, state and postal code are appended, and the profile goes back
 * under the same key with RESULT_OK.
 */
package com.dradelio.mozido.agent.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.AddressPagePresenter;
import com.dradelio.mozido.shared.core.activity.AbstractBaseActivity;
import com.dradelio.mozido.shared.model.PersonProfileObject;
import com.dradelio.mozido.shared.model.PersonProfileObjectTrait;
import com.dradelio.mozido.shared.model.Trait;
import com.dradelio.mozido.shared.widgets.NavigationController;

public final class SendMoneyAddressActivity extends AbstractBaseActivity
        implements AddressPagePresenter.Delegate {
    /**
     * Extra key for both the incoming and the returned profile.
     */
    public static final String PROFILE_OBJECT_KEY = "PersonProfileObject";
    private NavigationController navController;
    private PersonProfileObject object;
    private AddressPagePresenter addressPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_send_money_address);

        navController = new NavigationController(
                (View) findViewById(R.id.pageContainer));

        Intent intent = this.getIntent();

        if ((intent == null) || !intent.hasExtra(PROFILE_OBJECT_KEY)) {
            this.setResult(Activity.RESULT_CANCELED);
            this.finish();
        } else {
            object = (PersonProfileObject) intent
                    .getSerializableExtra(PROFILE_OBJECT_KEY);

            addressPresenter = new AddressPagePresenter(this, this);
            // Address and post code are made optional and the state field hidden, yet a STATE
            // trait is still appended on completion with whatever getStateProvince returns.
            addressPresenter.setOptionalAddress();
            addressPresenter.setOptionalPostCode();
            addressPresenter.setStateVisible(false);
            navController.addPage(addressPresenter);
            // The address page is the only one added, so it is shown at index 0.
            navController.showPage(0);
        }
    }

    @Override
    public void addressCompleted() {
        Intent intent = new Intent();
        // Appended after the traits the caller already set; object is non-null here because a
        // missing extra finishes the activity before the page exists.
        object.getFields().add(
                new Trait(PersonProfileObjectTrait.COUNTRY.toString(),
                        addressPresenter.getCountry()));
        object.getFields().add(
                new Trait(PersonProfileObjectTrait.ADDRESS1.toString(),
                        addressPresenter.getAddressLine1()));
        object.getFields().add(
                new Trait(PersonProfileObjectTrait.ADDRESS2.toString(),
                        addressPresenter.getAddressLine2()));
        object.getFields().add(
                new Trait(PersonProfileObjectTrait.CITY.toString(),
                        addressPresenter.getCity()));
        object.getFields().add(
                new Trait(PersonProfileObjectTrait.STATE.toString(),
                        addressPresenter.getStateProvince()));
        object.getFields().add(
                new Trait(PersonProfileObjectTrait.POSTALCODE.toString(),
                        addressPresenter.getPostalCode()));
        intent.putExtra(PROFILE_OBJECT_KEY, object);

        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }
}
