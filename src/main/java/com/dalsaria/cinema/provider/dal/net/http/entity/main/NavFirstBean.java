/*
 * Carries a first-level navigation entry together with its list of second-level NavSecondBean
 * children, and can be moved either by Java serialization or as an Android Parcel. writeToParcel
 * writes the fields in a fixed order. Both the Parcel constructor, which CREATOR uses, and
 * readFromParcel read them back in that same order. The accessors only read or write fields and do
 * no validation.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.main;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NavFirstBean implements Parcelable,Serializable {

    private int nav_id;
    private int pid;
    private String nav_title;
    private int contain_history;
    private int is_default;
    private String link_type;
    private String nav_icon;
    private String nav_icon_foc;
    private  String nav_title_img;
    private  String nav_title_img_reverse;
    private String nav_corner;
    private String nav_corner_reverse;

    public String getNav_icon_foc() {
        return nav_icon_foc;
    }

    public void setNav_icon_foc(String nav_icon_foc) {
        this.nav_icon_foc = nav_icon_foc;
    }

    public int getNav_id() {
        return nav_id;
    }

    public void setNav_id(int nav_id) {
        this.nav_id = nav_id;
    }

    public String getNav_title() {
        return nav_title;
    }

    public void setNav_title(String nav_title) {
        this.nav_title = nav_title;
    }

    public String getNav_icon() {
        return nav_icon;
    }

    public String getNav_corner() {
        return nav_corner;
    }

    public void setNav_corner(String nav_corner) {
        this.nav_corner = nav_corner;
    }

    public String getNav_corner_reverse() {
        return nav_corner_reverse;
    }

    public void setNav_corner_reverse(String nav_corner_reverse) {
        this.nav_corner_reverse = nav_corner_reverse;
    }

    public void setNav_icon(String nav_icon) {
        this.nav_icon = nav_icon;
    }


    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public int getContain_history() {
        return contain_history;
    }

    public void setContain_history(int contain_history) {
        this.contain_history = contain_history;
    }

    /**
     * Starts null unless set or read from a Parcel, so getChildren can return null for a bean
     * built with the no-argument constructor.
     */
    private List<NavSecondBean> children;

    public List<NavSecondBean> getChildren() {
        return children;
    }

    public void setChildren(List<NavSecondBean> children) {
        this.children = children;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getNav_title_img() {
        return nav_title_img;
    }

    public void setNav_title_img(String nav_title_img) {
        this.nav_title_img = nav_title_img;
    }

    public String getNav_title_img_reverse() {
        return nav_title_img_reverse;
    }

    public void setNav_title_img_reverse(String nav_title_img_reverse) {
        this.nav_title_img_reverse = nav_title_img_reverse;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout: two ints, one string, two ints, seven strings, then the
        // list. Every reader below consumes exactly this sequence, so adding or moving a field
        // means changing all three methods together.
        dest.writeInt(this.nav_id);
        dest.writeInt(this.pid);
        dest.writeString(this.nav_title);
        dest.writeInt(this.contain_history);
        dest.writeInt(this.is_default);
        dest.writeString(this.link_type);
        dest.writeString(this.nav_icon);
        dest.writeString(this.nav_icon_foc);
        dest.writeString(this.nav_title_img);
        dest.writeString(this.nav_title_img_reverse);
        dest.writeString(this.nav_corner);
        dest.writeString(this.nav_corner_reverse);
        // writeList stores each element through writeValue. NavSecondBean is only Serializable, so
        // each child is written with Java serialization inside the Parcel. A null list is written
        // as a length of -1.
        dest.writeList(this.children);
    }

    /**
     * Repeats the constructor's reads on an existing instance and overwrites every field,
     * including the children list.
     */
    public void readFromParcel(Parcel source) {
        this.nav_id = source.readInt();
        this.pid = source.readInt();
        this.nav_title = source.readString();
        this.contain_history = source.readInt();
        this.is_default = source.readInt();
        this.link_type = source.readString();
        this.nav_icon = source.readString();
        this.nav_icon_foc = source.readString();
        this.nav_title_img=source.readString();
        this.nav_title_img_reverse=source.readString();
        this.nav_corner = source.readString();
        this.nav_corner_reverse = source.readString();
        // A fresh list is allocated before readList fills it. A list written as null therefore
        // comes back empty, not null, and any earlier children are dropped.
        this.children = new ArrayList<NavSecondBean>();
        source.readList(this.children, NavSecondBean.class.getClassLoader());
    }

    public NavFirstBean() {
    }

    protected NavFirstBean(Parcel in) {
        this.nav_id = in.readInt();
        this.pid = in.readInt();
        this.nav_title = in.readString();
        this.contain_history = in.readInt();
        this.is_default = in.readInt();
        this.link_type = in.readString();
        this.nav_icon = in.readString();
        this.nav_icon_foc = in.readString();
        this.nav_title_img=in.readString();
        this.nav_title_img_reverse=in.readString();
        this.nav_corner = in.readString();
        this.nav_corner_reverse = in.readString();
        this.children = new ArrayList<NavSecondBean>();
        // The class loader is passed so that the serialized children's class can be resolved when
        // they are read.
        in.readList(this.children, NavSecondBean.class.getClassLoader());
    }

    /**
     * Rebuilds instances through the protected constructor; newArray only allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<NavFirstBean> CREATOR = new Parcelable.Creator<NavFirstBean>() {
        @Override
        public NavFirstBean createFromParcel(Parcel source) {
            return new NavFirstBean(source);
        }

        @Override
        public NavFirstBean[] newArray(int size) {
            return new NavFirstBean[size];
        }
    };

}
