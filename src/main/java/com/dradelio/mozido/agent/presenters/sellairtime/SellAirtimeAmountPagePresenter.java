/*
 * Runs the airtime amount page as a chain of choices (country, then provider, then one of up to
 * nine price buttons), where each choice clears the choices after it. Every change goes through
 * validate(). It refills the spinners, highlights the chosen price button, shows or hides the
 * provider and price sections, and enables Continue only when country, seller and product tag are
 * all set. validate() reads the country map and seller list that setSellers builds, so setSellers
 * needs to run first. Products arrive through setProducts, and the delegate hears of the seller
 * choice at once and of the product on Continue.
 */
package com.dradelio.mozido.agent.presenters.sellairtime;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.model.AirtimeProduct;
import com.dradelio.mozido.shared.model.AirtimeSeller;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.widgets.spinner.CustomSpinner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class SellAirtimeAmountPagePresenter extends PagePresenter
{
 /**
  * Number of price buttons in the layout, tagged "1" to "9"; setProducts fills them in sorted
  * order, so a tenth product or later is never offered.
  */
 private static final int PRODUCTS_MAX_COUNT = 9;

 /**
  * Country code that validate forces in Mexico builds, where the country picker is hidden.
  */
 private static final String MEXICO_CODE = "MEX";

 public interface Delegate
 {
  public void onProductSet(AirtimeProduct product);
  public void onSellerSet(AirtimeSeller seller);
 }
 private final Delegate delegate;


 private CustomSpinner<String> countrySpinner;
 /**
  * Keyed by display country name and valued by the seller's own country string; being a TreeMap,
  * it gives the spinner an alphabetical list.
  */
 private TreeMap<String, String> countryToCode;

 private CustomSpinner<AirtimeSeller> providerSpinner;
 private AirtimeSeller seller;

 private List<AirtimeSeller> sellers;
 private List<AirtimeProduct> products;
 private List<Button> productButtons;
 private String country;
 private String selectedProductTag;
 private Button btnContinue;

 /**
  * Maps a button tag ("1" to "9") to the product shown on that button; actionContinue turns
  * selectedProductTag into a product through it.
  */
 private HashMap<String, AirtimeProduct> componentTagToProductsMap;

 private LinearLayout countryContainer;
 private LinearLayout providerContainer;
 private LinearLayout pricesContainer;


 public SellAirtimeAmountPagePresenter(Context context, Delegate delegate)
 {
  super(context, R.layout.page_sell_airtime_amount);
  this.delegate = delegate;

  this.productButtons = new ArrayList<Button>();

  countryContainer = (LinearLayout)findViewWithTag("countryContainer");
  providerContainer = (LinearLayout)findViewWithTag("providerContainer");
  pricesContainer = (LinearLayout)findViewWithTag("pricesContainer");

  // countries
  {
   this.countrySpinner = (CustomSpinner<String>)findViewById(R.id.country_spinner);
   this.countrySpinner.setPopupTitleId(R.string.activitySellAirtime_select_country);
   this.countrySpinner.setSelectionListener(new CustomSpinner.SelectionListener<String>()
   {
    public void onSelect(String elt, int index)
    {
     // A new country makes the chosen seller, price and product list stale; products = null also
     // hides the price section in validate.
     country = countryToCode.get(elt);
     seller = null;
     selectedProductTag = null;
     products = null;
     countrySpinner.setText(elt);
     validate();
    }
   });
  }

  // provider
  {
   this.providerSpinner = (CustomSpinner<AirtimeSeller>)findViewById(R.id.provider_spinner);
   this.providerSpinner.setPopupTitleId(R.string.activitySellAirtime_choose_provider);

   this.providerSpinner.setSelectionListener(new CustomSpinner.SelectionListener<AirtimeSeller>()
   {
    public void onSelect(AirtimeSeller elt, int index)
    {
     // The price choice and product list are cleared before validate, so prices stay hidden until
     // setProducts supplies the new seller's products; the delegate is told only after this reset.
     seller = elt;
     providerSpinner.setText(seller.getSellerName());
     selectedProductTag = null;
     products = null;
     validate();

     delegate.onSellerSet(elt);
    }
   });
  }

  this.btnContinue = (Button)findViewWithTag("btnContinue");
  // Stays disabled until validateButtonState sees a country, a seller and a product tag.
  this.btnContinue.setEnabled(false);
  this.btnContinue.setOnClickListener(new View.OnClickListener()
  {
   public void onClick(View v) { actionContinue(); }
  });

  // default product buttons
  for (int i = 1; i <= PRODUCTS_MAX_COUNT; ++i)
  {
   // A click stores only the tag; the product behind it is looked up in componentTagToProductsMap
   // when Continue is pressed.
   final String tag = String.valueOf(i);
   final Button priceButton = (Button)findViewWithTag(tag);
   priceButton.setOnClickListener(new View.OnClickListener()
   {
    public void onClick(View v)
    {
     selectedProductTag = tag;
     validate();
    }
   });
  }
 }

 public void setPhoneNumber(String number)
 {
  TextView numberView = (TextView)findViewWithTag("mobileNumber");
  numberView.setText(number);
 }

 public void setSellers(List<AirtimeSeller> sellers)
 {
  // Country, seller and tag are reset, and buttons shown by an earlier setProducts are hidden and
  // forgotten; the products field itself is left as it was.
  this.sellers = sellers;
  country = null;
  seller = null;
  selectedProductTag = null;

  for (Button button : this.productButtons)
  {
   button.setVisibility(View.GONE);
  }
  productButtons.clear();


  // names inverts AppResources.countryNameToCode into upper-cased code to display name, so a
  // seller country given in any letter case still finds its name.
  TreeMap<String, String> names = new TreeMap<String, String>();

  countryToCode = new TreeMap<String, String>();

  for (Map.Entry<String, String> item : AppResources.countryNameToCode.entrySet())
  {
   names.put(item.getValue().toUpperCase(), item.getKey());
  }

  for (AirtimeSeller elt : sellers)
  {
   // Sellers whose country is not a known code never reach the country list; several sellers of
   // one country collapse into one entry.
   if (AppResources.countryNameToCode.containsValue(elt.getCountry().toUpperCase()))
   {
    countryToCode.put(names.get(elt.getCountry().toUpperCase()), elt.getCountry());
   }

  }

  validate();

 }

 public void setProducts(List<AirtimeProduct> products)
 {
  this.products = products;

  componentTagToProductsMap = new HashMap<String, AirtimeProduct>();

  // Sorts the caller's list in place, ascending by the integer part of the minimum amount.
  Collections.sort(products, new Comparator<AirtimeProduct>()
  {
   public int compare(AirtimeProduct arg0, AirtimeProduct arg1) { return arg0.getMinAmount().intValue() - arg1.getMinAmount().intValue(); }
  });

  for (int i = 1; i <= PRODUCTS_MAX_COUNT; ++i)
  {
   Button button = (Button)findViewWithTag(String.valueOf(i));

   if (i <= products.size())
   {
    AirtimeProduct product = products.get(i - 1);
    button.setVisibility(View.VISIBLE);

    Money amount = new Money();
    // The minimum amount is divided by 100: 2500 becomes 25.00, and if Money renders it ending in
    // ".00" or ",00" those three characters are cut, while 2550 keeps its "50".
    amount.setAmount(product.getMinAmount().divide(new BigDecimal(100)));
    amount.setCurrency(product.getCurrency());

    String text = amount.toString();
    if (text.endsWith(".00") || text.endsWith(",00"))
    {
     text = text.substring(0, text.length() - 3);
    }
    button.setText(text);
    // Remembered so setSellers can hide these buttons again.
    productButtons.add(button);
    componentTagToProductsMap.put(String.valueOf(i), product);
   }
   else
   {
    // Unused slots are hidden; with five products, buttons 6 to 9 disappear.
    button.setVisibility(View.GONE);
   }
  }

  validate();
 }

 public void actionContinue()
 {
  // Only reachable once Continue is enabled, which requires a selected tag.
  delegate.onProductSet(componentTagToProductsMap.get(selectedProductTag));
 }


 private void validate()
 {
  // In Mexico builds, each validate pins the country to MEX and hides the country section.
  if (AppSettings.isMexicoAssembly())
  {
   countryContainer.setVisibility(View.GONE);
   country = MEXICO_CODE;
  }

  // While no country is chosen, the country spinner gets a fresh adapter over the sorted name
  // keys.
  if (country == null)
  {
   final ArrayList<String> countriesList = new ArrayList<String>(this.countryToCode.keySet());
   this.countrySpinner.setAdapter(new CustomSpinner.Adapter<String>()
   {
    public String getTextFor(String elt) { return elt; }
    public List<String> getData() { return countriesList; }
   });
  }

  // While a country but no seller is chosen, the provider list is rebuilt from sellers whose
  // country matches, ignoring case.
  if (country != null && seller == null)
  {
   final List<AirtimeSeller> countryProviders = new ArrayList<AirtimeSeller>();
   for (AirtimeSeller elt : this.sellers)
   {
    if (elt.getCountry().equalsIgnoreCase(country))
    {
     countryProviders.add(elt);
    }
   }

   this.providerSpinner.setAdapter(new CustomSpinner.Adapter<AirtimeSeller>()
   {
    public String getTextFor(AirtimeSeller elt) { return elt.getSellerName(); }
    public List<AirtimeSeller> getData() { return countryProviders; }
   });
  }

  if (products != null)
  {
   for (String componentTag : componentTagToProductsMap.keySet())
   {
    Button button = (Button)findViewWithTag(componentTag);
    // Only the selected button gets the toggled look and white text; all others are reset to the
    // default style.
    if (componentTag.equals(selectedProductTag))
    {
     button.setBackgroundResource(R.drawable.button_toggled);
     button.setTextColor(Color.WHITE);
    }
    else
    {
     button.setBackgroundResource(R.drawable.button);
     button.setTextColor(0xFF3F3F3F);
    }
   }

  }

  // The provider section appears once a country exists, and the prices once a product list exists.
  providerContainer.setVisibility(country == null ? View.GONE : View.VISIBLE);
  pricesContainer.setVisibility(products == null ? View.GONE : View.VISIBLE);
  validateButtonState();
 }

 private void validateButtonState()
 {
  btnContinue.setEnabled(country != null && seller != null && selectedProductTag != null);
 }

}
