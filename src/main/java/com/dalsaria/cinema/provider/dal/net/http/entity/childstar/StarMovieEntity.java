/*
 * Describes one title for display: an id, a title_font string, a double score, VIP and type codes
 * as ints, a cover_pic string, and two nested objects for a tag and for episode counts. Each field
 * sits behind a plain getter and setter with no checks. Both nested static classes also implement
 * Serializable, because Java serialization throws NotSerializableException when it reaches a
 * non-null field whose class does not.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.childstar;

import java.io.Serializable;

public class StarMovieEntity implements Serializable {

  private int tv_id;
  private String title_font;
  private double score;
  /**
   * is_vip is kept as an int code, and this class defines no allowed values for it.
   */
  private int is_vip;
  private int type;
  private String cover_pic;
  private AttrTagBean attr_tag;
  private TvEpisodeData tv_episode_data;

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

  public double getScore() {
    return score;
  }

  public void setScore(double score) {
    this.score = score;
  }

  public int getIs_vip() {
    return is_vip;
  }

  public void setIs_vip(int is_vip) {
    this.is_vip = is_vip;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String getCover_pic() {
    return cover_pic;
  }

  public void setCover_pic(String cover_pic) {
    this.cover_pic = cover_pic;
  }

  public AttrTagBean getAttr_tag() {
    return attr_tag;
  }

  public void setAttr_tag(AttrTagBean attr_tag) {
    this.attr_tag = attr_tag;
  }

  public TvEpisodeData getTv_episode_data() {
    return tv_episode_data;
  }

  public void setTv_episode_data(TvEpisodeData tv_episode_data) {
    this.tv_episode_data = tv_episode_data;
  }

  /**
   * A tag name with two colour strings for the start and end of its background. The strings are
   * stored as given and never parsed here.
   */
  public static class AttrTagBean implements Serializable {

    private String name;
    private String backcolor_begin;
    private String backcolor_end;

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getBackcolor_begin() {
      return backcolor_begin;
    }

    public void setBackcolor_begin(String backcolor_begin) {
      this.backcolor_begin = backcolor_begin;
    }

    public String getBackcolor_end() {
      return backcolor_end;
    }

    public void setBackcolor_end(String backcolor_end) {
      this.backcolor_end = backcolor_end;
    }
  }

  /**
   * The two episode counts are stored independently. Nothing keeps complete_episode at or below
   * total_episode.
   */
  public static class TvEpisodeData implements Serializable {

    private int total_episode;
    private int complete_episode;

    public int getComplete_episode() {
      return complete_episode;
    }

    public void setComplete_episode(int complete_episode) {
      this.complete_episode = complete_episode;
    }

    public int getTotal_episode() {
      return total_episode;
    }

    public void setTotal_episode(int total_episode) {
      this.total_episode = total_episode;
    }
  }
}
