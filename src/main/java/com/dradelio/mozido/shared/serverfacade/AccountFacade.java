/*
 * Client-side access to one account-management web service. Most public methods build an operation
 * object carrying a session request and an account id taken from SessionHelper, then send it with
 * RequestFactory. Each sent request hands its body to ServerFacade.processResponse and the typed
 * result to an OperationCallback. The shared SessionCache holds the current account and the
 * airtime, money and bill recipient lists; their getters ask the server only while the cached list
 * is empty, and the matching add and remove calls invalidate it after a non-null response.
 * Registration first loads the session account to copy its settings, and activation first signs in
 * and caches the returned token and login before it builds its request.
 */
package com.dradelio.mozido.shared.serverfacade;

import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.model.Account;
import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.AccountType;
import com.dradelio.mozido.shared.model.Address;
import com.dradelio.mozido.shared.model.CredentialType;
import com.dradelio.mozido.shared.model.Criterion;
import com.dradelio.mozido.shared.model.GovernmentId;
import com.dradelio.mozido.shared.model.Locale;
import com.dradelio.mozido.shared.model.Name;
import com.dradelio.mozido.shared.model.PersonProfileObject;
import com.dradelio.mozido.shared.model.PersonProfileObjectType;
import com.dradelio.mozido.shared.model.QuestionAnswerAttribute;
import com.dradelio.mozido.shared.model.SecurityAttribute;
import com.dradelio.mozido.shared.model.SimpleDate;
import com.dradelio.mozido.shared.model.Trait;
import com.dradelio.mozido.shared.model.VasRequest;
import com.dradelio.mozido.shared.model.request.OperationActivate;
import com.dradelio.mozido.shared.model.request.OperationAddPersonProfileObject;
import com.dradelio.mozido.shared.model.request.OperationGetAccount;
import com.dradelio.mozido.shared.model.request.OperationGetAccountsByCriteria;
import com.dradelio.mozido.shared.model.request.OperationGetMnoIDBySessionToken;
import com.dradelio.mozido.shared.model.request.OperationGetPersonProfileObjects;
import com.dradelio.mozido.shared.model.request.OperationGetSecretQuestion;
import com.dradelio.mozido.shared.model.request.OperationGetUserRoles;
import com.dradelio.mozido.shared.model.request.OperationIsCredentialActivated;
import com.dradelio.mozido.shared.model.request.OperationRegister;
import com.dradelio.mozido.shared.model.request.OperationRemovePersonProfileObject;
import com.dradelio.mozido.shared.model.request.OperationSetLocale;
import com.dradelio.mozido.shared.model.request.OperationSetPassword;
import com.dradelio.mozido.shared.model.request.OperationSetPin;
import com.dradelio.mozido.shared.model.request.OperationUpdatePersonProfileObject;
import com.dradelio.mozido.shared.model.response.ActivateResponse;
import com.dradelio.mozido.shared.model.response.AddPersonProfileObjectResponse;
import com.dradelio.mozido.shared.model.response.GetAccountResponse;
import com.dradelio.mozido.shared.model.response.GetAccountsByCriteriaResponse;
import com.dradelio.mozido.shared.model.response.GetMnoIdBySessionTokenResponse;
import com.dradelio.mozido.shared.model.response.GetPersonProfileObjectsResponse;
import com.dradelio.mozido.shared.model.response.GetQuestionResultResponse;
import com.dradelio.mozido.shared.model.response.GetUserRolesResponse;
import com.dradelio.mozido.shared.model.response.IsCredentialActivatedResponse;
import com.dradelio.mozido.shared.model.response.RegisterResponse;
import com.dradelio.mozido.shared.model.response.RemovePersonProfileObjectResponse;
import com.dradelio.mozido.shared.model.response.SetLocaleResponse;
import com.dradelio.mozido.shared.model.response.SetPasswordResponse;
import com.dradelio.mozido.shared.model.response.SetPinResponse;
import com.dradelio.mozido.shared.model.response.SignOnResponse;
import com.dradelio.mozido.shared.model.response.UpdatePersonProfileObjectResponse;
import com.dradelio.mozido.shared.platform.RequestCallback;
import com.dradelio.mozido.shared.platform.RequestFactory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Static-only facade: the private constructor below blocks instances, and any state lives in
 * SessionCache, not here, so calls from different screens share the same cached account and
 * recipient lists.
 */
public final class AccountFacade {
    private static final String TAG = AccountFacade.class.getSimpleName();

    /**
     * Relative path of the one endpoint that every request built in this class is sent to.
     * createRequest receives it on each call, so changing it moves all these operations together.
     */
    private static final String SERVICE_URL = "/VasWebTier/PersonalAccountManagementWS";

    /**
     * Registers a new subscriber on behalf of the signed-in agent. It first loads the agent's own
     * account through getAccount, which may answer from SessionCache, and copies settings from it
     * into the new Account before sending an OperationRegister. Phone and email are optional and
     * become credentials only when non-empty. The callback receives null if the agent account
     * cannot be loaded, otherwise the parsed RegisterResponse.
     */
    public static void registerSubscriberByAgent(Name name,
                                                 SimpleDate birthDate,
                                                 String phone,
                                                 String email,
                                                 Address address,
                                                 GovernmentId governmentId,
                                                 List<Trait> traits,
                                                 final OperationCallback<RegisterResponse> callback) {

        // The agent account is needed first because the locale, time offset and CompanyCode trait
        // of the new account are copied from it; the register request is only built inside this
        // response handler.
        getAccount(new OperationCallback<GetAccountResponse>(callback.getContext()) {
            @Override
            protected void onResponse(GetAccountResponse response) {
                // With no agent account there is nothing to copy from, so registration stops here
                // and the caller gets a null result without any register request being sent.
                if (response == null || response.getAccount() == null) {
                    callback.execute(null);
                } else {
                    Account account = new Account();
                    
                    // A null or zero-length phone adds no MobilePhone credential. Both credentials
                    // use the session operator id, so a subscriber given phone and email gets two
                    // AccountIds under the same operator.
                    if (phone != null && phone.length() > 0) {
                        AccountId accountId = new AccountId();
                        accountId.setCredentialType(CredentialType.MobilePhone);
                        accountId.setPrimaryId(phone);
                        accountId.setOperatorId(SessionHelper.getOperatorId());
                        account.getAccountIds().add(accountId);
                    }
                    
                    // Same rule for email: only a non-empty value becomes an EMail credential,
                    // added after the phone one when both exist.
                    if (email != null && email.length() > 0) {
                        AccountId accountId = new AccountId();
                        accountId.setCredentialType(CredentialType.EMail);
                        accountId.setPrimaryId(email);
                        accountId.setOperatorId(SessionHelper.getOperatorId());
                        account.getAccountIds().add(accountId);
                    }
                    
                    // The account type is sent as the enum's string form rather than the enum
                    // value.
                    account.setType(AccountType.Subscriber.toString());
                    account.setName(name);
                    account.setBirthDate(birthDate);
                    final Locale locale = Locale.getDefault();
                    locale.setCountryCode(response.getAccount().getLocale().getCountryCode());
                    // The new account takes the agent account's Locale object and its time offset
                    // as they are.
                    account.setLocale(response.getAccount().getLocale());


                    account.setTimeOffset(response.getAccount().getTimeOffset());

                    // CompanyCode from the agent account always comes first, followed by the
                    // caller's traits in their own order. For example, traits [Region=North] give
                    // [CompanyCode=<agent value>, Region=North]; a null traits list leaves only
                    // CompanyCode.
                    List<Trait> summaryTraits = new LinkedList<>();
                    summaryTraits.add(new Trait("CompanyCode", response.getAccount().getTraitValue("CompanyCode")));
                    if (traits != null) {
                        summaryTraits.addAll(traits);
                    }

                    account.setTraits(summaryTraits);
                    // Address and government id are optional; a null address adds no entry and a
                    // null government id leaves the field unset.
                    if (address != null) {
                        account.getAddresses().add(address);
                    }
                    if (governmentId != null) {
                        account.setGovernmentId(governmentId);
                    }
                
                    // The request carries the current session, and setCreateEWallet(false) asks
                    // the service to register the account without creating an e-wallet.
                    OperationRegister operation = new OperationRegister();
                    VasRequest request = SessionHelper.getSessionRequest();
                    operation.setRequest(request);
                    operation.setAccount(account);
                    operation.setCreateEWallet(false);
                
                    RequestFactory.createRequest(SERVICE_URL).execute(operation, new RequestCallback(callback) {
                        protected void onCompletion(String body) {
                            callback.execute(ServerFacade.processResponse(body, RegisterResponse.class));
                        }
                    });
                }
            }
        });    
    }
    
    /**
     * Activates an agent account in two steps: signs in with the login to obtain a session token,
     * then sends an OperationActivate with the activation code, four security attributes and three
     * question/answer pairs. The password given here is sent only as a security attribute, not to
     * the sign-in call.
     */
    public static void activateAgentAccount(String login,
                                            String activationCode,
                                            String password,
                                            String pin,
                                            String firstQuestion,
                                            String secondQuestion,
                                            String thirdQuestion,
                                            String firstAnswer,
                                            String secondAnswer,
                                            String thirdAnswer,
                                            String imageId,
                                            String imagePhrase,
                                            final OperationCallback<ActivateResponse> callback) {

        AuthFacade.login(login, "", new OperationCallback<SignOnResponse>(callback.getContext()) {
            @Override
            protected void onResponse(SignOnResponse response) {
                // A null sign-on response yields a null token, which the next check treats like a
                // missing user.
                String tokenLogin = (response == null) ? null : response.getSignOnResult().getSessionToken();

                // A null or empty token means the login was not recognised. The fixed message text
                // is passed through processResponse in place of a server body, so the caller
                // receives whatever ActivateResponse that parser builds from it, and no activate
                // request is sent.
                if (tokenLogin == null || tokenLogin.length() < 1) {
                    callback.execute(ServerFacade.processResponse("Specified user not found", ActivateResponse.class));
                } else {
                    // The token and login go into SessionCache ahead of the SessionHelper calls
                    // below that build the session request and the account id for this operation.
                    SessionCache.INSTANCE.setToken(tokenLogin);
                    SessionCache.INSTANCE.setUserId(login);
                    
                    SecurityAttribute attrPass, attrPin, attrImageId, attrImagePhrase;
                    attrPass = new SecurityAttribute();
                    attrPin = new SecurityAttribute();
                    attrImageId = new SecurityAttribute();
                    attrImagePhrase = new SecurityAttribute();
                    ArrayList<SecurityAttribute> attributes = new ArrayList<>();
                    // Attributes are added in a fixed order: password, PIN, image id, image
                    // phrase. Each value is passed through as given, null included.
                    attrPass.setName("MADE.PASSWORD");
                    attrPass.setValue(password);
                    attributes.add(attrPass);
                    attrPin.setName("MADE.PIN");
                    attrPin.setValue(pin);
                    attributes.add(attrPin);
                    
                    attrImageId.setName("MADE.imageId");
                    attrImageId.setValue(imageId);
                    attributes.add(attrImageId);
                    attrImagePhrase.setName("MADE.imagePhrase");
                    attrImagePhrase.setValue(imagePhrase);
                    attributes.add(attrImagePhrase);
                    
                    // Question/answer pairs are kept in argument order, first to third, so each
                    // answer must match the question at the same position.
                    QuestionAnswerAttribute qa1 = new QuestionAnswerAttribute();
                    QuestionAnswerAttribute qa2 = new QuestionAnswerAttribute();
                    QuestionAnswerAttribute qa3 = new QuestionAnswerAttribute();
                    List<QuestionAnswerAttribute> questions = new ArrayList<>();
                    qa1.setQuestion(firstQuestion);
                    qa1.setAnswer(firstAnswer);
                    qa2.setQuestion(secondQuestion);
                    qa2.setAnswer(secondAnswer);
                    qa3.setQuestion(thirdQuestion);
                    qa3.setAnswer(thirdAnswer);
                    
                    questions.add(qa1);
                    questions.add(qa2);
                    questions.add(qa3);                
                    
                    OperationActivate operation = new OperationActivate();
                    operation.setQuestions(questions);
                    operation.setRequest(SessionHelper.getSessionRequest());
                    AccountId accountId = SessionHelper.getAccountId();
                    operation.setAccount(accountId);
                    // The activation locale comes from AppSettings and is upper-cased, so a
                    // default language "en" is sent as "EN", and likewise for the country code.
                    Locale l = new Locale();
                    l.setCountryCode(AppSettings.getDefaultCountry().toUpperCase());
                    l.setLanguageCode(AppSettings.getDefaultLanguage().toUpperCase());
                    operation.setLocale(l);
                    operation.setActivationCode(activationCode);
                    operation.setAttributes(attributes);
                
                    RequestFactory.createRequest(SERVICE_URL).execute(operation, new RequestCallback(callback) {
                        protected void onCompletion(String body) {
                            callback.execute(ServerFacade.processResponse(body, ActivateResponse.class));
                        }
                    });
                }
            }
        });
    }        
    
    /**
     * Older activation flow: the same sign-in and token check as activateAgentAccount, but only
     * password, PIN and a secret word are sent as attributes, with no security questions.
     */
    @Deprecated
    public static void activateAccount(String login,
                                       String activationCode,
                                       String password,
                                       String pin,
                                       String secretWord,
                                       final OperationCallback<ActivateResponse> callback) {

        AuthFacade.login(login, "", new OperationCallback<SignOnResponse>(callback.getContext()) {
            @Override
            protected void onResponse(SignOnResponse response) {
                String tokenLogin = (response == null) ? null : response.getSignOnResult().getSessionToken();

                if (tokenLogin == null || tokenLogin.length() < 1) {
                    callback.execute(ServerFacade.processResponse("Specified user not found", ActivateResponse.class));
                } else {
                    OperationActivate operation = new OperationActivate();
                    SecurityAttribute attrPass, attrPin, attrSecretWord;
                    attrPass = new SecurityAttribute();
                    attrPin = new SecurityAttribute();
                    attrSecretWord = new SecurityAttribute();
                    ArrayList<SecurityAttribute> attributes = new ArrayList<>();

                    // The token and login are cached after the operation object is created but
                    // before the SessionHelper calls that fill its request and account id.
                    SessionCache.INSTANCE.setToken(tokenLogin);
                    SessionCache.INSTANCE.setUserId(login);
                    attrPass.setName("MADE.PASSWORD");
                    attrPass.setValue(password);
                    attributes.add(attrPass);
                    attrPin.setName("MADE.PIN");
                    attrPin.setValue(pin);
                    attributes.add(attrPin);

                    // The secret word uses its own attribute name, different from the prefix of
                    // the password and PIN attributes.
                    attrSecretWord.setName("mFS.SecretWord");
                    attrSecretWord.setValue(secretWord);
                    attributes.add(attrSecretWord);
                    operation.setRequest(SessionHelper.getSessionRequest());
                    AccountId accountId = SessionHelper.getAccountId();
                    operation.setAccount(accountId);
                    Locale l = new Locale();
                    l.setCountryCode(AppSettings.getDefaultCountry().toUpperCase());
                    l.setLanguageCode(AppSettings.getDefaultLanguage().toUpperCase());
                    operation.setLocale(l);
                    operation.setActivationCode(activationCode);
                    operation.setAttributes(attributes);

                    RequestFactory.createRequest(SERVICE_URL).execute(operation, new RequestCallback(callback) {
                        protected void onCompletion(String body) {
                            callback.execute(ServerFacade.processResponse(body, ActivateResponse.class));
                        }
                    });
                }
            }
        });
    }
    
    /**
     * Returns the airtime recipients, asking the server only when the cached list in SessionCache
     * is empty.
     */
    public static void getAirtimeRecipients(final OperationCallback<GetPersonProfileObjectsResponse> callback) {
        final List<PersonProfileObject> cache = SessionCache.INSTANCE.getAirtimeRecipients();
        
        // The cached list is tested for emptiness only, so a server answer with no recipients
        // leaves it empty and the next call asks the server again.
        if (cache.isEmpty()) {
            OperationGetPersonProfileObjects operation = new OperationGetPersonProfileObjects();
            operation.setRequest(SessionHelper.getSessionRequest());
            operation.setAccountId(SessionHelper.getAccountId());
            operation.setType(PersonProfileObjectType.toString(PersonProfileObjectType.PurchaseAirtimeRecipient));
        
            RequestFactory.createRequest(SERVICE_URL).execute(operation, new RequestCallback(callback) {
                protected void onCompletion(String body) {
                    GetPersonProfileObjectsResponse response = ServerFacade.processResponse(body, GetPersonProfileObjectsResponse.class);

                    if ((response != null) && (response.getProfileObjects() != null)) {
                        // Results are appended to the list obtained from SessionCache, which fills
                        // the cache for later calls. A null response or a null list adds nothing,
                        // but the callback still receives the response.
                        cache.addAll(response.getProfileObjects());
                    }

                    callback.execute(response);
                }
            });
        } else {
            // Cache hit: a fresh response is built around the cached list and the callback runs at
            // once, without a network request.
            GetPersonProfileObjectsResponse response = new GetPersonProfileObjectsResponse();
            response.setProfileObjects(cache);
            
            callback.execute(response);
        }
    }
    
    /**
     * Saves a new airtime recipient. The caller's object is changed in place: its type is set to
     * the airtime recipient type and cleanTraits runs before it is sent.
     */
    public static void addAirtimeRecipient(final PersonProfileObject object, final OperationCallback<AddPersonProfileObjectResponse> callback) {
        OperationAddPersonProfileObject op = new OperationAddPersonProfileObject();
        
        object.setType(PersonProfileObjectType.toString(PersonProfileObjectType.PurchaseAirtimeRecipient));
        object.cleanTraits();
        
        op.setAccountId(SessionHelper.getAccountId());
        op.setRequest(SessionHelper.getSessionRequest());
        op.setObject(object);

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            protected void onCompletion(String body) {
                AddPersonProfileObjectResponse response = ServerFacade.processResponse(body, AddPersonProfileObjectResponse.class);

                // Any non-null parsed response invalidates the cached airtime list, so the next
                // getAirtimeRecipients call reloads it from the server.
                if (response != null) {
                    SessionCache.INSTANCE.invalidateAirtimeRecipients();
                }

                // The callback is optional here; a null callback still lets the request and cache
                // invalidation happen.
                if (callback != null) {
                    callback.execute(response);
                }
            }
        });
    }

    /**
     * Deletes an airtime recipient by the object's id only. Unlike the add call, the callback is
     * used without a null check, so one must be given.
     */
    public static void removeAirtimeRecipient(PersonProfileObject object, final OperationCallback<RemovePersonProfileObjectResponse> callback) {
        OperationRemovePersonProfileObject op = new OperationRemovePersonProfileObject();
        op.setRequest(SessionHelper.getSessionRequest());
        op.setAccountId(SessionHelper.getAccountId());
        op.setObjectId(object.getId());

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            protected void onCompletion(String body) {
                RemovePersonProfileObjectResponse response = ServerFacade.processResponse(body, RemovePersonProfileObjectResponse.class);

                // A non-null response invalidates the airtime cache so the removed entry is not
                // served from memory again.
                if (response != null) {
                    SessionCache.INSTANCE.invalidateAirtimeRecipients();
                }

                callback.execute(response);
            }
        });
    }
    
    /**
     * Same cache-on-empty pattern as getAirtimeRecipients, applied to the send-money recipient
     * list and its own SessionCache slot.
     */
    public static void getMoneyRecipients(final OperationCallback<GetPersonProfileObjectsResponse> callback) {
        final List<PersonProfileObject> cache = SessionCache.INSTANCE.getMoneyRecipients();
        
        if (cache.isEmpty()) {
            OperationGetPersonProfileObjects operation = new OperationGetPersonProfileObjects();
            operation.setRequest(SessionHelper.getSessionRequest());
            operation.setAccountId(SessionHelper.getAccountId());
            operation.setType(PersonProfileObjectType.toString(PersonProfileObjectType.SendMoneyRecipient));
        
            RequestFactory.createRequest(SERVICE_URL).execute(operation, new RequestCallback(callback) {
                protected void onCompletion(String body) {
                    GetPersonProfileObjectsResponse response = ServerFacade.processResponse(body,GetPersonProfileObjectsResponse.class);
                
                    if ((response != null) && (response.getProfileObjects() != null)) {
                        cache.addAll(response.getProfileObjects());
                    }

                    callback.execute(response);
                }
            });
        } else {
            GetPersonProfileObjectsResponse response = new GetPersonProfileObjectsResponse();
            response.setProfileObjects(cache);
            
            callback.execute(response);
        }
    }
    
    /**
     * Send-money counterpart of addAirtimeRecipient: it sets the caller's object type in place,
     * cleans its traits, and invalidates the money-recipient cache after a non-null response. The
     * callback is optional.
     */
    public static void addMoneyRecipient(final PersonProfileObject object, final OperationCallback<AddPersonProfileObjectResponse> callback) {
        OperationAddPersonProfileObject op = new OperationAddPersonProfileObject();
        
        object.setType(PersonProfileObjectType.toString(PersonProfileObjectType.SendMoneyRecipient));
        object.cleanTraits();
        
        op.setAccountId(SessionHelper.getAccountId());
        op.setRequest(SessionHelper.getSessionRequest());
        op.setObject(object);

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            protected void onCompletion(String body) {
                AddPersonProfileObjectResponse response = ServerFacade.processResponse(body, AddPersonProfileObjectResponse.class);

                if (response != null) {
                    SessionCache.INSTANCE.invalidateMoneyRecipients();
                }

                if (callback != null) {
                    callback.execute(response);
                }
            }
        });
    }

    /**
     * Removes a send-money recipient by id and invalidates the money-recipient cache on a non-null
     * response; the callback must not be null.
     */
    public static void removeMoneyRecipient(PersonProfileObject object, final OperationCallback<RemovePersonProfileObjectResponse> callback) {
        OperationRemovePersonProfileObject op = new OperationRemovePersonProfileObject();
        op.setRequest(SessionHelper.getSessionRequest());
        op.setAccountId(SessionHelper.getAccountId());
        op.setObjectId(object.getId());

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            protected void onCompletion(String body) {
                RemovePersonProfileObjectResponse response = ServerFacade.processResponse(body, RemovePersonProfileObjectResponse.class);

                if (response != null) {
                    SessionCache.INSTANCE.invalidateMoneyRecipients();
                }

                callback.execute(response);
            }
        });
    }   
    
    /**
     * Bill-payment recipients, with the same rule: the server is asked only while the cached bill
     * list is empty, and results are appended to that cached list.
     */
    public static void getBillRecipients(final OperationCallback<GetPersonProfileObjectsResponse> callback) {
        final List<PersonProfileObject> cache = SessionCache.INSTANCE.getBillRecipients();
        
        if (cache.isEmpty()) {
            OperationGetPersonProfileObjects operation = new OperationGetPersonProfileObjects();
            operation.setRequest(SessionHelper.getSessionRequest());
            operation.setAccountId(SessionHelper.getAccountId());
            operation.setType(PersonProfileObjectType.toString(PersonProfileObjectType.BillPaymentRecipient));
        
            RequestFactory.createRequest(SERVICE_URL).execute(operation, new RequestCallback(callback) {
                protected void onCompletion(String body) {
                    GetPersonProfileObjectsResponse response = ServerFacade.processResponse(body,GetPersonProfileObjectsResponse.class);
                
                    if ((response != null) && (response.getProfileObjects() != null)) {
                        cache.addAll(response.getProfileObjects());
                    }

                    callback.execute(response);
                }
            });
        } else {
            GetPersonProfileObjectsResponse response = new GetPersonProfileObjectsResponse();
            response.setProfileObjects(cache);
            
            callback.execute(response);
        }
    }

    /**
     * mVault recipients are fetched on every call, with no SessionCache list, so each call reaches
     * the server.
     */
    public static void getMvaultRecipients(final OperationCallback<GetPersonProfileObjectsResponse> callback) {
        OperationGetPersonProfileObjects operation = new OperationGetPersonProfileObjects();
        // The request is built with the GUID token from SessionCache rather than the default
        // session token, unlike the add and remove calls for this type below.
        operation.setRequest(SessionHelper.getSessionRequest(SessionCache.INSTANCE.getGuidToken()));
        operation.setAccountId(SessionHelper.getAccountId());
        operation.setType(PersonProfileObjectType.toString(PersonProfileObjectType.MvaultRecipient));

        RequestFactory.createRequest(SERVICE_URL).execute(operation, new RequestCallback(callback) {
            protected void onCompletion(final String body) {
                GetPersonProfileObjectsResponse response = ServerFacade.processResponse(body, GetPersonProfileObjectsResponse.class);

                callback.execute(response);
            }
        });
    }    

    /**
     * Adds an mVault recipient: it sets the caller's object type in place and cleans its traits.
     * There is no cache to invalidate, so the response is only forwarded to an optional callback.
     */
    public static void addMvaultRecipient(final PersonProfileObject object, final OperationCallback<AddPersonProfileObjectResponse> callback) {
        OperationAddPersonProfileObject op = new OperationAddPersonProfileObject();

        object.setType(PersonProfileObjectType.toString(PersonProfileObjectType.MvaultRecipient));
        object.cleanTraits();

        op.setAccountId(SessionHelper.getAccountId());
        op.setRequest(SessionHelper.getSessionRequest());
        op.setObject(object);

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            protected void onCompletion(String body) {
                AddPersonProfileObjectResponse response = ServerFacade.processResponse(body, AddPersonProfileObjectResponse.class);

                if (callback != null) {
                    callback.execute(response);
                }
            }
        });
    }

    /**
     * Removes an mVault recipient by object id and forwards the parsed response; the callback must
     * not be null.
     */
    public static void removeMvaultRecipient(PersonProfileObject object, final OperationCallback<RemovePersonProfileObjectResponse> callback) {
        OperationRemovePersonProfileObject op = new OperationRemovePersonProfileObject();
        op.setRequest(SessionHelper.getSessionRequest());
        op.setAccountId(SessionHelper.getAccountId());
        op.setObjectId(object.getId());

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            protected void onCompletion(String body) {
                RemovePersonProfileObjectResponse response = ServerFacade.processResponse(body, RemovePersonProfileObjectResponse.class);
                callback.execute(response);
            }
        });
    }    
    
    /**
     * Fetches the profile objects of the CustomerData type for the session account on every call,
     * with no caching.
     */
    public static void getProfileImages(final OperationCallback<GetPersonProfileObjectsResponse> callback) {
        OperationGetPersonProfileObjects operation = new OperationGetPersonProfileObjects();
        operation.setRequest(SessionHelper.getSessionRequest());
        operation.setAccountId(SessionHelper.getAccountId());
        operation.setType(PersonProfileObjectType.toString(PersonProfileObjectType.CustomerData));

        RequestFactory.createRequest(SERVICE_URL).execute(operation, new RequestCallback(callback) {
            protected void onCompletion(String body) {
                GetPersonProfileObjectsResponse response = ServerFacade.processResponse(body,GetPersonProfileObjectsResponse.class);
                callback.execute(response);
            }
        });
    }
    
    
    
    /**
     * Adds a bill-payment recipient after reshaping the caller's traits in place. HASACCOUNT=true
     * is added, ACCOUNT_NUMBER is moved to _ACCOUNT_NUMBER, and NAME and NICKNAME are merged into
     * a single NAME. Then the type is set, traits are cleaned, and a non-null response invalidates
     * the bill cache.
     */
    public static void addBillRecipient(PersonProfileObject object, final OperationCallback<AddPersonProfileObjectResponse> callback) {
        OperationAddPersonProfileObject op = new OperationAddPersonProfileObject();
        
        object.getFields().add(new Trait("HASACCOUNT", "true"));
        // ACCOUNT_NUMBER is read before it is removed on the next step; reversing the two steps
        // would lose its value.
        object.getFields().add(new Trait("_ACCOUNT_NUMBER", object.getTrait("ACCOUNT_NUMBER")));
        
        object.removeTrait("ACCOUNT_NUMBER");
        
        // NAME and NICKNAME are both read before either is removed, for the same reason.
        String nickName = object.getTrait("NICKNAME");
        String name = object.getTrait("NAME");

        object.removeTrait("NAME");
        object.removeTrait("NICKNAME");
        
        // The merged value is name, a semicolon, then nickname. For example NAME "City Water" and
        // NICKNAME "Home" become NAME "City Water;Home".
        object.getFields().add(new Trait("NAME", name + ";" + nickName));
        
        object.setType(PersonProfileObjectType.toString(PersonProfileObjectType.BillPaymentRecipient));
        // cleanTraits runs after the trait rewrite, so it sees the merged NAME and the renamed
        // account number.
        object.cleanTraits();
        
        op.setAccountId(SessionHelper.getAccountId());
        op.setRequest(SessionHelper.getSessionRequest());
        op.setObject(object);

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            protected void onCompletion(String body) {
                AddPersonProfileObjectResponse response = ServerFacade.processResponse(body, AddPersonProfileObjectResponse.class);

                // The bill cache is invalidated on any non-null response so getBillRecipients
                // reloads it; the callback is optional.
                if (response != null) {
                    SessionCache.INSTANCE.invalidateBillRecipients();
                }

                if (callback != null) {
                    callback.execute(response);
                }
            }
        });
    }

    /**
     * Removes a bill-payment recipient by id and invalidates the bill cache on a non-null
     * response; the callback is required.
     */
    public static void removeBillRecipient(PersonProfileObject object, final OperationCallback<RemovePersonProfileObjectResponse> callback) {
        OperationRemovePersonProfileObject op = new OperationRemovePersonProfileObject();
        op.setRequest(SessionHelper.getSessionRequest());
        op.setAccountId(SessionHelper.getAccountId());
        op.setObjectId(object.getId());

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            protected void onCompletion(final String body) {
                RemovePersonProfileObjectResponse response = ServerFacade.processResponse(body, RemovePersonProfileObjectResponse.class);

                if (response != null) {
                    SessionCache.INSTANCE.invalidateBillRecipients();
                }

                callback.execute(response);
            }
        });
    }
    
    /**
     * Sends an updated profile object for the session account. No recipient cache is invalidated
     * here, so a cached list can keep showing the old values until it is invalidated elsewhere.
     */
    public static void updatePersonProfileObject(PersonProfileObject object, final OperationCallback<UpdatePersonProfileObjectResponse> callback) {
        OperationUpdatePersonProfileObject op = new OperationUpdatePersonProfileObject();
        op.setAccountId(SessionHelper.getAccountId());
        op.setRequest(SessionHelper.getSessionRequest());
        op.setObject(object);

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            protected void onCompletion(String body) {
                if (callback != null) {
                    callback.execute(ServerFacade.processResponse(body, UpdatePersonProfileObjectResponse.class));
                }
            }
        });
    }
    
    /**
     * Shorthand that passes a null account id, which makes the overload below use the session
     * account.
     */
    public static void addPersonProfileObject(PersonProfileObject object, final OperationCallback<AddPersonProfileObjectResponse> callback) {
        OperationAddPersonProfileObject op = new OperationAddPersonProfileObject();
        addPersonProfileObject(object, null, callback);
    }    
    
    /**
     * Adds any profile object, without changing its type or traits. An explicit account id takes
     * priority; null falls back to SessionHelper's account id. The callback is optional.
     */
    public static void addPersonProfileObject(PersonProfileObject object, AccountId id, final OperationCallback<AddPersonProfileObjectResponse> callback) {
        OperationAddPersonProfileObject op = new OperationAddPersonProfileObject();
        
        if (id != null) {
            op.setAccountId(id);
        } else {
            op.setAccountId(SessionHelper.getAccountId());
        }
        
        op.setRequest(SessionHelper.getSessionRequest());
        op.setObject(object);

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            protected void onCompletion(String body) {
                if (callback != null) {
                    callback.execute(ServerFacade.processResponse(body, AddPersonProfileObjectResponse.class));
                }
            }
        });
    }    
    
    /**
     * Returns the signed-in account, served from SessionCache when present. Only a response that
     * holds an account is cached, so a failed or empty answer leads to a new request next time. A
     * cache hit wraps the cached account in a new response and calls back at once.
     */
    public static void getAccount(final OperationCallback<GetAccountResponse> callback) {
        if (SessionCache.INSTANCE.getAccount() == null) {
            OperationGetAccount op = new OperationGetAccount();
            op.setAccountId(SessionHelper.getAccountId());
            op.setRequest(SessionHelper.getSessionRequest());

            RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
                protected void onCompletion(String body) {
                    GetAccountResponse response = ServerFacade.processResponse(body, GetAccountResponse.class);

                    if ((response != null) && (response.getAccount() != null)) {
                        SessionCache.INSTANCE.setAccount(response.getAccount());
                    }

                    callback.execute(response);
                }
            });
        } else {
            GetAccountResponse response = new GetAccountResponse();
            response.setAccount(SessionCache.INSTANCE.getAccount());
            callback.execute(response);
        }
    }
    
    /**
     * Loads the agent account configured in AppSettings, using a caller-supplied session token
     * instead of the cached session.
     */
    private static void getAgentAccount(OperationCallback<GetAccountResponse> callback, String sessionToken) {
        OperationGetAccount op = new OperationGetAccount();
        AccountId aid = new AccountId();
        aid.setOperatorId(AppSettings.getOperatorId());
        aid.setPrimaryId(AppSettings.getAgentPrimaryId());
        aid.setSecondaryId(AppSettings.getAgentSecondaryId());
        // The credential type is derived from the configured primary id itself through
        // CredentialType.typeFromUserId.
        aid.setCredentialType(CredentialType.typeFromUserId(AppSettings.getAgentPrimaryId()));
        op.setAccountId(aid);
        // The request carries only the given session token, set on a new VasRequest rather than
        // one built by SessionHelper.
        VasRequest r = new VasRequest();
        r.setSessionToken(sessionToken);
        op.setRequest(r);
        
        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            protected void onCompletion(String body) {
                callback.execute(ServerFacade.processResponse(body, GetAccountResponse.class));
            }
        });
    }
    
    /**
     * Fetches any account by id with the current session and, unlike the no-argument getAccount,
     * never reads or writes SessionCache.
     */
    public static void getAccount(AccountId accountId, final OperationCallback<GetAccountResponse> callback) {
        OperationGetAccount op = new OperationGetAccount();
        op.setRequest(SessionHelper.getSessionRequest());
        op.setAccountId(accountId);

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            protected void onCompletion(String body) {
                callback.execute(ServerFacade.processResponse(body, GetAccountResponse.class));
            }
            
            // This empty error override replaces whatever RequestCallback does on error by
            // default, so nothing here reacts to a failed request.
            @Override
            public void error(String error) {}
        });
    }
    
    /**
     * Converts a login into an AccountId through ImpersonateSessionHelper, then defers to the
     * AccountId overload.
     */
    public static void getAccount(String login, final OperationCallback<GetAccountResponse> callback) {
        AccountId accountId = ImpersonateSessionHelper.getAccountId(login);
        getAccount(accountId, callback);
    }

    /**
     * Same lookup as getAccount(AccountId), but the request is built with the GUID token from
     * SessionCache and keeps the default error handling.
     */
    public static void getAccountByGuid(AccountId accountId, final OperationCallback<GetAccountResponse> callback) {
        OperationGetAccount op = new OperationGetAccount();
        op.setRequest(SessionHelper.getSessionRequest(SessionCache.INSTANCE.getGuidToken()));
        op.setAccountId(accountId);

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            protected void onCompletion(String body) {
                callback.execute(ServerFacade.processResponse(body, GetAccountResponse.class));
            }
        });
    }

    /**
     * Login-based form of getAccountByGuid; the AccountId comes from ImpersonateSessionHelper, as
     * in getAccount(String).
     */
    public static void getAccountByGuid(String login, final OperationCallback<GetAccountResponse> callback) {
        AccountId accountId = ImpersonateSessionHelper.getAccountId(login);
        getAccountByGuid(accountId, callback);
    }
    
    /**
     * Looks up an MNO id from a session token. The token is sent twice, in the request envelope
     * and as the operation's own field, and no SessionHelper state is used.
     */
    public static void getMnoIDBySessionToken(String sessionToken, OperationCallback<GetMnoIdBySessionTokenResponse> callback) {
        VasRequest request = new VasRequest();
        request.setSessionToken(sessionToken);

        OperationGetMnoIDBySessionToken op = new OperationGetMnoIDBySessionToken();
        op.setRequest(request);
        op.setSessionToken(sessionToken);
        
        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            protected void onCompletion(String response) {
                callback.execute(ServerFacade.processResponse(response, GetMnoIdBySessionTokenResponse.class));
            }
        });
    }
    
    /**
     * Searches accounts by criteria within the session operator. from and to are passed through
     * unchanged as the result window; the callback never runs on errors because of the empty error
     * override.
     */
    public static void getAccountsByCriteria(int from, int to, List<Criterion> criterionList, final OperationCallback<GetAccountsByCriteriaResponse> callback) {
        OperationGetAccountsByCriteria op = new OperationGetAccountsByCriteria();
        op.setRequest(SessionHelper.getSessionRequest());
        // Scoped by operator id rather than by account id, because the search is not tied to a
        // single account.
        op.setOperatorId(SessionHelper.getOperatorId());
        op.setCriteria(criterionList);
        op.setFrom(from);
        op.setTo(to);

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            protected void onCompletion(String body) {
                callback.execute(ServerFacade.processResponse(body, GetAccountsByCriteriaResponse.class));
            }

            @Override
            public void error(String error) {}
        });
    }
    
    /**
     * Sets the session account's locale to the given value; the result goes to the callback as a
     * SetLocaleResponse.
     */
    public static void setLocale(Locale locale, final OperationCallback<SetLocaleResponse> callback) {
        OperationSetLocale op = new OperationSetLocale();
        op.setAccountId(SessionHelper.getAccountId());
        op.setRequest(SessionHelper.getSessionRequest());
        op.setLocale(locale);

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            protected void onCompletion(String response) {
                callback.execute(ServerFacade.processResponse(response, SetLocaleResponse.class));
            }
        });
    }
    
    /**
     * Changes the session account's password. Old and new values are sent as given, and the
     * service decides whether the old one is correct.
     */
    public static void setPassword(String oldPassword, String password, final OperationCallback<SetPasswordResponse> callback) {
        OperationSetPassword op = new OperationSetPassword();
        op.setAccountId(SessionHelper.getAccountId());
        op.setRequest(SessionHelper.getSessionRequest());
        op.setOldPassword(oldPassword);
        op.setPassword(password);

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            protected void onCompletion(String response) {
                callback.execute(ServerFacade.processResponse(response, SetPasswordResponse.class));
            }
        });
    }
    
    /**
     * Changes the PIN of the session account; the old PIN goes through the operation's setOlPin
     * setter.
     */
    public static void setPin(String oldPin, String pin, final OperationCallback<SetPinResponse> callback) {
        OperationSetPin op = new OperationSetPin();
        op.setAccountId(SessionHelper.getAccountId());
        op.setRequest(SessionHelper.getSessionRequest());
        op.setOlPin(oldPin);
        op.setPin(pin);

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            protected void onCompletion(String response) {
                callback.execute(ServerFacade.processResponse(response, SetPinResponse.class));
            }
        });
    }
    
    /**
     * Fetches roles for the given account id, not for the session account, using the current
     * session request.
     */
    public static void getUserRoles(AccountId accountId, final OperationCallback<GetUserRolesResponse> callback) {
        OperationGetUserRoles op = new OperationGetUserRoles();
        op.setRequest(SessionHelper.getSessionRequest());
        op.setAccountId(accountId);

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            protected void onCompletion(String response) {
                callback.execute(ServerFacade.processResponse(response, GetUserRolesResponse.class));
            }
        });
    }
    
    /**
     * Asks the service for the session account's secret question; the result arrives as a
     * GetQuestionResultResponse.
     */
    public static void getSecretQuestion(final OperationCallback<GetQuestionResultResponse> callback) {
        OperationGetSecretQuestion op = new OperationGetSecretQuestion();
        op.setRequest(SessionHelper.getSessionRequest());
        op.setAccountId(SessionHelper.getAccountId());

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            protected void onCompletion(String response) {
                callback.execute(ServerFacade.processResponse(response, GetQuestionResultResponse.class));
            }
        });
    }

    /**
     * Checks whether a credential is activated. The session request is built from the supplied
     * token, so the call can run before that token is cached.
     */
    public static void isCredentialActivated(AccountId account, String sessionToken, final OperationCallback<IsCredentialActivatedResponse> callback) {
        OperationIsCredentialActivated op = new OperationIsCredentialActivated();
        op.setRequest(SessionHelper.getSessionRequest(sessionToken));
        op.setAccount(account);

        RequestFactory.createRequest(SERVICE_URL).execute(op, new RequestCallback(callback) {
            protected void onCompletion(String response) {
                callback.execute(ServerFacade.processResponse(response, IsCredentialActivatedResponse.class));
            }
        });
    }


    
    /**
     * The private constructor prevents instances; all members are static.
     */
    private AccountFacade() {}
}
