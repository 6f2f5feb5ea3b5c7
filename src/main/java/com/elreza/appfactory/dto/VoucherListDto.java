package com.elreza.appfactory.dto;

/**
 * Reply for the voucher list. No member is read yet.
 */
public class VoucherListDto {
}
