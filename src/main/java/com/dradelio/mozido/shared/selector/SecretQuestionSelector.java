/*
 * Shows a popup list of secret questions, each row showing the question text and carrying the
 * question key as its value. The questions come from the caller's list when it has entries, and
 * otherwise from AppResources.secretQuestions the first time the adapter is built. Every
 * constructor sets title id 0 and no string title, so SimpleSelector.show removes the title bar.
 */
package com.dradelio.mozido.shared.selector;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.dradelio.mozido.shared.R;
import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.model.Question;

import java.util.LinkedList;
import java.util.List;

/**
 * Popup selector to pick a secret question
 *
 */
public class SecretQuestionSelector extends SimpleSelector<String> {

	private List<Question> questions = new LinkedList<Question>();
	
	public SecretQuestionSelector(Context context) {
		super(context);
		setTitle(0);
	}

	public SecretQuestionSelector(Context context, SelectionItem initialSelection) {
		super(context, initialSelection);
		setTitle(0);
	}

	public SecretQuestionSelector(Context context, SelectionItem initialSelection, List<Question> questions) {
		super(context, initialSelection);
		setTitle(0);
		// A null or empty list is ignored, so the field stays empty and getAdapter falls back to
		// the shared list.
		if (questions != null && questions.size() != 0)
			this.questions = questions;
	}

	@Override
	public ArrayAdapter<SelectionItem<String>> getAdapter(Context context) {      
		// Storing the shared list in the field means later shows reuse it without checking again.
		if (questions.size() == 0)
			questions = AppResources.secretQuestions;
		
		final ArrayAdapter<SelectionItem<String>> adapter = new ArrayAdapter<SelectionItem<String>>(context,
                R.layout.dialog_question_selector);
		
		for(Question question: questions) {
			final SelectionItem<String> item = new SelectionItem<String>();
			
			item.displayName = question.getQuestionText();
			item.value = question.getQuestionKey();
			
			adapter.add(item);
			
		}
        
        return adapter;
	}
}
