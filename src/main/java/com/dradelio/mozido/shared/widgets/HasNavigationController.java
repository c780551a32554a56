package com.dradelio.mozido.shared.widgets;

/**
 * Interface that should be implementated if a presenter or activity have custom a navigation controller and preferences on the back button.
 *
 */
public interface HasNavigationController {

    /**
     * This will be called when the back button is pushed. Return true if you
     * want to consume the click. If you want the navigation controller to
     * process it, just override and return false.
     *
     * @return <code>true</code> if the click has been consumed, <code>false</code>
     * otherwise.
     */
    public boolean back();
}
