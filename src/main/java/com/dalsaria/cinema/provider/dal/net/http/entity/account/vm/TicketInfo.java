/*
 * Carries one record of integer ids, a source code, two long time values and three strings, each
 * behind a plain getter and setter that does no checks or conversions. The accessors repeat the
 * snake_case field names with their underscores, so renaming a field means renaming its getter and
 * setter as well. MovieTicketInfo holds a list of these.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.account.vm;

import java.io.Serializable;

public class TicketInfo implements Serializable {

  private int viewing_ticket_id;
  private int user_id;
  private int tv_id;
  private int source;
  /**
   * valid_time and expired_at are stored as raw longs. Nothing here compares them with each other
   * or with the clock, so any expiry decision has to be made by whoever reads them.
   */
  private long valid_time;
  private long expired_at;
  private int gift_tv_id;
  private int gift_user_id;
  private String cover_x;
  private String cover_y;
  private String title_font;

  public int getViewing_ticket_id() {
    return viewing_ticket_id;
  }

  public void setViewing_ticket_id(int viewing_ticket_id) {
    this.viewing_ticket_id = viewing_ticket_id;
  }

  public int getUser_id() {
    return user_id;
  }

  public void setUser_id(int user_id) {
    this.user_id = user_id;
  }

  public int getTv_id() {
    return tv_id;
  }

  public void setTv_id(int tv_id) {
    this.tv_id = tv_id;
  }

  public int getSource() {
    return source;
  }

  public void setSource(int source) {
    this.source = source;
  }

  public long getValid_time() {
    return valid_time;
  }

  public void setValid_time(long valid_time) {
    this.valid_time = valid_time;
  }

  public long getExpired_at() {
    return expired_at;
  }

  public void setExpired_at(long expired_at) {
    this.expired_at = expired_at;
  }

  public int getGift_tv_id() {
    return gift_tv_id;
  }

  public void setGift_tv_id(int gift_tv_id) {
    this.gift_tv_id = gift_tv_id;
  }

  public int getGift_user_id() {
    return gift_user_id;
  }

  public void setGift_user_id(int gift_user_id) {
    this.gift_user_id = gift_user_id;
  }

  public String getCover_x() {
    return cover_x;
  }

  public void setCover_x(String cover_x) {
    this.cover_x = cover_x;
  }

  public String getCover_y() {
    return cover_y;
  }

  public void setCover_y(String cover_y) {
    this.cover_y = cover_y;
  }

  public String getTitle_font() {
    return title_font;
  }

  public void setTitle_font(String title_font) {
    this.title_font = title_font;
  }

  /**
   * Unlike the other fields, type has package-private access, so classes in this package can read
   * or write it directly and skip the setter.
   */
  int type;

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }


  @Override public String toString() {
    // Lists every field except cover_y. String fields are wrapped in single quotes, so an unset
    // string prints as 'null'.
    return "TicketInfo{" +
        "viewing_ticket_id=" + viewing_ticket_id +
        ", user_id=" + user_id +
        ", tv_id=" + tv_id +
        ", source=" + source +
        ", valid_time=" + valid_time +
        ", expired_at=" + expired_at +
        ", gift_tv_id=" + gift_tv_id +
        ", gift_user_id=" + gift_user_id +
        ", cover_x='" + cover_x + '\'' +
        ", title_font='" + title_font + '\'' +
        ", type=" + type +
        '}';
  }
}
