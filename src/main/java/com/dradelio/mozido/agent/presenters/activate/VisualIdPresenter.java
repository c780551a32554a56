/*
 * Shows a page where the user picks one of a set of images and types a phrase, then passes both to
 * the delegate. Each image from the resources is shown first with a placeholder bitmap and then
 * handed to a download task for its URL. The views use the tags img1, img2 and so on. The Continue
 * button is enabled only while the phrase passes the validator and an image has been selected.
 * Tapping an image stores its index in selectedImageIndex and then re-runs validation, so the
 * button callback reads the new index. The validator must exist before preparePhishingImages runs,
 * because the image click listeners use it.
 */
package com.dradelio.mozido.agent.presenters.activate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.antiphishing.AntiPhishingResources;
import com.dradelio.mozido.shared.antiphishing.PhishingImage;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.util.ImageDownloadTask;
import com.dradelio.mozido.shared.util.TextFieldValidator;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class VisualIdPresenter extends PagePresenter {
	
	public static interface Delegate {
		public void completeVisual(String imagePhrase, String imageId);
	}
	
	private static final int IMAGES_COUNT = 12;

	/**
	 * A value of -1 means no image has been picked yet; the button callback and getImageId both
	 * test for it, and nothing resets it once an image is chosen.
	 */
	private int selectedImageIndex = -1;
	
	/**
	 * The indexes match phishingImageViews and the view tags: entry i belongs to the view tagged
	 * "img" + (i + 1), so index 0 is "img1".
	 */
	private List<PhishingImage> phishingImages;
	private List<ImageView> phishingImageViews = new ArrayList<ImageView>();
	private TextFieldValidator validator;
	
	public VisualIdPresenter(final Context context, final Delegate delegate) {
		super(context, R.layout.activity_visual_id);
		
        final Button btnContinue = (Button) findViewWithTag("btnContinue");
		
		/** validator configuration */
		this.validator = new TextFieldValidator(
			this.getView(),
			new int[] { R.id.activityActivate_imagePhrase }) {
			// Passes only if the base check passes and every field passes the extra rule, so
			// "abcd" is valid while "abc" (length 3) and "a@bcd" are not.
			@Override
			public boolean isValid() {
				boolean result = false;
				if(super.isValid()) {
					result = true;
					for (EditText field : getFields()) {
						String text = field.getText().toString();
						// The phrase must not look like an e-mail and needs more than 3 characters.
						if (text.contains("@") || text.length() <= 3) {
							result = false;
						}
					}
				}
				
				return result;
			}

		};
		
		// Disabled at first, since no image is selected yet.
		btnContinue.setEnabled(false);
		
		validator.setCallback(new TextFieldValidator.ValidationCallback() {
			@Override
			public void validationUpdated(boolean isValid) {
				// Both conditions are needed: a valid phrase with no image still leaves the button
				// disabled.
				btnContinue.setEnabled(isValid && selectedImageIndex != -1);
			}
		});
		
		btnContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Either getter can return null, but the button is only enabled after an image has
				// been selected.
				delegate.completeVisual(getImagePhrase(), getImageId());
			}
		});
		
		preparePhishingImages();
	}
	
	private void preparePhishingImages() {
		phishingImages = AntiPhishingResources.getPhishingImages(this.getResources());
		
		// The number of images comes from the resource list, so each position needs a matching
		// tagged view in the layout.
		for (int i = 0; i < phishingImages.size(); i++) {
	        PhishingImage image = phishingImages.get(i);
	        ImageView imageView = (ImageView)findViewWithTag("img" + (i + 1));
			setBitmapFromUrl(imageView, image.getUrl());
	        
	        phishingImageViews.add(imageView);
	        // A final copy of the loop index, so each listener keeps its own position.
	        final int currentImagePosition = i;
	        
	        imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					selectImage(currentImagePosition);
					// Re-runs validation through the text-change hook so the button state takes in
					// the new selection; selectImage runs first so the callback sees the updated
					// index.
					validator.afterTextChanged(null);
				}
			});
		}		
	}
	
    private void setBitmapFromUrl(ImageView imageView, URL url) {
    	Context context = this.getContext();
        // The placeholder bitmap stays in the view until the download task, which is given the
        // same view, has its result.
        Bitmap bm = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.login_verification_image)).getBitmap();
        imageView.setImageBitmap(bm);
        ImageDownloadTask task = new ImageDownloadTask(imageView);
        task.execute(url);  
    }	
	
	/**
	 * Dims every image view to alpha 120 with a transparent background, then highlights the chosen
	 * one with full alpha and a dark blue background, so only one image looks selected at a time.
	 */
	private void selectImage(final int imagePosition) {
		this.selectedImageIndex = imagePosition;
		
		for(final ImageView phishingImage : this.phishingImageViews) {
			phishingImage.setBackgroundColor(this.getContext().getResources().getColor(android.R.color.transparent));
			phishingImage.setAlpha(120);
		}

		ImageView selected = (ImageView)findViewWithTag("img" + (imagePosition + 1));
		selected.setBackgroundColor(this.getContext().getResources().getColor(R.color.dark_blue));
		selected.setAlpha(255);
	}
	
	/**
	 * Returns null if the phrase field is not in the view or has no text.
	 */
	public String getImagePhrase() {
		final EditText imagePhraseField = (EditText)this.findViewById(R.id.activityActivate_imagePhrase);
		if(imagePhraseField != null) {
			final Editable editable = imagePhraseField.getText();
			if(editable != null) {
				return editable.toString();
			}
		}
		
		return null;
	}
	
	/**
	 * Returns null while no image is selected or if the list entry at that index is null.
	 */
	public String getImageId() {
		if(this.selectedImageIndex != -1) {
			final PhishingImage selectedImage = this.phishingImages.get(this.selectedImageIndex);
			if(selectedImage != null) {
				return selectedImage.getImageId();
			}
		}
		return null;
	}
}
