/*
 * Presents the rewards details layout through PagePresenter and adds no fields or behaviour of its
 * own.
 */
package com.dradelio.mozido.agent.presenters.rewardz;

import android.content.Context;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;

public final class RewardzPagePresenter extends PagePresenter {

	public RewardzPagePresenter(Context context) {
		super(context, R.layout.activity_rewardz_details);
	}

}
