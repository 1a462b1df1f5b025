/*
 * Pairs a promo code with its id and price; Serializable so it can be passed as a whole.
 */
package com.drarelor.android.kit.domain;

import java.io.Serializable;

/**
 * 音频推广信息
 */
public class AudioPromoCodeInfo implements Serializable {

    public int id;
    public String promoCode;
    public double price;
}
