/*
 * Public-field product details; price and discount are doubles, and priceDesc is a separate String
 * field.
 */
package com.drarelor.android.kit.domain;

/**
 * 商品详情信息
 */
public class ProductDetailInfo {
    public int id;
    public String title;
    public String cover;
    public double price;
    public String description;
    public String priceDesc;
    public double discount;
    public int sales;

}
