/*
 * Describes one VIP package as flat fields: int flags and ids, prices kept as Strings, several
 * picture strings, two QR code strings, a list of VIPPurchaseTagVM tags and an int type. Every
 * setter stores its argument as given and every getter returns the stored value, so nothing is
 * validated, parsed or copied here. Because the class is Serializable, the whole object, tag list
 * included, can go through Java serialization.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.vm;

import java.io.Serializable;
import java.util.List;

/**
 * VIP 套餐
 */

public class VIPPurchaseProductVM implements Serializable {

    /**
     * is_auto_renew : 是否自动续费
     * product_id : 套餐ID
     * money : 原价
     * product_tag : [{标签},{标签}]
     * real_money : 现价（实际支付）
     * real_title : 套餐标题
     * real_desc : 副标题
     * pic_foc : 选中背景
     * pic_nor : 未选中背景
     * pic_goods:商品图
     * has_coupon : 是否有优惠券
     * qrcode_url:二维码登录地址
     * qrcode_desc:二维码登录文案
     */


    //自动续费
    private int is_auto_renew;

    //套餐ID
    private int product_id;

    //原价
    private String money;

    //现价
    private String real_money;

    //套餐标题
    private String real_title;

    //副标题
    private String real_desc;

    //选中背景
    private String pic_foc;

    //未选中背景
    private String pic_nor;

    //商品图
    private String pic_goods;

    //是否有优惠券
    private int has_coupon;

    /**
     * These two strings are stored independently of type, so a package with type 1 may still carry
     * a URL and one with type 2 may have none.
     */
    private String qrcode_desc;
    private String qrcode_url;
    /**
     * Java serialization of this object also writes this list, so the list and every element must
     * be Serializable at runtime or writeObject throws NotSerializableException. The field is null
     * until setProduct_tag runs.
     */
    private List<VIPPurchaseTagVM> product_tag;
    //vip类型 1,普通单点支付 2,二维码扫码支付
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }

    /**
     * has_coupon is an int rather than a boolean, so callers compare it against a number, and a
     * fresh instance reports 0.
     */
    public int getHas_coupon() {
        return has_coupon;
    }

    public void setHas_coupon(int has_coupon) {
        this.has_coupon = has_coupon;
    }

    public String getQrcode_desc() {
        return qrcode_desc;
    }

    public void setQrcode_desc(String qrcode_desc) {
        this.qrcode_desc = qrcode_desc;
    }

    public int getIs_auto_renew() {
        return is_auto_renew;
    }

    public void setIs_auto_renew(int is_auto_renew) {
        this.is_auto_renew = is_auto_renew;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    /**
     * Returns the original price as the String received, for example "30.00". Any arithmetic, such
     * as subtracting real_money to show a saving, needs the caller to parse both values first.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<VIPPurchaseTagVM> getProduct_tag() {
        return product_tag;
    }

    public void setProduct_tag(List<VIPPurchaseTagVM> product_tag) {
        this.product_tag = product_tag;
    }

    public String getReal_money() {
        return real_money;
    }

    public void setReal_money(String real_money) {
        this.real_money = real_money;
    }

    public String getReal_title() {
        return real_title;
    }

    public void setReal_title(String real_title) {
        this.real_title = real_title;
    }

    public String getReal_desc() {
        return real_desc;
    }

    public void setReal_desc(String real_desc) {
        this.real_desc = real_desc;
    }

    public String getPic_foc() {
        return pic_foc;
    }

    public void setPic_foc(String pic_foc) {
        this.pic_foc = pic_foc;
    }

    public String getPic_nor() {
        return pic_nor;
    }

    public void setPic_nor(String pic_nor) {
        this.pic_nor = pic_nor;
    }

    public String getPic_goods() {
        return pic_goods;
    }

    public void setPic_goods(String pic_goods) {
        this.pic_goods = pic_goods;
    }
}
