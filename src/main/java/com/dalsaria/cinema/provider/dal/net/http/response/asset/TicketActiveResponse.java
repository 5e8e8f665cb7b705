/*
 * Gson binds the reply's JSON "data" object to the nested TicketMoiveData; that class has no
 * SerializedName annotations, so under Gson's default naming its snake_case field names must equal
 * the JSON keys.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.asset;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

public class TicketActiveResponse extends BaseHttpResponse {

@SerializedName("data")
private TicketMoiveData data;
public TicketMoiveData getData() {
    return data;
}

public void setData(TicketMoiveData data) {
    this.data = data;
}

/**
 * Static, so Gson can build it through its implicit no-arg constructor, which runs the field
 * initializers before any JSON values are set.
 */
public static class TicketMoiveData{
    /**
     * The int fields read 0 when their key is absent.
     */
    private int viewing_ticket_id;
    /**
     * Keeps "1" when the JSON has no gift_ticket_day key; an explicit JSON null replaces it with
     * null.
     */
    private String gift_ticket_day="1";
    /**
     * Likewise stays "30" unless the reply supplies gift_ticket_day_rule.
     */
    private String gift_ticket_day_rule="30";
    private int tv_id;
    private String title_font;
    private String cover_x;
    private String qrcode_url;

    public int getViewing_ticket_id() {
        return viewing_ticket_id;
    }

    public void setViewing_ticket_id(int viewing_ticket_id) {
        this.viewing_ticket_id = viewing_ticket_id;
    }

    public String getGift_ticket_day() {
        return gift_ticket_day;
    }

    public void setGift_ticket_day(String gift_ticket_day) {
        this.gift_ticket_day = gift_ticket_day;
    }

    public String getGift_ticket_day_rule() {
        return gift_ticket_day_rule;
    }

    public void setGift_ticket_day_rule(String gift_ticket_day_rule) {
        this.gift_ticket_day_rule = gift_ticket_day_rule;
    }

    public int getTv_id() {
        return tv_id;
    }

    public void setTv_id(int tv_id) {
        this.tv_id = tv_id;
    }

    public String getTitle_font() {
        return title_font;
    }

    public void setTitle_font(String title_font) {
        this.title_font = title_font;
    }

    public String getCover_x() {
        return cover_x;
    }

    public void setCover_x(String cover_x) {
        this.cover_x = cover_x;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }
}
}
