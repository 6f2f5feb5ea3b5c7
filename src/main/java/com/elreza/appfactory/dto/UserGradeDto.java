package com.elreza.appfactory.dto;

/**
 * Reply for the grade of the logged-in user. No member is read yet.
 */
public class UserGradeDto {
}
