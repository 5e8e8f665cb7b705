package com.dalsaria.cinema.provider.dal.net.http.response;

import java.util.List;
import java.io.Serializable;

public class SinglePayResponse extends BaseHttpResponse {

    private SinglePayInfo data;

    public SinglePayInfo getData() {
        return data;
    }

    public void setData(SinglePayInfo data) {
        this.data = data;
    }

    public static class SinglePayInfo implements Serializable {

        private int current_pay_status;
        private int effective_view_time;
        private double tv_init_price;
        private double tv_vip_price;
        private List<PriceDataBean> price_data;

        public int getCurrent_pay_status() {
            return current_pay_status;
        }

        public void setCurrent_pay_status(int current_pay_status) {
            this.current_pay_status = current_pay_status;
        }

        public int getEffective_view_time() {
            return effective_view_time;
        }

        public void setEffective_view_time(int effective_view_time) {
            this.effective_view_time = effective_view_time;
        }

        public double getTv_init_price() {
            return tv_init_price;
        }

        public void setTv_init_price(double tv_init_price) {
            this.tv_init_price = tv_init_price;
        }

        public double getTv_vip_price() {
            return tv_vip_price;
        }

        public void setTv_vip_price(double tv_vip_price) {
            this.tv_vip_price = tv_vip_price;
        }

        public List<PriceDataBean> getPrice_data() {
            return price_data;
        }

        public void setPrice_data(List<PriceDataBean> price_data) {
            this.price_data = price_data;
        }

        public static class PriceDataBean implements Serializable {

            private int order_type;
            private String money;
            private String qrcode_url;
            private ProductInfoBean product_info;

            public int getOrder_type() {
                return order_type;
            }

            public void setOrder_type(int order_type) {
                this.order_type = order_type;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getQrcode_url() {
                return qrcode_url;
            }

            public void setQrcode_url(String qrcode_url) {
                this.qrcode_url = qrcode_url;
            }

            public ProductInfoBean getProduct_info() {
                return product_info;
            }

            public void setProduct_info(ProductInfoBean product_info) {
                this.product_info = product_info;
            }

            public static class ProductInfoBean implements Serializable {

                private String product_title;
                private String product_desc;
                private String product_money;
                private List<ProductTagsBean> product_tags;

                public String getProduct_title() {
                    return product_title;
                }

                public void setProduct_title(String product_title) {
                    this.product_title = product_title;
                }

                public String getProduct_desc() {
                    return product_desc;
                }

                public void setProduct_desc(String product_desc) {
                    this.product_desc = product_desc;
                }

                public String getProduct_money() {
                    return product_money;
                }

                public void setProduct_money(String product_money) {
                    this.product_money = product_money;
                }

                public List<ProductTagsBean> getProduct_tags() {
                    return product_tags;
                }

                public void setProduct_tags(List<ProductTagsBean> product_tags) {
                    this.product_tags = product_tags;
                }

                public static class ProductTagsBean implements Serializable {

                    private String name;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                }

            }

        }

    }

}
