/*
 * Serializable, so an account can be put into an Intent or Bundle and passed between screens.
 */
package com.project.scharge.entity;

import java.io.Serializable;

/**
 * 提现账户。cardType 为 1 是支付宝，2 是银行卡。
 */
public class BankInfo implements Serializable {
    private String id;
    private String cardType;
    /**
     * The account value for whichever type cardType names.
     */
    private String cardValue;
    private String bankName;

    public String getId() {
        return id;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardValue() {
        return cardValue;
    }

    public String getBankName() {
        return bankName;
    }
}
