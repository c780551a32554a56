/*
 * Enumerates three item kinds: NonSelectable, Selectable and Checkable.
 */
package com.dradelio.mozido.shared.widgets.listview;

public enum ItemType {
	NonSelectable,
	Selectable,
	Checkable
}
