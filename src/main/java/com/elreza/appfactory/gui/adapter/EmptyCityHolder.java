/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.elreza.appfactory.gui.adapter;

class EmptyCityHolder {
}
