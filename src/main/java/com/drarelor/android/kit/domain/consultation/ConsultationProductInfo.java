package com.drarelor.android.kit.domain.consultation;

/**
 * A consultation product for sale.
 */
public class ConsultationProductInfo {

    /**
     * discount : 1.0
     * id : 3000
     * price : 0.0
     * priceDesc : 特价1

     //这里面返回了元和金币没有区分是哪个
     * sales : 0
     * title : 正念冥想5
     */
    public String cover;
    public float discount;
    public int id;
    /**
     * The price may be in yuan or in gold coins, and nothing in this object says which.
     */
    public float price;
    public String priceDesc;
    public int sales;
    public String title;
}
