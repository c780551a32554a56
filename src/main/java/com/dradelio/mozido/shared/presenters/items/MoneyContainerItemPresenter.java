/*
 * A row showing a money container (account name, number, amount and icon), or a placeholder when
 * none is set. The layout holds a content part and an empty part under the platform ids content
 * and empty, and setMoneyContainer shows one and hides the other. ItemType picks the row
 * background and whether the empty state shows the selector title. All constructors chain into the
 * (context, type) one, which applies the type before the views are looked up.
 */
package com.dradelio.mozido.shared.presenters.items;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.presenter.Presenter;
import com.dradelio.mozido.shared.model.CardType;
import com.dradelio.mozido.shared.model.MoneyContainer;
import com.dradelio.mozido.shared.model.MoneyContainerTrait;
import com.dradelio.mozido.shared.model.MoneyContainerType;
import com.dradelio.mozido.shared.util.CardTypeUtil;
import com.dradelio.mozido.shared.widgets.listview.ItemType;

public final class MoneyContainerItemPresenter extends Presenter
{
	private final TextView txtAccountName;
	private TextView txtEmpty;
	private final TextView txtAccountNumber;
	private final TextView txtAmount;
        private ImageView image;

	/**
	 * The initial value matters: setType acts only on a change, so constructing with Selectable
	 * keeps the layout's own background.
	 */
	private ItemType type = ItemType.Selectable;
	private MoneyContainer moneyContainer;



	/**
	 * Does not call setMoneyContainer, so the content and empty parts keep their layout visibility
	 * until setMoneyContainer is called.
	 */
	public MoneyContainerItemPresenter (final Context context, final ItemType type)
	{
		super(context, AppResources.moneyContainerItemLayoutId);

		// Safe before the fields below are assigned, because setType touches only the root view's
		// background.
		setType(type);

		txtAccountName = (TextView)findViewWithTag("txtAccountName");
		txtAccountNumber = (TextView)findViewWithTag("txtAccountNumber");
		txtAmount = (TextView)findViewWithTag("txtAmount");
		txtEmpty = (TextView)findViewWithTag("txtEmpty");
		image = (ImageView)findViewWithTag("paymentMethodImage");
	}
        
        /**
         * Chains to the one-argument constructor, so the row starts with the placeholder. When
         * isLessSize is true, the placeholder text is shrunk to 15sp.
         */
        public MoneyContainerItemPresenter(Context context, boolean isLessSize){
            this(context);
            if(isLessSize){
                setLessSize();
            }
        }
	
	/**
	 * Starts empty: setMoneyContainer(null) shows the placeholder with the selector title.
	 */
	public MoneyContainerItemPresenter(final Context context)
	{
		this(context, ItemType.Selectable);
		
		setMoneyContainer(null);
	}
        
        public void setLessSize(){
            txtEmpty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        }
	
	public MoneyContainerItemPresenter(final Context context, final MoneyContainer moneyContainer)
	{
		this(context, ItemType.Selectable);
		
		setMoneyContainer(moneyContainer);
	}

	public MoneyContainerItemPresenter(final Context context, final MoneyContainer moneyContainer, final ItemType type)
	{
		this(context, type);
		
		setMoneyContainer(moneyContainer);
	}

	
	
	
	
	
	public void setType (final ItemType type)
	{
		// Passing the current type does nothing. A type other than the two handled here updates
		// the field but leaves the background unchanged.
		if (this.type != type)
		{
			this.type = type;
			
			if (type == ItemType.NonSelectable)
			{
				getView().setBackgroundDrawable(getResources().getDrawable(AppResources.listItemUnselectedDrawableId));
			}
			else if (type == ItemType.Selectable)
			{
				getView().setBackgroundDrawable(getResources().getDrawable(AppResources.listItemDrawableId));
			}
		}
	}
	
	
	public MoneyContainer getMoneyContainer()
	{
		return moneyContainer;
	}
	
	public void setMoneyContainer(final MoneyContainer moneyContainer)
	{
		this.moneyContainer = moneyContainer;
		
		if (moneyContainer == null)
		{
			// Only selectable rows show the selector title as a prompt. Non-selectable rows show a
			// blank placeholder.
			if (type == ItemType.Selectable)
			{
				txtEmpty.setText(AppResources.moneyContainerSelectorTitle);
			}
			else
			{
				txtEmpty.setText("");
			}
			
			txtAccountName.setText("");
			txtAccountNumber.setText("");
			txtAmount.setText("");
			
			// The content part is hidden and the empty part shown; the non-null branch below does
			// the reverse.
			findViewById(android.R.id.content).setVisibility(View.GONE);
			findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
		}
		else
		{
			// The displayed number is formatted by MoneyContainer.getAccountNumberString.
			txtAccountNumber.setText(MoneyContainer.getAccountNumberString(moneyContainer.getNumber()));
			
			// SVA containers show the fixed SVA name and their balance. Other types show their
			// ACCOUNT_NAME trait and no amount.
			if (moneyContainer.getType() == MoneyContainerType.SVA)
			{
				txtAccountName.setText(AppResources.textSVA);
				
				txtAmount.setText(moneyContainer.getBalance().toString());
			}
			else
			{
				txtAccountName.setText(moneyContainer.getTrait(MoneyContainerTrait.ACCOUNT_NAME));
				
				txtAmount.setText("");
			}

			findViewById(android.R.id.content).setVisibility(View.VISIBLE);
			findViewById(android.R.id.empty).setVisibility(View.GONE);
                        // The image is set only for a non-null container; the empty branch leaves
                        // the image view as it was.
                        image.setImageResource(getImageResource(moneyContainer));
		}
	}
        
        /**
         * Picks the icon by container type. For CC containers the card brand is read from the
         * number through CardTypeUtil, and those branches return early. For example, a number
         * CardTypeUtil reports as VISA gets visa_logo. An unrecognised or null brand, the UNKNOWN
         * type and any other type all get the generic card drawable.
         */
        private int getImageResource(MoneyContainer moneyContainer){
            // The 0 is never returned, since every branch either assigns imageId or returns
            // directly.
            int imageId = 0;
            MoneyContainerType type = moneyContainer.getType();
            if(type == MoneyContainerType.BANK)
                  imageId = R.drawable.bank_account;
            else if(type == MoneyContainerType.SVA)
                	imageId = R.drawable.mozido_debit_card;
            else if(type == MoneyContainerType.UNKNOWN)
                        imageId = R.drawable.card;
            else if(type == MoneyContainerType.CC){
                 CardType cardType = CardTypeUtil.getCardType(moneyContainer.getNumber());
                 if(cardType == null) return R.drawable.card;
                 if(cardType == CardType.VISA)
                     return R.drawable.visa_logo;
                 else if (cardType == CardType.JCB)
                     return R.drawable.jcb_logo;
                 else if (cardType == CardType.MASTER_CARD)
                     return R.drawable.master_card;
                 else if(cardType == CardType.AMERICAN_EXPRESS)
                     return R.drawable.american_express;
                 else if (cardType == CardType.DINERS_CLUB)
                     return R.drawable.diners_club;
                 else if (cardType == CardType.DISCOVER)
                     return R.drawable.discovercard_logo;
                 else
                     return R.drawable.card;
                 
            }else
                imageId = R.drawable.card;
            return imageId;
        }
}
