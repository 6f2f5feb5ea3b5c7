/*
 * type is transient and has no getter here. setType stores it for the client's own use.
 */
package com.elreza.appfactory.dto;

/**
 * An entry of a main page section. type (1 to 5, by section) is set by the client and is not part
 * of the reply.
 */
public class SpecialGoodsDto {
	private transient int type;

	public void setType(int type) {
		this.type = type;
	}
}
