/*
 * Keeps the state of one signed-in session in a single shared object: identity and tokens, the
 * account, balances per money container, recipient and seller lists, rewards, the product cart and
 * two timers. Callers fill it after server calls through the setters and read it back later, for
 * example when request objects are built from the cached token and user id. clear() puts most
 * fields back to their starting values, but languageCode, agentToken, company and the event queue
 * survive it. Two clocks are kept: lastActivityTime drives the idle timeout in sessionIsValid, and
 * timeLastServerInvoke drives needValidateToken.
 */
package com.dradelio.mozido.shared.serverfacade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.dradelio.mozido.shared.core.EventQueue;
import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.model.Account;
import com.dradelio.mozido.shared.model.AirtimeSeller;
import com.dradelio.mozido.shared.model.Company;
import com.dradelio.mozido.shared.model.Money;
import com.dradelio.mozido.shared.model.MoneyContainer;
import com.dradelio.mozido.shared.model.PersonProfileObject;
import com.dradelio.mozido.shared.model.ShopperProduct;
import com.dradelio.mozido.shared.model.commit.Commit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The single enum constant is the only instance, reached everywhere as SessionCache.INSTANCE, so
 * all screens see the same fields.
 */
public enum SessionCache {
	INSTANCE;

	private static final String DEFAULT_REWARDS_POINTS = "0.0";

	private String userId;
	private String token;
	@SuppressWarnings("deprecation")
	private Activity mainActivity;
	/**
	 * Starts true so the first rewards check asks for fresh points; setLatestCommit and clear set
	 * it back to true.
	 */
	private boolean needUpdateRewards = true;
	private String rewardsPoints = DEFAULT_REWARDS_POINTS;
	private Commit latestCommit;
	private Account account;
	private String companyCode;
	/**
	 * Zero means no activity is recorded yet, and sessionIsValid then skips the expiry test.
	 */
	private long lastActivityTime = 0;
	private String subscriberPrimaryId;
	private String languageCode;
	private String agentToken;

	/**
	 * Each container maps to its balance, and the key set doubles as the list of containers.
	 */
	private final HashMap<MoneyContainer, Money> moneyContainers = new HashMap<MoneyContainer, Money>();
	private final List<PersonProfileObject> airtimeRecipients = new ArrayList<PersonProfileObject>();
	private final List<PersonProfileObject> moneyRecipients = new ArrayList<PersonProfileObject>();
	private final List<PersonProfileObject> billRecipients = new ArrayList<PersonProfileObject>();
	private final List<AirtimeSeller> airtimeSellers = new ArrayList<AirtimeSeller>();
	/**
	 * Minus one marks that no server call has been timed yet, which makes needValidateToken answer
	 * true.
	 */
	private long timeLastServerInvoke = -1;

	private String contactPhone = "";

	/**
	 * Not final because clear swaps in a new list, so a list taken earlier from
	 * getAllProductsFromCart keeps the old items.
	 */
	private List<ShopperProduct> productCart = new ArrayList<ShopperProduct>();

	/**
	 * Built on first use by getEvents and left alone by clear.
	 */
	private EventQueue events;
	
	private Date lastLoginDate;
	private Company company;
	private String guidToken;

	private SessionCache() {
	}

	/**
	 * languageCode, agentToken, company and events are not reset here and carry over to the next
	 * login.
	 */
	public void clear() {
		mainActivity = null;
		userId = null;
		token = null;
		latestCommit = null;
		account = null;
		moneyContainers.clear();
		airtimeRecipients.clear();
		moneyRecipients.clear();
		billRecipients.clear();
		airtimeSellers.clear();
		companyCode = null;
		lastActivityTime = 0;
		needUpdateRewards = true;
		rewardsPoints = DEFAULT_REWARDS_POINTS;
		productCart = new ArrayList<ShopperProduct>();
		subscriberPrimaryId = null;
		timeLastServerInvoke = -1;
		contactPhone = "";
		lastLoginDate = null;
		guidToken = null;
	}

	@SuppressWarnings("deprecation")
	public Activity getMainActivity() {
		return mainActivity;
	}

	@SuppressWarnings("deprecation")
	public void setMainActivity(Activity activity) {
		this.mainActivity = activity;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getDefaultCurrency() {
		return AppSettings.getDefaultCurrency();
	}

	public String getDefaultDisplayCurrency() {
		// Always "USD", whatever AppSettings gives as the default currency.
		return "USD";
	}

	public List<MoneyContainer> getMoneyContainers() {
		// Returns a new list, so changing it does not touch the cache; its order follows HashMap
		// iteration, not the order the containers were set.
		List<MoneyContainer> containers = new ArrayList<MoneyContainer>();
		containers.addAll(moneyContainers.keySet());
		return containers;
	}

	public void setMoneyContainers(Map<MoneyContainer, Money> containers) {
		// Replaces the whole map rather than merging; a null argument leaves it empty.
		this.moneyContainers.clear();
		if (containers != null) {
			this.moneyContainers.putAll(containers);
		}
	}

	public Money getBalance(MoneyContainer container) {
		// Gives null for a container that was never set or after invalidateMoneyContainers.
		return this.moneyContainers.get(container);
	}

	public void invalidateMoneyContainers() {
		this.moneyContainers.clear();
	}

	// recipient list management

	public List<PersonProfileObject> getAirtimeRecipients() {
		// Hands out the live list, so changes made by the caller change the cache; the other
		// recipient and seller getters work the same way.
		return airtimeRecipients;
	}

	/**
	 * Clears then copies the items in, so null leaves the list empty; the setters below follow
	 * this pattern.
	 */
	public void setAirtimeRecipients(Collection<PersonProfileObject> items) {
		airtimeRecipients.clear();
		if (items != null) {
			airtimeRecipients.addAll(items);
		}
	}
	
	public void invalidateAirtimeRecipients() {
		airtimeRecipients.clear();
	}



	public List<PersonProfileObject> getMoneyRecipients() {
		return moneyRecipients;
	}


	public void setMoneyRecipients(Collection<PersonProfileObject> items) {
		moneyRecipients.clear();
		if (items != null) {
			moneyRecipients.addAll(items);
		}
	}
	
	public void invalidateMoneyRecipients() {
		moneyRecipients.clear();
	}

	public List<PersonProfileObject> getBillRecipients() {
		return billRecipients;
	}


	public void setBillRecipients(Collection<PersonProfileObject> items) {
		billRecipients.clear();
		if (items != null) {
			billRecipients.addAll(items);
		}
	}
	
	public void invalidateBillRecipients() {
		billRecipients.clear();
	}


	/**
	 * Airtime sellers
	 */

	public List<AirtimeSeller> getAirtimeSellers() {
		return airtimeSellers;
	}

	public void setAirtimeSellers(Collection<AirtimeSeller> items) {
		airtimeSellers.clear();
		if (items != null) {
			airtimeSellers.addAll(items);
		}
	}
	
	public void invalidateAirtimeSellers() {
		airtimeSellers.clear();
	}


	public Commit getLatestCommit() {
		return latestCommit;
	}

	public void setLatestCommit(Commit commit) {
		this.latestCommit = commit;
		// A new commit makes the cached rewards points stale.
		needUpdateRewards = true;
	}

	public Account getAccount() {
		return account;
	}

	public void setAccount(Account account) {
		this.account = account;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String company) {
		this.companyCode = company;
	}

	public long getLastActivityTime() {
		return lastActivityTime;
	}

	public void setLastActivityTime(long lastActivityTime) {
		this.lastActivityTime = lastActivityTime;
	}

	public boolean sessionIsValid(Context context) {
		// Timeout is in minutes, turned into milliseconds: with a timeout of 5 the limit is 300000
		// ms, so a last activity 301000 ms ago expires while one 300000 ms ago still passes,
		// because the test is strictly greater.
		if (getLastActivityTime() != 0
				&& (new Date().getTime() - getLastActivityTime() > 60000 * AppSettings
						.getSessionTimeout())) {
			// On expiry this opens the login screen with an expiry message and returns false.
			Intent intent = new Intent(context, AppResources.loginActivity);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("alertMessage",
					context.getString(AppResources.textSessionExpired));
			context.startActivity(intent);
			return false;
		}
		// Runs on every call with a live session, so the idle clock restarts.
		setLastActivityTime(new Date().getTime());
		return true;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(Context context, String languageCode) {
		Locale localization;
		// Only null, "en" and "EN" map to Locale.US; any other code, such as "es" or "En", becomes
		// new Locale(code).
		if (languageCode == null
				|| "en".equals(languageCode) || "EN".equals(languageCode)) {
			localization = Locale.US;
		} else {
			localization = new Locale(languageCode);
		}
		// Changes the JVM-wide default locale as well as the resources of the given context.
		Locale.setDefault(localization);
		Configuration config = new Configuration();
		config.locale = localization;
		context.getResources().updateConfiguration(config,
				context.getResources().getDisplayMetrics());
		// Stores the code as passed, null included, not the Locale chosen above.
		this.languageCode = languageCode;
	}

	public String getAgentToken() {
		return agentToken;
	}

	public void setAgentToken(String agentToken) {
		this.agentToken = agentToken;
	}

	/**
	 * Rewards
	 */

	public boolean isNeedUpdateRewards() {
		return needUpdateRewards;
	}

	public void setNeedUpdateRewards(boolean needUpdate) {
		this.needUpdateRewards = needUpdate;
	}

	public String getRewardsPoints() {
		return rewardsPoints;
	}

	public void setRewardsPoints(String rewardsPoints) {
		this.rewardsPoints = rewardsPoints;
	}

	/**
	 * Shopping cart
	 */

	public void addProductToCart(ShopperProduct product) {
		// Duplicates are allowed; remove drops only the first element equal to the product.
		productCart.add(product);
	}

	public void removeProductFromCart(ShopperProduct product) {
		productCart.remove(product);
	}

	public List<ShopperProduct> getAllProductsFromCart() {
		return productCart;
	}

	public String getSubscriberPrimaryId() {
		return subscriberPrimaryId;
	}

	public void setSubscriberPrimaryId(String subscriberPrimaryId) {
		this.subscriberPrimaryId = subscriberPrimaryId;
	}

	public EventQueue getEvents() {
		// Created lazily so every caller shares one queue from the first call onward.
		if (events == null)
			events = new EventQueue();

		return events;
	}

	public void setTimeServerInvoke() {
		// Call after each server call so needValidateToken measures from it.
		timeLastServerInvoke = new Date().getTime();
	}

	public boolean needValidateToken() {
		if (timeLastServerInvoke == -1) {
			return true;
		} else {
			// Ten minutes is 600000 ms: a call made 660000 ms ago gives true, one made exactly
			// 600000 ms ago gives false.
			if ((new Date().getTime() - timeLastServerInvoke) > 10 * 60 * 1000) {
				return true;
			}
		}
		return false;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public Date getLastLoginDate() {
		return lastLoginDate;
	}

	public void setLastLoginDate(Date lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	public Company getCompany() {
		return company;
	}

	public void setCompany(Company company) {
		this.company = company;
	}

	public String getGuidToken() {
		return guidToken;
	}

	public void setGuidToken(String guidToken) {
		this.guidToken = guidToken;
	}
	
	

}
