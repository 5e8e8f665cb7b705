/*
 * Draws a horizontal track in which one highlighted block slides between equal slots, the slot
 * count being set at run time. init reads the view's Gon size once and places a translucent bar
 * across the middle. setSeatCount creates the block sized to one slot. setPosition then animates
 * the block from its current slot to the requested one. The block exists only after setSeatCount,
 * so that call comes before any setPosition.
 */
package com.dalsaria.cinema.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.xlog.Logger;

/**
 * 用于显示电影院座位的滑动区域View, 滑动座位的数量,只规定容器的长宽, 不规定座位的具体数量
 */

public class DBSlideSeatView extends DBRelativeLayout {
	private Context context;
	/**
	 * Width and height are read only in init, so later size changes are not reflected in the bar
	 * or the slot size.
	 */
	private int width = 0;
	private int height = 0;
	private int itemWidth = 0;
	private int itemHeight = 0;
	private int position = 0;
	private int seatCount = 0;
	private DBView itemView;
	private DBView bgView;

	/**
	 * Stored as a string so that setSeatCount can colour each newly created block.
	 */
	private String itemColor = "#FFEEEEEE";//view颜色
	private String bgColor = "#1AEEEEEE";//背景

	private long duration = 200;//动画的持续时间

	public DBSlideSeatView(Context context) {
		super(context);
		init(context);
	}

	public DBSlideSeatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DBSlideSeatView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public DBSlideSeatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		setBackground(null);
		height = getGonHeight();
		width = getGonWidth();
		bgView = new DBView(this.context);
		this.addView(bgView);
		// The bar is half the height and offset by a quarter, so it is centred vertically: a
		// height of 40 gives a 20-high bar starting at 10.
		bgView.setGonHeight(height / 2);
		bgView.setGonWidth(width);
		bgView.setGonMarginTop(height / 4);
		bgView.setBackgroundColor(Color.parseColor(bgColor));
	}

	/**
	 * 设置滑动区域的长度(View的数量)
	 *
	 * @param seatCount View的数量
	 */
	public void setSeatCount(int seatCount) {
		if (seatCount <= 0) {
			return;
		}
		//根据座位的数量刷新座位的宽高
		this.seatCount = seatCount;
		// Integer division plus one: a width of 300 and 4 seats give 300/4+1 = 76, so four blocks
		// span 304.
		itemWidth = width / seatCount + 1;//规定每个座位的宽高
		itemHeight = height;
		// Removes any earlier block so that only one exists; the new block starts unshifted at
		// slot 0, which is why position is reset.
		if (itemView != null) {
			this.removeView(itemView);
			itemView = null;
		}
		itemView = new DBView(context);
		this.addView(itemView);
		position = 0;
		itemView.setGonWidth(itemWidth);
		itemView.setGonHeight(itemHeight);
		itemView.setBackgroundColor(Color.parseColor(itemColor));

	}

	/**
	 * A repeated position is ignored. Otherwise the block moves from position*itemWidth to
	 * p*itemWidth: with itemWidth 76, going from 1 to 3 moves it from 76 to 228. p is not checked
	 * against seatCount.
	 */
	public void setPosition(int p) {
		if (position == p) {
			return;
		}
		//根据传进来的position刷新座位的位置
		AnimationUtil.translateFromWithDurationInterpolator(itemView, position * itemWidth, p * itemWidth, duration, null);
		position = p;
	}

	/**
	 * 设置滑动View的颜色
	 *
	 * @param itemColor color
	 */
	public void setItemColor(String itemColor) {
		// Color.parseColor throws for an unparseable string; the stored colour is then left
		// unchanged and only a log line is written.
		try {
			int colorValue = Color.parseColor(itemColor);
			this.itemColor = itemColor;
			if (itemView != null) {
				itemView.setBackgroundColor(colorValue);
			}
		} catch (Exception e) {
			Logger.log(DBSlideSeatView.class.getSimpleName(), "This string is not colored paper");
		}
	}

	/**
	 * 设置滑动View的背景的颜色
	 *
	 * @param bgColor color
	 */
	public void setBgColor(String bgColor) {
		try {
			int colorValue = Color.parseColor(bgColor);
			this.bgColor = bgColor;
			if (bgView != null) {
				bgView.setBackgroundColor(colorValue);
			}
		} catch (Exception e) {
			Logger.log(DBSlideSeatView.class.getSimpleName(), "This string is not colored paper");
		}
	}

	/**
	 * 设置动画的平滑时间
	 *
	 * @param d 动画的持续时间
	 */
	public void setDuration(long d) {
		// Takes effect from the next setPosition call.
		this.duration = d;
	}
}
