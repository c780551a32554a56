/*
 * Runs a four-page wizard for selling airtime: recipient, amount (seller and product), review, and
 * confirmation. Each page's presenter calls back through the Delegate methods. These store the
 * recipient, product, amount and fee in fields and then advance with showNextPage, so the
 * callbacks must arrive in that order. Seller and product lists come from a local database cache
 * when the version stored in shared preferences matches the platform version kept there, and from
 * FinancialFacade otherwise, which also refreshes the cache and the stored version. The fee
 * fetched for the chosen product is passed back unchanged to the commit call, and the confirmation
 * page receives the commit built from the server's reply.
 */
package com.dradelio.mozido.agent.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.database.SellAirtimeDbHelper;
import com.dradelio.mozido.agent.presenters.sellairtime.SellAirtimeAmountPagePresenter;
import com.dradelio.mozido.agent.presenters.sellairtime.SellAirtimeConfirmationPagePresenter;
import com.dradelio.mozido.agent.presenters.sellairtime.SellAirtimeRecipientPagePresenter;
import com.dradelio.mozido.agent.presenters.sellairtime.SellAirtimeReviewPagePresenter;
import com.dradelio.mozido.shared.core.activity.WizardActivity;
import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.model.AirtimeProduct;
import com.dradelio.mozido.shared.model.AirtimeSeller;
import com.dradelio.mozido.shared.model.GetPurchaseProductFeeResult;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.PersonProfileObject;
import com.dradelio.mozido.shared.model.PersonProfileObjectTrait;
import com.dradelio.mozido.shared.model.Trait;
import com.dradelio.mozido.shared.model.commit.BuyAirtimeCommit;
import com.dradelio.mozido.shared.model.response.CommitAirtimePurchaseResponse;
import com.dradelio.mozido.shared.model.response.GetAirtimeProductsResponse;
import com.dradelio.mozido.shared.model.response.GetAirtimePurchaseFeeResponse;
import com.dradelio.mozido.shared.model.response.GetAirtimeSellersResponse;
import com.dradelio.mozido.shared.serverfacade.FinancialFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.util.DataUtils;

import java.math.BigDecimal;
import java.util.List;

public final class SellAirtimeActivity extends WizardActivity 
        implements SellAirtimeRecipientPagePresenter.Delegate,
            SellAirtimeAmountPagePresenter.Delegate,
            SellAirtimeReviewPagePresenter.Delegate
{
	/**
	 * Preferences file holding four version strings. The two platform keys are only read in this
	 * class. The sellers and products keys record which platform version the local database rows
	 * were filled under.
	 */
	private static final String SHARED_PREFERENCE_NAME = 
            "MozidoGlobalPreferencesAgent";
	private static final String PLATFORM_SELLERS_VERSION_KEY = 
	        "platformSellersVersion";
	private static final String PLATFORM_PRODUCTS_VERSION_KEY = 
	        "platformProductsVersion";
	private static final String SELLERS_VERSION_KEY = "sellersVersion";
	private static final String PRODUCTS_VERSION_KEY = "productsVersion";
    
    /**
     * Wizard state, filled in order: recipient by onRecipientSet (full form), then product and
     * amount by onProductSet, then fee when the fee request returns; onCommit and the confirmation
     * page read them afterwards.
     */
    private String recipient;
    private Money amount;
    private AirtimeProduct product;
    private GetPurchaseProductFeeResult fee;
    
    /**
     * Kept so later callbacks can push data into their pages; the recipient page is not kept
     * because nothing calls into it after creation.
     */
    private SellAirtimeAmountPagePresenter amountPagePresenter;
    private SellAirtimeReviewPagePresenter reviewPagePresenter;
    private SellAirtimeConfirmationPagePresenter confirmationPagePresenter;
	    

	//========================================================================
	//  Overrides
	//========================================================================

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sell_airtime);
		
		// Pages are added in wizard order, and each callback's showNextPage relies on that order
		// to move recipient, amount, review, confirmation.
		addPage(new SellAirtimeRecipientPagePresenter(this, this));
		amountPagePresenter = 
		        addPage(new SellAirtimeAmountPagePresenter(this, this));
		reviewPagePresenter =
                addPage(new SellAirtimeReviewPagePresenter(this, this));
		confirmationPagePresenter = 
		        addPage(new SellAirtimeConfirmationPagePresenter(this));
	}
	
	@Override
	public void onRecipientSet(String recipient) {
	    // Stored in full form for the server calls; the short form is derived again wherever a
	    // page displays it.
	    this.recipient = DataUtils.getFullPhoneNumber(recipient);
	    
	    final SharedPreferences preferences =
	            this.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
	    
	    final String platformSellersVersion = 
	            preferences.getString(PLATFORM_SELLERS_VERSION_KEY, "");
        final String sellersVersion = 
                preferences.getString(SELLERS_VERSION_KEY, "");
        final SellAirtimeDbHelper dbHelper = new SellAirtimeDbHelper(this);
        
        // A missing cached version reads as empty and never counts as equal, so the first run
        // always fetches. Otherwise the cache is used only when it was filled under the current
        // platform version: platform "7" and cached "7" use the database, while platform "8" and
        // cached "7" go to the server.
        boolean platformVersionsEqual = 
                        !("".equals(sellersVersion)) && sellersVersion.equals(platformSellersVersion);
                        
	    if (platformVersionsEqual) {
	        // Skips the network; the list comes straight from the database rows.
	        onSellersFound(dbHelper.getSellers());
	    } else {
	        // load sellers from the server
	        FinancialFacade.getAirtimeSellers(new OperationCallback<GetAirtimeSellersResponse>(this) {
                @Override
                protected void onResponse(GetAirtimeSellersResponse response) {
                    // A null response or result leaves the wizard on the recipient page, since
                    // onSellersFound is never reached.
                    if(response != null && response.getResult() != null)
                    {
                        List<AirtimeSeller> sellers = response.getResult().getSellers();
                        
                        // delete existing sellers/products
                        dbHelper.deleteProducts();
                        dbHelper.deleteSellers();
                        
                        // insert all sellers
                        for (final AirtimeSeller seller : sellers) {
                            dbHelper.insertSeller(seller);
                        }
                        
                        final SharedPreferences.Editor editor = preferences.edit();
                        // Records the platform version the new rows belong to, so the next
                        // onRecipientSet reads the database instead.
                        editor.putString(SELLERS_VERSION_KEY, 
                                platformSellersVersion);
                        editor.putString(PRODUCTS_VERSION_KEY, "");
                        editor.commit();

                        onSellersFound(sellers);
                    }
                } // end onResponse
       
	        }); // end new OperationCallback
	    }
	}
	
	@Override
	public void onSellerSet(final AirtimeSeller seller) {
        final SharedPreferences preferences =
                this.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        
       
        final String platformProductsVersion =
                preferences.getString(PLATFORM_PRODUCTS_VERSION_KEY, "");
        final String productsVersion = 
                preferences.getString(PRODUCTS_VERSION_KEY, "");
        final SellAirtimeDbHelper dbHelper = new SellAirtimeDbHelper(this);
        
        // Same version rule as for sellers, but rows for this seller must also exist. With a
        // current version and no rows for this seller, because only other sellers were cached so
        // far, it still goes to the server and keeps the other rows.
        boolean platformVersionsEqual = 
                        !("".equals(productsVersion)) && productsVersion.equals(platformProductsVersion);
        List<AirtimeProduct> products = dbHelper.getProducts(seller.getSellerId());
                        
        if (platformVersionsEqual && !products.isEmpty()) {
            amountPagePresenter.setProducts(products);
        } else {        
	        FinancialFacade.getAirtimeProductsForSeller(seller.getSellerId(), new OperationCallback<GetAirtimeProductsResponse>(this) {
	            @Override
	            protected void onResponse(GetAirtimeProductsResponse response) {
	                // A missing or empty product list changes nothing, so the amount page keeps
	                // whatever products it had.
	                if(response != null && response.getGetProductListResult() != null && response.getGetProductListResult().getProducts() != null && !response.getGetProductListResult().getProducts().isEmpty())
	                {
	                    List<AirtimeProduct> products = response.getGetProductListResult().getProducts();
	                    
	                    // delete stale products (a current cache keeps the other sellers' products)
	                    if (!platformVersionsEqual) dbHelper.deleteProducts();
	                    
	                    // insert new products
	                    for (AirtimeProduct product : products) {
	                        dbHelper.insertProduct(seller.getSellerId(), product);
	                    }
	                    
	                    final SharedPreferences.Editor editor = preferences.edit();
	                    // Once this matches the platform version, products for further sellers are
	                    // added without clearing the table.
	                    editor.putString(PRODUCTS_VERSION_KEY, 
	                            platformProductsVersion);
	                    editor.commit();
	                    
	                    amountPagePresenter.setProducts(response.getGetProductListResult().getProducts());
	                }
	            }
	        });
        }
	}
	
	@Override
	public void onProductSet(AirtimeProduct product) {
	    this.product = product;
	    this.amount = new Money();
	    // The fee quote starts from the product's minimum divided by 100, e.g. a minimum of 2500
	    // gives an amount of 25, in the product's currency.
	    amount.setAmount(product.getMinAmount().divide(new BigDecimal(100)));
	    amount.setCurrency(product.getCurrency());
	    
	    // The review page is set up and shown only after the fee arrives; a null response leaves
	    // the wizard on the amount page.
	    FinancialFacade.getAirtimeProductPurchaseFee(
	            amount,
	            recipient,
	            product.getProductId(),
	            new OperationCallback<GetAirtimePurchaseFeeResponse>(this) {
                    @Override
                    protected void onResponse(GetAirtimePurchaseFeeResponse response) {
                        if (response != null) {
                            // Kept because onCommit sends this same fee result back to commit the
                            // purchase.
                            fee = response.getResult();
                            
                            // set up the review page
                            reviewPagePresenter.setup(
                                    DataUtils.getShortPhoneNumber(recipient), amount, fee);
                            showNextPage();
                        }
                    } 
	            });
	}
	
    @Override
    public void onCommit(String pinCode) {
        // Only the quoted fee and the PIN go into the request; the recipient and amount reach the
        // server through the fee result.
        FinancialFacade.commitAirtimeProductPurchase(
                fee, pinCode, new OperationCallback<CommitAirtimePurchaseResponse>(this) {
                    @Override
                    protected void onResponse(CommitAirtimePurchaseResponse response) {
                        if (response != null && response.getResult() != null) {
                            // Recipient profile whose only trait is the full phone number stored
                            // under NAME; the trait is added after the profile is handed to the
                            // commit.
                            PersonProfileObject objectRecipient = new PersonProfileObject();
                            final BuyAirtimeCommit commit = 
                                    new BuyAirtimeCommit(
                                            fee, 
                                            response.getResult().getConfirmationInfo(),
                                            null ,
                                            objectRecipient, 
                                            response.getResult().getTransactionInfo().getReferenceNumber());
                            objectRecipient.getFields().add(
                                    new Trait(PersonProfileObjectTrait.NAME.toString(), recipient));
                            // The confirmation page gets the short phone number for display
                            // together with the amount, fee and built commit.
                            confirmationPagePresenter.setData(
                                    DataUtils.getShortPhoneNumber(recipient),
                                    amount,
                                    fee,
                                    commit);
                            showNextPage();
                        }
                    }
                    @Override
                    protected void onTimeoutError() {
                        // After the base timeout handling, a non-cancelable dialog makes the user
                        // press OK. That starts a fresh copy of this activity and finishes the
                        // current one, dropping all entered wizard state.
                        super.onTimeoutError();
                        
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setCancelable(false);
                        builder.setMessage(R.string.timeOutError);
                        
                        builder.setNeutralButton(AppResources.dlgAlertBtnOK, new DialogInterface.OnClickListener() {
                            
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent i = new Intent(getContext(), SellAirtimeActivity.class);
                                SellAirtimeActivity.this.startActivity(i);
                                SellAirtimeActivity.this.finish();
                            }
                        });

                        builder.show();
                    }
                });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    //========================================================================
    //  Private methods
    //========================================================================
    
    private void onSellersFound(List<AirtimeSeller> sellers) {
        // Reached from both the cache path and the server path; it fills the amount page and
        // advances past the recipient page.
        amountPagePresenter.setPhoneNumber(DataUtils.getShortPhoneNumber(recipient));
        amountPagePresenter.setSellers(sellers);
        showNextPage();
    }
}
