/*
 * A class with no fields or methods.
 */
package com.elreza.appfactory.gui.adapter;

class EmptyHolder
{
}
