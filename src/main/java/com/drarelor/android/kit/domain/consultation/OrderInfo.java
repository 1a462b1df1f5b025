package com.drarelor.android.kit.domain.consultation;

/**
 * A payment order as the server returns it.
 */
public class OrderInfo {
    /**
     * fee : 8999.0
     * goodsId : 1
     * goodsName : fdf
     * id : 3241
     * status : 0
     * transId : 11172669269274325000
     * type : 1
     */

    public String fee;        // 订单金额
    public int goodsId;    // 商品Id
    public String goodsName;    // 商品名称
    public int id;            // 订单Id
    public int status = 0;        // 订单状态
    /**
     * Kept as a string because the sample value 11172669269274325000 is larger than a long can
     * hold.
     */
    public String transId;    // 商户订单号
    public int type;        // 商品类型
}
