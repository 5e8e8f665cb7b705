/*
 * Shows a short label on a gradient badge, or hides itself when there is no label. The entity
 * bindings and setScoreText go through setTagWithColorStrings. With two colour strings it parses
 * them and builds a badge whose bottom corners are rounded. If either string is empty it falls
 * back to setTagByText and the built-in label colours. Each path ends in setTagDrawable, which
 * sets the text and background or hides the view.
 */
package com.dalsaria.cinema.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;

import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.net.http.entity.MyFavouriteEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendFilmEntity;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.view.DBTextView;

/**
 * 带渐变背景的标签文字
 */
public class DBTagTextView extends DBTextView {

	/**
	 * 标签分别为 免费,HOT,试看 及其渐变的起止颜色
	 */
	private static String[] tagNames = new String[]{"免费", "HOT", "试看"};
	/**
	 * These are parallel to tagNames: the same index gives a tag and its two gradient ends, so all
	 * three arrays must stay the same length and order.
	 */
	private static String[] startColors = new String[]{"#FFCC00", "#FF7A17", "#FFCB83"};
	private static String[] endColors = new String[]{"#FF7130", "#D21E1E", "#955701"};

	Context context;

	public DBTagTextView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public DBTagTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public DBTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}

	private void init() {

		// Text shadow with radius 2, no x offset and a y offset of one scaled unit.
		setShadowLayer(2, 0, AutoLayoutHelper.getInstance().scaleY(1), Color.parseColor("#20000000"));
		//设置文字与下面的间距  字体在下面的位置
		setGonPaddingBottom(2);
	}

	public void bindFavouriteTag(RecommendFilmEntity.AttrTagBean attrtag) {
		setTagWithColorStrings(attrtag.getName(), attrtag.getBackcolor_begin(), attrtag.getBackcolor_end());
	}

	public void bindFavouriteTag(MyFavouriteEntity.TvlistDataBean.AttrTagBean attrTag) {
		setTagWithColorStrings(attrTag.getName(), attrTag.getBackcolor_begin(), attrTag.getBackcolor_end());
	}

	public void setTagWithColorStrings(String tagname, String colorStart, String colorEnd) {

		// A non-empty but malformed colour string makes Color.parseColor throw here; it is not
		// caught.
		if (FormatUtil.isEmpty(colorStart) || FormatUtil.isEmpty(colorEnd)) {
			setTagByText(tagname);
		} else {
			int startColor = Color.parseColor(colorStart);
			int endColor = Color.parseColor(colorEnd);
			setTagWithColors(tagname, startColor, endColor);
		}
	}

	/**
	 * A score on a gradient badge; with one colour only, the badge is of that colour.
	 */
	public void setScoreText(String score, String colorStart, String colorEnd) {
		// For example ("8.5", "#FFCC00", "") uses #FFCC00 for both ends, giving a solid badge. An
		// empty colorStart sends the score text to setTagByText, which changes the view only if
		// the score equals a built-in label.
		setTagWithColorStrings(score, colorStart, FormatUtil.isEmpty(colorEnd) ? colorStart : colorEnd);
	}

	/**
	 * Unlike setTagWithColors, this sets no corner radii, so the badge has square corners.
	 */
	public void setGradientTag(String tagname, String colorStart, String colorEnd) {
		GradientDrawable gd = new GradientDrawable();
		int[] colors = new int[2];
		colors[0] = Color.parseColor(colorStart);
		colors[1] = Color.parseColor(colorEnd);
		gd.setColors(colors);
		gd.setOrientation(GradientDrawable.Orientation.TL_BR);
		AutoLayoutHelper.getInstance().scaleX(8);
		setTagDrawable(tagname, gd);
	}

	public void setTagWithColors(String tagname, @ColorInt int startColor, @ColorInt int endColor) {
		GradientDrawable gd = new GradientDrawable();
		int[] colors = new int[2];
		colors[0] = startColor;
		colors[1] = endColor;
		gd.setColors(colors);
		gd.setOrientation(GradientDrawable.Orientation.TL_BR);
		// setCornerRadii takes x,y pairs for top-left, top-right, bottom-right and bottom-left, so
		// the zeros keep the top corners square and only the bottom corners are rounded by the
		// radius scaled from 8.
		int conr = AutoLayoutHelper.getInstance().scaleX(8);
		float[] conrs = new float[8];
		conrs[0] = 0;
		conrs[1] = 0;
		conrs[2] = 0;
		conrs[3] = 0;
		conrs[4] = conr;
		conrs[5] = conr;
		conrs[6] = conr;
		conrs[7] = conr;
		gd.setCornerRadii(conrs);
		setTagDrawable(tagname, gd);
	}

	public void setTagDrawable(String tagname, GradientDrawable gd) {
		// An empty name or a missing drawable hides the view instead of showing an empty badge.
		if (FormatUtil.isEmpty(tagname) || gd == null) {
			setVisibility(GONE);
		} else {
			setText(tagname);
			setBackground(gd);
			setVisibility(VISIBLE);
		}
	}

	/**
	 * 根据文字修改label,文字不同label颜色不同
	 *
	 * @param tagname 标签内容
	 */
	public void setTagByText(String tagname) {
		if (FormatUtil.isEmpty(tagname)) {
			setVisibility(GONE);
			return;
		}
		// A matched name goes back through setTagWithColorStrings with non-empty colours, so it
		// takes the parsing branch and does not loop. Text that matches no built-in tag leaves the
		// text, background and visibility as they were.
		for (int i = 0; i < tagNames.length; i++) {
			if (tagname.equals(tagNames[i])) {
				setTagWithColorStrings(tagNames[i], startColors[i], endColors[i]);
				return;
			}
		}
	}

	/**
	 * 使用第一个默认标签及其颜色
	 */
	public void setDefaultTag() {
		setTagWithColorStrings(tagNames[0], startColors[0], endColors[0]);
	}

}
