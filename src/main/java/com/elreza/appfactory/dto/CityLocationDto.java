package com.elreza.appfactory.dto;

/**
 * Reply for the city of the current location. No member is read yet.
 */
public class CityLocationDto {
}
