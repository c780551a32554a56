/*
 * A wizard progress bar that shows the current step's heading and a progress image. Up to four
 * headings come from styled attributes, and the step count comes from another attribute. The image
 * is looked up by a drawable name built from the step count and the page. Pages with no heading
 * hide the bar.
 */
package com.dradelio.mozido.shared.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.reflection.ResourcesReflectionHelper;
import com.dradelio.mozido.shared.widgets.textview.RobotoTextView;

import java.util.ArrayList;
import java.util.List;

public class WizardBar extends LinearLayout {
	
	private static final String DRAWABLE_NAME_STEP = "_step";
	private static final String DRAWABLE_NAME_DONE = "_done";
	private static final String DRAWABLE_NAME_PREFIX = "progressbar";
	private static final int DEFAULT_STEPS_COUNT = 3;
	private static final int MAX_STEPS_COUNT = 5;
	
	private final List<String> steps = new ArrayList<String>();
	
	private RobotoTextView header;
	private ImageView statusImage;
	private int wizardStepsCount;
	
	public WizardBar(final Context context) {
		this(context, null);
	}
	
	public WizardBar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		
		if (!this.isInEditMode()){
			final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WizardBar);
			LayoutInflater.from(getContext()).inflate(R.layout.widget_new_wizard_bar, this, true);
			header = (RobotoTextView) findViewById(R.id.txtWizardHeader);
			statusImage = (ImageView) findViewById(R.id.imgWizardStatus);
			// Missing heading attributes are skipped, so headings keep their order but close up.
			// If the second heading is absent, the third one becomes page 1.
			addStepHeader(ta.getText(R.styleable.WizardBar_firstStep));
			addStepHeader(ta.getText(R.styleable.WizardBar_secondStep));
			addStepHeader(ta.getText(R.styleable.WizardBar_thirdStep));
			addStepHeader(ta.getText(R.styleable.WizardBar_fourthStep));
			defineWizardStepsCount(ta);
			ta.recycle();
		}

	}

	private void defineWizardStepsCount(final TypedArray ta) {
		// The steps count defaults to 3 and is capped at 5, with no lower bound applied.
		wizardStepsCount = ta.getInt(R.styleable.WizardBar_stepsCount, DEFAULT_STEPS_COUNT);
		if (wizardStepsCount > MAX_STEPS_COUNT) wizardStepsCount = MAX_STEPS_COUNT;
	}

	private void addStepHeader(final CharSequence stepHeader){
		if (stepHeader != null) {
			steps.add(stepHeader.toString().toUpperCase());	
		}
	}
	
	public void setPage(final int page){
		String imageName;
		
		// Outside the layout editor, header and statusImage are set, so only the page must have a
		// heading for the bar to be shown.
		if (headerTextPresent(page) && header != null && statusImage != null){
			this.setVisibility(View.VISIBLE);
			header.setText(steps.get(page));			
			if(page <= wizardStepsCount){
				// For example, with 3 steps, page 0 uses "progressbar3_step1" and page 3 uses
				// "progressbar_done". Pages beyond the step count change the heading but keep the
				// previous image.
				imageName = DRAWABLE_NAME_PREFIX + wizardStepsCount + DRAWABLE_NAME_STEP + (page+1);
				if(page == wizardStepsCount){
					imageName = DRAWABLE_NAME_PREFIX + DRAWABLE_NAME_DONE;
				}
				final int resourceId = ResourcesReflectionHelper.getDrawableResourceId(R.drawable.class, imageName);
				statusImage.setBackgroundResource(resourceId);
			}
		}
		else{
			this.setVisibility(View.GONE);
		}
	}

	private boolean headerTextPresent(final int page) {
		return  page < steps.size();
	}

}
