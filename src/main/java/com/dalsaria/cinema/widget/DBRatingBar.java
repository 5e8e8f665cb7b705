/*
 * Shows a 0–10 score as five star images, each star covering two points and drawn with a full,
 * half or background image. Each constructor calls init. init inflates the star layout into this
 * view, reads the margin and the three drawable ids from the DBRatingBar styleable, paints all
 * stars with the background and sets the gaps between stars. setRating repaints all five stars
 * from the stored ids. The three setters only store an id, so a new id shows at the next setRating
 * call and not on the stars already drawn.
 */
package com.dalsaria.cinema.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;

/**
 * 自定义的评分五星
 */
public class DBRatingBar extends GonRelativeLayout {

	/**
	 * Kept so that setRating can load drawables after construction.
	 */
	private Context context;
	private DBImageView star1;
	private DBImageView star2;
	private DBImageView star3;
	private DBImageView star4;
	private DBImageView star5;
	/**
	 * Applied only as the right margin of stars 1–4, so there is a gap between stars but none
	 * after the fifth; it is 5 when the attribute is absent.
	 */
	private int starMargin;
	/**
	 * This id and the two below are 0 when their attribute is absent; init loads backgroundId at
	 * once, so a layout using this view needs to supply the background attribute.
	 */
	private int backgroundId;
	private int halfId;
	private int fullId;
	private View ratingView;

	public DBRatingBar(Context context) {
		super(context);
		init(context, null);
	}

	public DBRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public DBRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	public DBRatingBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		this.context = context;
		// With this view as root, inflate attaches the layout to it and returns this view, so the
		// lookups below search the inflated children.
		ratingView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_ratingbar, this);
		star1 = (DBImageView) ratingView.findViewById(R.id.view_ratingbar_iv_score1);
		star2 = (DBImageView) ratingView.findViewById(R.id.view_ratingbar_iv_score2);
		star3 = (DBImageView) ratingView.findViewById(R.id.view_ratingbar_iv_score3);
		star4 = (DBImageView) ratingView.findViewById(R.id.view_ratingbar_iv_score4);
		star5 = (DBImageView) ratingView.findViewById(R.id.view_ratingbar_iv_score5);

		// The one-argument constructor passes null attrs, in which case every read below falls
		// back to its default.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DBRatingBar);
		starMargin = a.getInt(0, 5);
		backgroundId = a.getResourceId(1, 0);
		// The indexes follow the generated DBRatingBar array: index 3 goes to halfId and index 2
		// to fullId, so keep this mapping in step with the attrs declaration.
		halfId = a.getResourceId(3, 0);
		fullId = a.getResourceId(2, 0);
		// Recycled as soon as the values are read; the array must not be touched after this.
		a.recycle();

		// Starts every star empty, the same picture setRating(0) gives.
		star1.setImageDrawable(context.getResources().getDrawable(backgroundId));
		star2.setImageDrawable(context.getResources().getDrawable(backgroundId));
		star3.setImageDrawable(context.getResources().getDrawable(backgroundId));
		star4.setImageDrawable(context.getResources().getDrawable(backgroundId));
		star5.setImageDrawable(context.getResources().getDrawable(backgroundId));

		applyStarMargins();

	}

	/**
	 * Star 5 is left out on purpose, so the row ends without a trailing margin.
	 */
	private void applyStarMargins() {
		star1.setGonMarginRight(starMargin);
		star2.setGonMarginRight(starMargin);
		star3.setGonMarginRight(starMargin);
		star4.setGonMarginRight(starMargin);
	}

	/**
	 * Only stores the id; nothing is redrawn until the next setRating.
	 */
	public void setBackgroundId(int backgroundId) {
		this.backgroundId = backgroundId;
	}

	public void setHalfId(int halfId) {
		this.halfId = halfId;
	}

	public void setFullId(int fullId) {
		this.fullId = fullId;
	}

	/**
	 * Each point is half a star: rating n gives n/2 full stars, then a half star if n is odd, then
	 * background stars. For example, 7 gives stars 1–3 full, star 4 half and star 5 background. A
	 * value outside 0–10 matches no case and leaves the stars as they were.
	 */
	public void setRating(int rating) {
		switch (rating) {
			case 0:
				star1.setImageDrawable(context.getResources().getDrawable(backgroundId));
				star2.setImageDrawable(context.getResources().getDrawable(backgroundId));
				star3.setImageDrawable(context.getResources().getDrawable(backgroundId));
				star4.setImageDrawable(context.getResources().getDrawable(backgroundId));
				star5.setImageDrawable(context.getResources().getDrawable(backgroundId));

				break;
			case 1:
				star1.setImageDrawable(context.getResources().getDrawable(halfId));
				star2.setImageDrawable(context.getResources().getDrawable(backgroundId));
				star3.setImageDrawable(context.getResources().getDrawable(backgroundId));
				star4.setImageDrawable(context.getResources().getDrawable(backgroundId));
				star5.setImageDrawable(context.getResources().getDrawable(backgroundId));
				break;
			case 2:
				star1.setImageDrawable(context.getResources().getDrawable(fullId));
				star2.setImageDrawable(context.getResources().getDrawable(backgroundId));
				star3.setImageDrawable(context.getResources().getDrawable(backgroundId));
				star4.setImageDrawable(context.getResources().getDrawable(backgroundId));
				star5.setImageDrawable(context.getResources().getDrawable(backgroundId));
				break;
			case 3:
				star1.setImageDrawable(context.getResources().getDrawable(fullId));
				star2.setImageDrawable(context.getResources().getDrawable(halfId));
				star3.setImageDrawable(context.getResources().getDrawable(backgroundId));
				star4.setImageDrawable(context.getResources().getDrawable(backgroundId));
				star5.setImageDrawable(context.getResources().getDrawable(backgroundId));
				break;
			case 4:
				star1.setImageDrawable(context.getResources().getDrawable(fullId));
				star2.setImageDrawable(context.getResources().getDrawable(fullId));
				star3.setImageDrawable(context.getResources().getDrawable(backgroundId));
				star4.setImageDrawable(context.getResources().getDrawable(backgroundId));
				star5.setImageDrawable(context.getResources().getDrawable(backgroundId));
				break;
			case 5:
				star1.setImageDrawable(context.getResources().getDrawable(fullId));
				star2.setImageDrawable(context.getResources().getDrawable(fullId));
				star3.setImageDrawable(context.getResources().getDrawable(halfId));
				star4.setImageDrawable(context.getResources().getDrawable(backgroundId));
				star5.setImageDrawable(context.getResources().getDrawable(backgroundId));
				break;
			case 6:
				star1.setImageDrawable(context.getResources().getDrawable(fullId));
				star2.setImageDrawable(context.getResources().getDrawable(fullId));
				star3.setImageDrawable(context.getResources().getDrawable(fullId));
				star4.setImageDrawable(context.getResources().getDrawable(backgroundId));
				star5.setImageDrawable(context.getResources().getDrawable(backgroundId));
				break;
			case 7:
				star1.setImageDrawable(context.getResources().getDrawable(fullId));
				star2.setImageDrawable(context.getResources().getDrawable(fullId));
				star3.setImageDrawable(context.getResources().getDrawable(fullId));
				star4.setImageDrawable(context.getResources().getDrawable(halfId));
				star5.setImageDrawable(context.getResources().getDrawable(backgroundId));
				break;
			case 8:
				star1.setImageDrawable(context.getResources().getDrawable(fullId));
				star2.setImageDrawable(context.getResources().getDrawable(fullId));
				star3.setImageDrawable(context.getResources().getDrawable(fullId));
				star4.setImageDrawable(context.getResources().getDrawable(fullId));
				star5.setImageDrawable(context.getResources().getDrawable(backgroundId));

				break;
			case 9:
				star1.setImageDrawable(context.getResources().getDrawable(fullId));
				star2.setImageDrawable(context.getResources().getDrawable(fullId));
				star3.setImageDrawable(context.getResources().getDrawable(fullId));
				star4.setImageDrawable(context.getResources().getDrawable(fullId));
				star5.setImageDrawable(context.getResources().getDrawable(halfId));

				break;
			case 10:
				star1.setImageDrawable(context.getResources().getDrawable(fullId));
				star2.setImageDrawable(context.getResources().getDrawable(fullId));
				star3.setImageDrawable(context.getResources().getDrawable(fullId));
				star4.setImageDrawable(context.getResources().getDrawable(fullId));
				star5.setImageDrawable(context.getResources().getDrawable(fullId));
				break;
		}

	}

}
