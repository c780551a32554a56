/*
 * Collects a new subscriber's details over a multi-page wizard, registers them on an agent's
 * behalf, then uploads any attached images and opens the confirmation screen. The first page calls
 * registerNext with name, birth date, phone and email, the government page calls next with the ID
 * and traits, and the address page calls addressCompleted, which sends everything to
 * AccountFacade. Fields on this activity carry each page's results forward, so the pages must
 * finish in that order before registration runs. The gallery page is not part of the wizard
 * sequence and is pushed only when the user asks to view images; a long press on one of its images
 * removes it.
 */
package com.dradelio.mozido.agent.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore.MediaColumns;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.agent.presenters.AddressPagePresenter;
import com.dradelio.mozido.agent.presenters.GalleryPagePresenter;
import com.dradelio.mozido.agent.presenters.GovernmentPagePresenter;
import com.dradelio.mozido.agent.presenters.register.RegisterPagePresenter;
import com.dradelio.mozido.shared.core.activity.WizardActivity;
import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.model.AccountId;
import com.dradelio.mozido.shared.model.Address;
import com.dradelio.mozido.shared.model.CredentialType;
import com.dradelio.mozido.shared.model.GovernmentId;
import com.dradelio.mozido.shared.model.Name;
import com.dradelio.mozido.shared.model.SimpleDate;
import com.dradelio.mozido.shared.model.Trait;
import com.dradelio.mozido.shared.model.commit.RegisterSubscriberCommit;
import com.dradelio.mozido.shared.model.response.RegisterResponse;
import com.dradelio.mozido.shared.serverfacade.AccountFacade;
import com.dradelio.mozido.shared.serverfacade.ImpersonateSessionHelper;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.serverfacade.SessionCache;
import com.dradelio.mozido.shared.util.DataUtils;
import com.dradelio.mozido.shared.util.ImageUploadHelper;

import java.util.List;

/**
 * This is the activity for registering a new user.
 */
public final class RegisterActivity extends WizardActivity implements RegisterPagePresenter.Delegate, GovernmentPagePresenter.Delegate, AddressPagePresenter.Delegate, GalleryPagePresenter.Delegate {
	/**
	 * Set by registerNext from the first page and read by addressCompleted when the registration
	 * request is built.
	 */
	private Name name;
	private SimpleDate date;
	private String phone;
	private String email;
	/**
	 * Set by next from the government page; these stay null until that page has been completed.
	 */
	private GovernmentId governmentId;
	private List<Trait> traits;

	private RegisterPagePresenter registerPagePresenter;
	private GovernmentPagePresenter governmentPagePresenter;
	private AddressPagePresenter addressPagePresenter;
	private GalleryPagePresenter galleryPagePresenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		// The three wizard pages are added in order, so showPage(0) opens the name and contact
		// page and showNextPage steps through government and then address.
		registerPagePresenter = addPage(new RegisterPagePresenter(this, this));
		governmentPagePresenter = addPage(new GovernmentPagePresenter(this, this));
		addressPagePresenter = addPage(new AddressPagePresenter(this, this));
		// The gallery is built but not added as a page; viewImages pushes it on demand.
		galleryPagePresenter = new GalleryPagePresenter(this, this);
		
		// Lets a long press on a gallery image open the remove menu built in onCreateContextMenu.
		registerForContextMenu(galleryPagePresenter.getGallery());

		// The address page is the last step, so its button starts registration instead of moving
		// on.
		addressPagePresenter.setButtonLabel(R.string.activityRegister_Register);

		showPage(0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu sender) {
		// The single cancel entry closes the whole wizard without registering.
		MenuItem item = sender.add(AppResources.wizardCancelText);
		item.setIcon(android.R.drawable.ic_menu_revert);
		item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem sender) {
				finish();
				return true;
			}
		});

		return sender.hasVisibleItems();
	}

	@Override
	public void registerNext(Name name, SimpleDate date, String phone, String email) {
		this.name = name;
		this.date = date;
		// A typed phone is handed on in its full form, as every other screen does.
		this.phone = phone.length() > 0 ? DataUtils.getFullPhoneNumber(phone) : phone;
		this.email = email;
		showNextPage();
	}

	@Override
	public void viewImages(List<String> imagesPath) {
		// Loads the given paths before the page is shown so the gallery opens with the current
		// images.
		galleryPagePresenter.setImages(imagesPath);
		pushPage(galleryPagePresenter);
	}
	
	@Override
	public void addressCompleted() {
		String addressLine1 = addressPagePresenter.getAddressLine1();
		String addressLine2 = addressPagePresenter.getAddressLine2();
		String city = addressPagePresenter.getCity();
		String postalCode = addressPagePresenter.getPostalCode();
		String country = addressPagePresenter.getCountry();

		// Both address lines and the postal code are set only when non-empty, while city and
		// country are always passed through as returned by the page, even if null or empty.
		Address address = new Address();

		if (addressLine1 != null && addressLine1.length() > 0)
			address.setAddress(addressLine1);

		if (addressLine2 != null && addressLine2.length() > 0)
			address.setAddress2(addressLine2);

		address.setCity(city);

		if (postalCode != null && postalCode.length() > 0)
			address.setPostalCode(postalCode);

		address.setCountry(country);

		// The callback receives the server's reply; the wizard stays on the address page until
		// then.
		AccountFacade.registerSubscriberByAgent(name, date, phone, email, address, governmentId, traits, new OperationCallback<RegisterResponse>(this) {
			@Override
			protected void onResponse(final RegisterResponse response) {
				// A null response means registration failed, so an error dialog is shown and the
				// user stays on the address page to retry.
				if (response == null) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(RegisterActivity.this);
					alertDialogBuilder.setCancelable(false);
					alertDialogBuilder.setMessage(R.string.activityRegister_alertError);
					alertDialogBuilder.setNeutralButton(R.string.dlgAlert_btnOk, null);
					alertDialogBuilder.show();
					return;
				} 
				
				List<Uri> images = registerPagePresenter.getImages();
				
				// With images, the confirmation screen opens only after the upload finishes;
				// without images it opens at once.
				if (images.size() > 0) {
					AccountId accountId;
					
					// Phone takes precedence over email, matching getCredentialType, so for a
					// subscriber with both, the account ID and credential type both come from the
					// phone.
					if(phone != null && phone.length() > 0){
						accountId = getAccountId(phone);
					}else if (email != null && email.length() > 0){
						accountId = getAccountId(email);
					} else {
						accountId = new AccountId();
					}
					
					CredentialType credentialType = getCredentialType(); 
					
					// If neither phone nor email was given, the credential type is null and the
					// primary ID is left unset.
					accountId.setCredentialType(credentialType);
					
					if(CredentialType.EMail.equals(credentialType)){
						accountId.setPrimaryId(email);
					}else if(CredentialType.MobilePhone.equals(credentialType)){
						accountId.setPrimaryId(phone);
					}
					
					ImageUploadHelper upload = new ImageUploadHelper(images, RegisterActivity.this, accountId, new Handler.Callback(){
						@Override
						public boolean handleMessage(Message msg) {
							// The commit is stored in SessionCache before ConfirmationActivity
							// starts so that screen can read the confirmation details; finish
							// removes this wizard from the back stack.
							SessionCache.INSTANCE.setLatestCommit(new RegisterSubscriberCommit(response.getResult().getConfirmationInfo()));
							
							Intent intent = new Intent(RegisterActivity.this, ConfirmationActivity.class);
							startActivity(intent);
							
							finish();
							
							return true;
						}});
					upload.startUpload();
				}else{
					SessionCache.INSTANCE.setLatestCommit(new RegisterSubscriberCommit(response.getResult().getConfirmationInfo()));

					Intent intent = new Intent(RegisterActivity.this,	ConfirmationActivity.class);
					startActivity(intent);

					finish();
				}
			}
		});
	}

	/**
	 * Used for both phone numbers and email addresses.
	 */
	private AccountId getAccountId(String primaryId) {
		// Delegates to ImpersonateSessionHelper for the account ID of whichever identifier is
		// passed in.
		return ImpersonateSessionHelper.getAccountId(primaryId);
	}
	
	/**
	 * Returns MobilePhone when a phone is set, otherwise EMail when an email is set, and null when
	 * neither is present.
	 */
	private CredentialType getCredentialType(){
		if(phone != null && phone.length() != 0){
			return CredentialType.MobilePhone;
		}else if(email != null && email.length() != 0){
			return CredentialType.EMail;
		}
		
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks or captures are ignored, leaving the image list unchanged.
		if (resultCode == RESULT_OK) {
			String filePath = null;
			// Image picked from the gallery; otherwise it was taken with the camera
			if (requestCode == RegisterPagePresenter.PICK_FROM_FILE) {
				Uri selectedImageUri = data.getData();
				// Tries the media store's file path first; if the lookup gives nothing, the URI's
				// own path is used.
				filePath = getRealPathFromURI(selectedImageUri);

				if (filePath == null) {
					filePath = selectedImageUri.getPath();
				}
			} else {
				// For a camera capture the result carries no URI, so the path comes from the
				// capture URI the register page created before launching the camera.
				filePath = registerPagePresenter.getImageCaptureUri().getPath();
			}
			
			if (filePath != null) {
				registerPagePresenter.addImagePath(filePath);
			}

		}
	}

	private String getRealPathFromURI(Uri contentUri) {
		String result = null;
		String[] proj = { MediaColumns.DATA };
		// Reads only the DATA column of the first row; when the query returns no cursor the result
		// stays null and the caller falls back to the URI path.
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		if (cursor != null) {
			int column_index = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
			cursor.moveToFirst();
			result = cursor.getString(column_index);
		}
		return result;
	}

	@Override
	public void next(GovernmentId governmentId, List<Trait> traits) {
		this.governmentId = governmentId;
		this.traits = traits;
		// Stores the government page's results for addressCompleted, then moves on to the address
		// page.
		showNextPage();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
	        // Only one item is offered, so onContextItemSelected does not need to check which item
	        // was chosen.
	        menu.add(R.string.activityRegister_removeImage);
	}
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo  info = (AdapterView.AdapterContextMenuInfo ) item.getMenuInfo();
		
		// The file name is read before removal, since after the image is removed that position may
		// name a different image.
		String fileName = galleryPagePresenter.getFileNameAt(info.position);
		// The image is removed from the register page's list, and the gallery is refreshed
		// afterwards so it shows the change.
		registerPagePresenter.removeImage(info.position);
		
		String msg = getString(R.string.activityRegister_imageRemoved);
		Toast.makeText(this, msg + " " + fileName, Toast.LENGTH_SHORT).show();
		galleryPagePresenter.refreshGallery();
		return true;
	}
}
