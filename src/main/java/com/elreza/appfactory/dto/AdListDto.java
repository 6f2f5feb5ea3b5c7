package com.elreza.appfactory.dto;

/**
 * Reply for the ad list. No member is read yet.
 */
public class AdListDto {
}
