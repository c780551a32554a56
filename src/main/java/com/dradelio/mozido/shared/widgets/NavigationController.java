/*
 * Keeps a ViewAnimator of page views in step with the presenters that own them. It tells
 * presenters when they are about to enter or leave and picks slide animations by direction.
 * addPage appends a page that stays, while pushPage inserts one right after the shown page and
 * moves to it, and back later removes it again. A map from view to presenter links container
 * children to their presenters, a set marks pushed views, and the current presenter may intercept
 * back through HasNavigationController.
 */
package com.dradelio.mozido.shared.widgets;

import android.view.View;
import android.widget.ViewAnimator;

import com.dradelio.mozido.shared.core.presenter.PagePresenter;
import com.dradelio.mozido.shared.widgets.animation.NextAnimation;
import com.dradelio.mozido.shared.widgets.animation.PreviousAnimation;

import java.util.HashMap;
import java.util.HashSet;

/**
 * A navigation controller holds a collection of {@link PagePresenter} presenters whose views are shown
 * in a {@link ViewAnimator}. Pages can be added using:
 * <ul>
 *   <li>{@link #addPage(PagePresenter)}: Always add a presenter to the navigation controller.</li>
 *   <li>{@link #pushPage(PagePresenter)}: Insert a presenter after the current page and show it; it is removed again when navigating back.</li>
 * </ul>
 */
public final class NavigationController {
    private final ViewAnimator container;
    /**
     * Views added by pushPage; back removes them from the container, the map and this set once it
     * moves away from them.
     */
    private final HashSet<View> pushedViews = new HashSet<View>();
    /**
     * Every page added through this class has an entry here. next, back and showPageAnimated look
     * presenters up in it without a null check.
     */
    private final HashMap<View, PagePresenter> viewToPresenter = new HashMap<View, PagePresenter>();

    public NavigationController(ViewAnimator container) {
        this.container = container;
    }

    public NavigationController(View providerView) {
        // The given view must itself be a ViewAnimator, or this cast throws ClassCastException.
        this((ViewAnimator) providerView);
    }

    public void addPage(PagePresenter page) {
        View pageView = page.getView();
        viewToPresenter.put(pageView, page);
        container.addView(pageView);
    }

    public void pushPage(PagePresenter page) {
        View pageView = page.getView();
        pushedViews.add(pageView);
        viewToPresenter.put(pageView, page);
        // Inserting at displayed index + 1 makes next show exactly this page. For example, with
        // page 2 shown, the pushed page becomes index 3 and later pages shift up by one.
        container.addView(pageView, container.getDisplayedChild() + 1);
        next();
    }

    public void next() {
        int nextId = container.getDisplayedChild() + 1;
        if (nextId < container.getChildCount()) {
            // aboutToEnter runs before the animation starts. On the last page nothing happens at
            // all.
            viewToPresenter.get(container.getChildAt(nextId)).aboutToEnter();
            container.setInAnimation(NextAnimation.inFromRight());
            container.setOutAnimation(NextAnimation.outToLeft());
            container.showNext();
        }
    }

    public boolean back() {
        boolean result = false;
        // On the first page nothing changes and false is returned, leaving the back press to the
        // caller.
        if (container.getDisplayedChild() > 0) {
            View currentView = container.getCurrentView();
            View newCurrentView;
            PagePresenter currentPresenter = viewToPresenter.get(currentView);
            if(currentPresenter instanceof HasNavigationController) {
                HasNavigationController hasNavController = (HasNavigationController) currentPresenter;
                // A presenter that consumes back stops everything: no leave notice, no animation,
                // and the page stays shown.
                if(hasNavController.back()) {
                    return true;
                }
            }

            viewToPresenter.get(currentView).aboutToLeave();
            int currentIndex = container.indexOfChild(currentView);
            // The page behind is told it is about to enter before showPrevious reveals it.
            if (currentIndex > 0) {
                newCurrentView = container.getChildAt(currentIndex - 1);
                PagePresenter newCurrentPresenter = viewToPresenter.get(newCurrentView);
                newCurrentPresenter.aboutToEnter();
            }
            container.setInAnimation(PreviousAnimation.inFromLeft());
            container.setOutAnimation(PreviousAnimation.outToRight());
            container.showPrevious();
            // The pushed view is removed only after showPrevious has moved the display off it, and
            // its map and set entries are dropped with it.
            if (pushedViews.contains(currentView)) {
                viewToPresenter.remove(currentView);
                pushedViews.remove(currentView);
                container.removeView(currentView);
            }

            result = true;
        }
        return result;
    }

    public void showPage(int index) {
        // Null animations make the jump instant, and no presenter is told that it is entering or
        // leaving.
        container.setInAnimation(null);
        container.setOutAnimation(null);
        container.setDisplayedChild(index);
    }

    public void showPageAnimated(int index) {
        // Direction picks both the animation and the presenter notified. Going back, only the
        // current page gets aboutToLeave; going forward, only the target gets aboutToEnter. Asking
        // for the index already shown does nothing.
        if (index < container.getDisplayedChild()) {
            viewToPresenter.get(container.getCurrentView()).aboutToLeave();
            container.setInAnimation(PreviousAnimation.inFromLeft());
            container.setOutAnimation(PreviousAnimation.outToRight());
            container.setDisplayedChild(index);
        } else if (index > container.getDisplayedChild()) {
            viewToPresenter.get(container.getChildAt(index)).aboutToEnter();
            container.setInAnimation(NextAnimation.inFromRight());
            container.setOutAnimation(NextAnimation.outToLeft());
            container.setDisplayedChild(index);
        }
    }

    public int getCurrentPage() {
        return container.getDisplayedChild();
    }

    public PagePresenter getCurrentPresenter() {
        return viewToPresenter.get(container.getCurrentView());
    }

    public int indexOfPage(PagePresenter page) {
        return container.indexOfChild(page.getView());
    }

    public int getPageAmount() {
        // Counts mapped presenters, which matches the pages added through addPage and pushPage and
        // not yet removed by back.
        return viewToPresenter != null ? viewToPresenter.entrySet().size() : 0;
    }
}
