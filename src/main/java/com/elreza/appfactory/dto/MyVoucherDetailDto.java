package com.elreza.appfactory.dto;

/**
 * Reply for the detail of one voucher of the logged-in user. No member is read yet.
 */
public class MyVoucherDetailDto {
}
