/*
 * Package-private holder of one CityListLoader, given at construction and never replaced.
 */
package com.elreza.appfactory.util;

/**
 * Presents another city for a CityListLoader's button; its SelectionListener makes the host's
 * candidate the selection when the user confirms.
 */
class ParentPresenter {

	final CityListLoader host;

	ParentPresenter(CityListLoader host) {
		this.host = host;
	}
}
