/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.elreza.appfactory.gui.adapter;

class VoteHolderAccess {
}
