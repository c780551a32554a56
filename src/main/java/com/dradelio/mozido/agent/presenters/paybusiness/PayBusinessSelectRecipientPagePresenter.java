/*
 * Shows the saved business recipients as a list the user can pick from, add to or remove from. The
 * constructor wires the continue button to addRecipient and asks AccountFacade for the recipients.
 * It also registers one list section whose tap and long-press handlers report back through
 * Delegate. Every change to the data goes to the delegate; this presenter only rebuilds its rows
 * from a recipient list through updateRecipientsList.
 */
package com.dradelio.mozido.agent.presenters.paybusiness;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.ListPresenter;
import com.dradelio.mozido.shared.model.PersonProfileObject;
import com.dradelio.mozido.shared.model.PersonProfileObjectTrait;
import com.dradelio.mozido.shared.model.response.GetPersonProfileObjectsResponse;
import com.dradelio.mozido.shared.presenters.items.PayBusinessRecipientItemPresenter;
import com.dradelio.mozido.shared.serverfacade.AccountFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.widgets.listview.PresenterListAdapter;
import com.dradelio.mozido.shared.widgets.listview.PresenterListClickListener;
import com.dradelio.mozido.shared.widgets.quickaction.QuickAction;
import com.dradelio.mozido.shared.widgets.quickaction.QuickActionItem;

import java.util.List;

public class PayBusinessSelectRecipientPagePresenter extends ListPresenter {
    /**
     * One adapter is shared by the fetch callback and the list section, so rows added by
     * updateRecipientsList appear in the registered list.
     */
    private final PresenterListAdapter<PayBusinessRecipientItemPresenter> section =
            new PresenterListAdapter<PayBusinessRecipientItemPresenter>();
    private Delegate delegate;

    public PayBusinessSelectRecipientPagePresenter(final Context context, final Delegate delegate) {
        super(context, R.layout.page_recipient_list);
        // The button, tagged "btnContinue", starts adding a recipient, so it is enabled no matter
        // how many recipients exist.
        setButtonEnabled(true);
        this.delegate = delegate;
        Button addRecipientButton = (Button) findViewWithTag("btnContinue");
        addRecipientButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the constructor's final parameter, which holds the same object as the
                // delegate field.
                delegate.addRecipient();
            }
        });

        AccountFacade.getMvaultRecipients(new OperationCallback<GetPersonProfileObjectsResponse>(this) {
            @Override
            protected void onResponse(
                    GetPersonProfileObjectsResponse response) {
                // A null response or a null list leaves the existing rows as they are, instead of
                // clearing them.
                if (response != null && response.getProfileObjects() != null) {
                    updateRecipientsList(response.getProfileObjects());
                }
            }
        });

        // The section is registered after the fetch starts; both refer to the same adapter, so the
        // order does not decide which rows appear.
        addSection(section, new PresenterListClickListener<PayBusinessRecipientItemPresenter>(section) {
            @Override
            public void onLongSelection(final PayBusinessRecipientItemPresenter selectedItem) {
                showContextMenu(selectedItem);
            }

            @Override
            public void onSelection(final PayBusinessRecipientItemPresenter selectedItem) {

                // Each argument is a profile trait, passed in the order selectRecipient declares:
                // phone, company name, name, company code.
                String accountWithPrefix = selectedItem.getPersonProfileObject().getTrait(
                        PersonProfileObjectTrait.ADMIN_PHONE);
                delegate.selectRecipient(accountWithPrefix,
                        selectedItem.getPersonProfileObject().getTrait(PersonProfileObjectTrait.COMPANY_NAME),
                        selectedItem.getPersonProfileObject().getTrait(PersonProfileObjectTrait.NAME),
                        selectedItem.getPersonProfileObject().getTrait(PersonProfileObjectTrait.COMPANYCODE));
            }
        });
    }

    public void updateRecipientsList(List<PersonProfileObject> profileObjects) {
        // Clearing first makes each call replace the rows instead of adding to them. A null list
        // therefore leaves an empty section.
        section.clear();
        if(profileObjects != null) {
            for (PersonProfileObject personProfileObject : profileObjects) {
                section.add(new PayBusinessRecipientItemPresenter(getContext(), personProfileObject));
            }
        }
    }

    private void showContextMenu(final PayBusinessRecipientItemPresenter selectedItem) {
        // The menu is anchored to the pressed row's view and offers a single remove action.
        final QuickAction menu = new QuickAction(selectedItem.getView());
        QuickActionItem item = new QuickActionItem(android.R.drawable.ic_menu_delete,
                R.string.activityRegister_remove);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is only reported to the delegate. This presenter does not delete the row
                // itself, so the list changes only when updateRecipientsList is called again.
                delegate.removeRecipient(selectedItem.getPersonProfileObject());

            }
        });
        menu.addActionItem(item);
        menu.show();
    }

    public interface Delegate {
        /**
         * The first argument gets the recipient's ADMIN_PHONE trait.
         */
        void selectRecipient(final String phone, final String companyName, final String name, final String companyCode);

        void removeRecipient(PersonProfileObject personProfileObject);

        void addRecipient();
    }


}
