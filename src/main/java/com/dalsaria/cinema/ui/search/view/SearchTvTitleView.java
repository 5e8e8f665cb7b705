/*
 * Shows one search title entry: a body layout holding a mask image, a point badge and a title
 * text, inflated into this view when it is constructed. The inner body layout is what receives
 * clicks, keys and focus. This view registers itself on the body and re-dispatches each event to
 * the listener stored by its own setter overrides, with itself as the source. On a focus change it
 * scales the mask image by factors computed once in initViews, cancelling any scale animation
 * still running. bindData stores the title, tag and badge resource and pushes them straight into
 * the child views.
 */
package com.dalsaria.cinema.ui.search.view;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.aop.InterceptClickAOP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Search title item. Clicks, keys and focus changes come from the inner body layout and are passed
 * on with this view as the source.
 */
public class SearchTvTitleView extends DBRelativeLayout implements View.OnClickListener,
    View.OnFocusChangeListener,
    View.OnKeyListener {

  private View contentView;
  private DBRelativeLayout bodyLayout;
  private DBImageView maskImageView;
  private DBTextView pointTextView;
  private DBTextView titleTextView;

  /**
   * Body size read from the body layout, plus the focus scale factors derived from it. All four
   * are set once in initViews; the 0 and 1 defaults only hold until then.
   */
  private float bodyWidth = 0, bodyHeight = 0, scaleX = 1, scaleY = 1;

  private Context context;
  private AutoLayoutHelper gonHelper;

  private String title;
  private int pointBackgroundRes;
  private int tag;
  /**
   * focusAnimator and animating track the mask animation in flight. Its listener writes them, and
   * onFocusChange reads them to cancel it.
   */
  private android.animation.Animator focusAnimator;
  private boolean animating = false;
  private long lastTime = 0L;

  /**
   * The listeners are kept in fields rather than registered on this view. The body layout's events
   * reach them through onClick, onKey and onFocusChange.
   */
  private View.OnClickListener clickListener;

  private View.OnKeyListener keyListener;

  private View.OnFocusChangeListener focusListener;

  public SearchTvTitleView(Context context) {
    super(context);
    this.context = context;
    initViews();
  }

  public SearchTvTitleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initViews();
  }

  public SearchTvTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initViews();
  }

  public SearchTvTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    this.context = context;
    initViews();
  }


  /**
   * Every constructor calls this. It must run before any other method, because the fields it sets
   * are dereferenced without null checks. Inflating with this view as root attaches the layout's
   * children directly to it. Turning off clipChildren lets children, such as the scaled mask, draw
   * outside their parent's bounds.
   */
  public void initViews() {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    gonHelper = AutoLayoutHelper.getInstance();

    this.setClipChildren(false);
    //item_search_recommend_tv
    contentView = inflater.inflate(R.layout.item_search_recommend_tv, this);

    bodyLayout = findChildView(contentView, R.id.search_recommend_tv_rl_body);
    bodyLayout.setOnKeyListener(this::onKey);
    bodyLayout.setOnClickListener(this::onClick);
    bodyLayout.setOnFocusChangeListener(this::onFocusChange);
    bodyWidth = bodyLayout.getGonWidth();
    bodyHeight = bodyLayout.getGonHeight();
    // Each scale factor grows its side by 24 in the body's own units. A 200 by 100 body gives
    // scaleX 224/200 = 1.12 and scaleY 124/100 = 1.24.
    scaleX = (bodyWidth + 24) / bodyWidth;
    scaleY = (bodyHeight + 24) / bodyHeight;

    maskImageView = findChildView(contentView, R.id.search_recommend_iv_mask);
    pointTextView = findChildView(contentView, R.id.search_recommend_tv_point);
    titleTextView = findChildView(contentView, R.id.search_recommend_tv_title);

  }

  /**
   * Does not call super, so the listener is only stored. Only clicks on the body reach it, through
   * onClick.
   */
  @Override
  public void setOnClickListener(@Nullable OnClickListener clickListener) {
    this.clickListener = clickListener;
  }

  /**
   * An empty override that does not call super, so a next-focus-up id given to this view is
   * dropped.
   */
  @Override
  public void setNextFocusUpId(int nextFocusUpId) {
  }

  @Override
  public void setOnKeyListener(OnKeyListener keyListener) {
    this.keyListener = keyListener;
  }

  @Override
  public void setOnFocusChangeListener(OnFocusChangeListener focusListener) {
    this.focusListener = focusListener;
  }

  /**
   * Takes effect at once. The int tag becomes this view's tag object, boxed as an Integer.
   */
  public void bindData(String title, int tag, int pointBackgroundRes) {
    this.tag = tag;
    this.title = title;
    this.pointBackgroundRes = pointBackgroundRes;
    refreshContent();
  }

  private void refreshContent() {
    pointTextView.setBackgroundResource(pointBackgroundRes);
    titleTextView.setText(title);
    setTag(tag);
  }

  /**
   * The cast is unchecked and is resolved at the caller's assignment, so a view of the wrong type
   * fails there with ClassCastException.
   */
  @SuppressWarnings("unchecked")
  private <T extends View> T findChildView(View v, int id) {
    return (T) v.findViewById(id);
  }

  // Join point used by the click interception aspect
  private static JoinPoint.StaticPart onClickStaticPart = null;

  static {
    initStaticParts();
  }

  /**
   * Runs once, from the static block. It builds the static join point describing onClick's
   * signature, which onClick pairs with this instance and the clicked view.
   */
  private static void initStaticParts() {
    Factory factory = new Factory("SearchTvTitleView.java", SearchTvTitleView.class);
    onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.search.view.SearchTvTitleView", "android.view.View", "v", "", "void"), 142);
  }

  @Override
  public void onClick(View view) {
    // The join point is built before the listener runs, so the finally block can hand it to
    // clickFilterHook even if the listener throws.
    JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
    try {
      // The stored listener receives this view as the clicked view, not the inner body.
      if (this.clickListener != null) {
        this.clickListener.onClick(this);
      }

    } finally {
      InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
    }
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // Cancels the previous scale first so only the newest focus state animates. The flag is
    // cleared here because onAnimationCancel does nothing.
    if (animating && focusAnimator != null) {
      focusAnimator.cancel();
      focusAnimator = null;
      animating = false;
    }

    AnimationUtil.scaleAnchoredByFlag(maskImageView, scaleX, scaleY, hasFocus, new Animator.AnimatorListener() {

      @Override
      public void onAnimationStart(Animator animation) {
        // The animator is only known once it starts, so it is captured here for a later
        // onFocusChange to cancel.
        animating = true;
        focusAnimator = animation;
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        animating = false;
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });
    // Forwarded after the scale call, with this view as the source.
    if (focusListener != null) {
      focusListener.onFocusChange(this, hasFocus);
    }
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // Returns the listener's result so it can consume the key. With no listener, false leaves the
    // key unhandled.
    if (keyListener != null) {
      return this.keyListener.onKey(this, keyCode, event);
    }
    return false;
  }

}
