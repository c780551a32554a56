/*
 * Builds the customer registration form and hands the collected data to a Delegate. It wires up
 * name, phone and email fields, a date-of-birth picker, and controls for attaching images. The
 * register button is enabled only when three things hold: first and last name pass one validator,
 * email or phone passes its own validator, and a birth date has been picked. Each of the four
 * listeners that can change these recomputes that same rule. Camera capture or image picking is
 * started on the hosting Activity, whose result handling is expected to feed paths back through
 * addImagePath.
 */
package com.dradelio.mozido.agent.presenters.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.model.Name;
import com.dradelio.mozido.shared.model.SimpleDate;
import com.dradelio.mozido.shared.util.TextFieldValidator;
import com.dradelio.mozido.shared.widgets.DateInputDialog;
import com.dradelio.mozido.shared.widgets.listview.DetailDisclosureItem;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RegisterPagePresenter extends PagePresenter {

    /**
     * Request codes passed to startActivityForResult, so the host Activity can tell a camera
     * result from a gallery pick.
     */
    public static final int PICK_FROM_CAMERA = 1001;
    public static final int PICK_FROM_FILE = 1002;

    /**
     * As a field initializer this runs after the PagePresenter constructor returns and before this
     * constructor's body; updateImageControls appends it after the image count.
     */
    private final String addedImages = getString(R.string.activityRegister_addedImages);

	private EditText firstName;
	private EditText middleName;
	private EditText lastName;
	private EditText phoneNumber;
	private EditText email;
	
	/**
	 * Null until a date is chosen in the dialog; the enable rule checks for null, so the register
	 * click can only happen once it is set.
	 */
	private Date birthDate;

    /**
     * Paths of attached images, kept free of duplicates by addImagePath; created in
     * initializeImageControls during construction.
     */
    private List<String> imagesPath;

    private Button viewImagesBtn;

    private TextView addedImagesTextView;
	
	private Delegate delegate;
	
    /**
     * Target file of the latest camera capture, replaced on each camera choice and exposed through
     * getImageCaptureUri.
     */
    private Uri mImageCaptureUri;

    private TextFieldValidator requiredValidator;
    private TextFieldValidator emailValidator;
    private TextFieldValidator phoneNumberValidator;

	public RegisterPagePresenter(Context context, Delegate delegate) {
		super(context, R.layout.page_register);

		this.delegate = delegate;

		final Button btnRegister = (Button)findViewById(R.id.btnRegister);
		
		firstName = (EditText)findViewById(R.id.activityRegister_FirstName);
		middleName = (EditText)findViewById(R.id.activityRegister_MiddleName);
		lastName = (EditText)findViewById(R.id.activityRegister_LastName);
		phoneNumber = (EditText)findViewById(R.id.activityRegister_PhoneNumber);
		email = (EditText)findViewById(R.id.activityRegister_Email);

		final DetailDisclosureItem dobDateSelector = 
                new DetailDisclosureItem(findViewById(R.id.dobDatePicker));
		dobDateSelector.setTitle(getString(R.string.activityRegister_dateOfBirth));

		dobDateSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    DateInputDialog dialog = new DateInputDialog(getContext());
			    dialog.setCallback(new DateInputDialog.Callback() {						
					@Override
					public void onDateSelected(Date date) {
						birthDate = date;
						dobDateSelector.setTitle(
								DateFormat.getDateInstance(DateFormat.MEDIUM).format(date));

                        // The validators are assigned later in the constructor, but this only runs
                        // after a user picks a date, by which point they exist.
                        btnRegister.setEnabled(
                                (emailValidator.isValid() || phoneNumberValidator.isValid()) &&
                                        requiredValidator.isValid()
                        );
                    }
				});										                    
			    dialog.show();
			}
		});

        initializeImageControls();
		
		// Starts disabled because no birth date has been chosen and the validators have not
		// reported yet.
		btnRegister.setEnabled(false);
		btnRegister.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar cal = Calendar.getInstance();
				// birthDate is non-null here only because the button stays disabled until a date
				// is selected; setTime would throw on null.
				cal.setTime(birthDate);
				
				SimpleDate birthDate = new SimpleDate();
				birthDate.setDay(cal.get(Calendar.DATE));
				// Calendar.MONTH is zero-based, so March comes back as 2 and is stored as 3.
				birthDate.setMonth(cal.get(Calendar.MONTH)+1);
				birthDate.setYear(cal.get(Calendar.YEAR));
				Name name = new Name();
				name.setFirstName(RegisterPagePresenter.this.firstName.getText().toString());
				name.setMiddleName(RegisterPagePresenter.this.middleName.getText().toString());
				name.setLastName(RegisterPagePresenter.this.lastName.getText().toString());
				delegate.registerNext(
						name, 
						birthDate, 
						RegisterPagePresenter.this.phoneNumber.getText().toString(), 
						RegisterPagePresenter.this.email.getText().toString());
			}
		});

        // First and last name are the required fields; middle name is not validated.
        requiredValidator = new TextFieldValidator(new EditText[]{firstName, lastName});
        requiredValidator.setCallback(new TextFieldValidator.ValidationCallback() {
            @Override
            public void validationUpdated(boolean valid) {
                // Each validator callback uses its fresh valid flag in place of its own isValid()
                // and keeps the other two conditions unchanged.
                btnRegister.setEnabled(valid &&
                        (emailValidator.isValid() || phoneNumberValidator.isValid()) &&
                        birthDate != null);
            }
        });

        emailValidator = new TextFieldValidator(email);
        emailValidator.setCallback(new TextFieldValidator.ValidationCallback() {
            @Override
            public void validationUpdated(boolean valid) {
                btnRegister.setEnabled(
                        requiredValidator.isValid() &&
                                (valid || phoneNumberValidator.isValid()) &&
                                birthDate != null);
            }
        });

        phoneNumberValidator = new TextFieldValidator(phoneNumber);
        phoneNumberValidator.setCallback(new TextFieldValidator.ValidationCallback() {
            @Override
            public void validationUpdated(boolean valid) {
                btnRegister.setEnabled(
                        requiredValidator.isValid() &&
                                (emailValidator.isValid() || valid) &&
                                birthDate != null);
            }
        });

	}

    private void initializeImageControls() {
        imagesPath = new ArrayList<String>();

        addedImagesTextView = (TextView) findViewById(R.id.addedImages);

        // Adding view button initialization
        initializeViewImagesButton();

        // Adding image button initialization
        initializeAddImageButton();

        updateImageControls();
    }

    private void updateImageControls() {
        // Shows the count followed by the localized label, e.g. "2 " plus the label for two
        // images.
        addedImagesTextView.setText(imagesPath.size() + " " + addedImages);

        // Viewing is allowed only with at least one attached image.
        if (imagesPath.size() > 0)
            viewImagesBtn.setEnabled(true);
        else
            viewImagesBtn.setEnabled(false);
    }

    private void initializeViewImagesButton() {
        viewImagesBtn = (Button) findViewById(R.id.viewImages);
        viewImagesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the internal list itself rather than a copy.
                delegate.viewImages(imagesPath);
            }
        });
    }

    private void initializeAddImageButton() {
        Button btnAddImage = (Button) findViewById(R.id.addImage);
        btnAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String [] items = new String [] {
                        getString(R.string.activityRegister_addPhotoFromCamera),
                        getString(R.string.activityRegister_addPhotoFromCard)
                };
                ArrayAdapter<String> adapter =
                        new ArrayAdapter<String>(getContext(),
                                android.R.layout.select_dialog_item, items);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                builder.setTitle(R.string.activityRegister_addPhotoSelection);
                builder.setAdapter(adapter, new
                        DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog, int item) {

                        // Item 0 is the camera entry and any other index the file picker, matching
                        // the order of the items array.
                        if (item == 0) {
                            Intent intent = new
                                    Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                            // A timestamped name gives each capture its own file in external
                            // storage: tmp_avatar_, then the current milliseconds, then .jpg.
                            File file = new File(Environment.getExternalStorageDirectory(),
                                    "tmp_avatar_" + String.valueOf(System
                                            .currentTimeMillis()) + ".jpg");

                            // Stored before launching so whoever handles the PICK_FROM_CAMERA
                            // result can find the saved file through getImageCaptureUri.
                            mImageCaptureUri = Uri.fromFile(file);

                            // The cast requires the context to be an Activity; any exception while
                            // launching is printed, and the dialog is still cancelled.
                            try {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                                intent.putExtra("return-data", true);
                                ((Activity)getContext()).
                                        startActivityForResult(intent,
                                                PICK_FROM_CAMERA);
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialog.cancel();
                        }
                        else {
                            // pick from file
                            Intent intent = new Intent();
                            // Opens a chooser for any image type; its result arrives under
                            // PICK_FROM_FILE.
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            ((Activity)getContext())
                                    .startActivityForResult(
                                            Intent.createChooser(intent,
                                                    getString(R.string.activityRegister_addPhotoFromCard)),
                                            PICK_FROM_FILE);
                        }
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    public Uri getImageCaptureUri() {
        return mImageCaptureUri;
    }

    public void addImagePath(String path) {
        // A duplicate path is ignored and leaves the controls unchanged.
        if (!imagesPath.contains(path)) {
            imagesPath.add(path);
            updateImageControls();
        }
    }

    public void removeImage(int position) {
        // position must be a valid index, otherwise List.remove throws IndexOutOfBoundsException.
        imagesPath.remove(position);
        updateImageControls();
    }

    public List<Uri> getImages() {
        // Builds a new list of file Uris on each call, in the order the paths were added.
        List<Uri> files = new ArrayList<Uri>();

        for (String path : imagesPath) {
            files.add(Uri.fromFile(new File(path)));
        }

        return files;
    }

	/**
	 * registerNext receives the assembled name, the birth date, and the raw phone and email text;
	 * viewImages receives the attached paths.
	 */
	public static interface Delegate {

		public void registerNext(Name name, SimpleDate birthDate, String phoneNumber, String email);
		public void viewImages(List<String> imagePaths);

	}
}
