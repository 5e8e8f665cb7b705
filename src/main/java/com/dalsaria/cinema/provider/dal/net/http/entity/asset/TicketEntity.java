/*
 * Holds one record as a plain serializable object: integer ids, a status code, three long time
 * values and two strings, each reached only through its getter and setter. No method checks or
 * combines the values. With no toString, printing an instance shows only the default class name
 * and hash.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.asset;

import java.io.Serializable;

public class TicketEntity implements Serializable {

  private int viewing_ticket_id;
  private long expired_at;
  private int tv_copyright_id;
  private int category_id;
  private int tv_id;
  /**
   * status is a bare int code. Nothing here defines its allowed values or rejects any number.
   */
  private int status;
  private int gift_tv_id;
  private long valid_time;
  private long created_at;

  private String title_font;
  private String cover_x;

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public int getViewing_ticket_id() {
    return viewing_ticket_id;
  }

  /**
   * Several setters take camelCase parameters but write the snake_case fields. The getter names
   * follow the fields, not the parameters.
   */
  public void setViewing_ticket_id(int viewingTicketId) {
    this.viewing_ticket_id = viewingTicketId;
  }

  public long getExpired_at() {
    return expired_at;
  }

  public void setExpired_at(long expired_at) {
    this.expired_at = expired_at;
  }

  public int getTv_copyright_id() {
    return tv_copyright_id;
  }

  public void setTv_copyright_id(int tvCopyrightId) {
    this.tv_copyright_id = tvCopyrightId;
  }

  public int getCategory_id() {
    return category_id;
  }

  public void setCategory_id(int categoryId) {
    this.category_id = categoryId;
  }

  public int getTv_id() {
    return tv_id;
  }

  public void setTv_id(int tvId) {
    this.tv_id = tvId;
  }

  public int getGift_tv_id() {
    return gift_tv_id;
  }

  public void setGift_tv_id(int giftTvId) {
    this.gift_tv_id = giftTvId;
  }

  public long getValid_time() {
    return valid_time;
  }

  public void setValid_time(long validTime) {
    this.valid_time = validTime;
  }

  public long getCreated_at() {
    return created_at;
  }

  public void setCreated_at(long createdAt) {
    this.created_at = createdAt;
  }

  public String getTitle_font() {return title_font;}

  public void setTitle_font(String title_font) {this.title_font = title_font;}

  public String getCover_x() {return cover_x;}

  public void setCover_x(String cover_x) {this.cover_x = cover_x;}
}
