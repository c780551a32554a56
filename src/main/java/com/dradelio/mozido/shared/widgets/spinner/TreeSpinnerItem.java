/*
 * Implemented by TreeSpinner items to report their indentation depth.
 */
package com.dradelio.mozido.shared.widgets.spinner;

public interface TreeSpinnerItem {
	
	int getDepthLevel();
}
