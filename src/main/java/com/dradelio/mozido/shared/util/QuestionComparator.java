/*
 * Orders questions by their text with String.compareTo, which is lexicographic and case-sensitive.
 */
package com.dradelio.mozido.shared.util;

import com.dradelio.mozido.shared.model.Question;

import java.util.Comparator;

public class QuestionComparator implements Comparator<Question> {

	@Override
	public int compare(Question q1, Question q2) {

		return q1.getQuestionText().compareTo(q2.getQuestionText());
	}

}
