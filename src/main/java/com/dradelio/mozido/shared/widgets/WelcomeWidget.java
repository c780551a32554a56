/*
 * A layout that greets the logged-in user by name. The greeting is set once, at construction, from
 * the account held in SessionCache.
 */
package com.dradelio.mozido.shared.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.model.Account;
import com.dradelio.mozido.shared.model.Name;
import com.dradelio.mozido.shared.serverfacade.SessionCache;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

public class WelcomeWidget extends LinearLayout {
	
	public WelcomeWidget(final Context context) {
		this(context, null);
	}

	public WelcomeWidget(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater.from(context).inflate(R.layout.widget_welcome, this, true);
		
		updateWelcome();
	}

	private void updateWelcome() {
		final RobotoTextView agentName = (RobotoTextView) this.findViewById(R.id.txtUserName);
		final Account account = SessionCache.INSTANCE.getAccount();
		if (account != null){
			Name name = account.getName();
			String welcome = getContext().getString(R.string.welcome_text);
			// Without an account, the layout's own text is kept. With an account but no name,
			// welcome_text is shown unformatted. Otherwise the first and last names fill its
			// format arguments.
			if (name != null) {
				welcome = String.format(welcome, name.getFirstName(), name.getLastName());
			}
			agentName.setText(welcome);
		}
	}
}
