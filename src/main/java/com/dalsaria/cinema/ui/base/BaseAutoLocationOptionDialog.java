/*
 * Shows a picture of an anchor view in its place, with a content panel and an arrow beside it.
 * onCreate stacks a frame holding that picture under a frame holding the arrow, and inflates the
 * subclass's content layout. showAt records the anchor's screen bounds. Then computeShowType picks
 * a side, and applyShowType turns that side into margins for the content view and the arrow frame.
 */
package com.dalsaria.cinema.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsaria.cinema.ui.base.view.CFrameLayout;
import com.dalsaria.gonzalez.AutoLayoutHelper;

public abstract class BaseAutoLocationOptionDialog extends AnimatedDialog {
    public static final int GAP = 10;
    public static final int ARROW_MARGIN = 36;
    private final int horizontalMargin = AutoLayoutHelper.getInstance().scaleX(50);
    private final int verticalMargin = AutoLayoutHelper.getInstance().scaleX(50);
    protected View contentView;
    protected ImageView backgroundImage;
    /**
     * Anchor's screen left and top, set by showAt; every placement starts from them.
     */
    private int[] anchorLocation = new int[2];
    protected CFrameLayout imageContainer;
    protected View arrowView;
    private CFrameLayout contentContainer;
    private EmAutoLocationOptionDialogShowType showType;
    private int anchorWidth, anchorHeight;

    protected abstract void onContentViewCreated(View v);

    /**
     * Returns the arrow's layout id, or 0 for a blank View; it is read only while arrowView is
     * still null.
     */
    protected abstract int onAutoPlayChanged();

    protected abstract int onRecommendClicked();

    /**
     * Returns {width, height} in pixels to use instead of contentView's layout size, or null to
     * use its layout params; a non-null array needs two entries.
     */
    protected abstract int[] getPayType();

    public BaseAutoLocationOptionDialog(Context context) {
        super(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSkipLayoutSetup(true);

        imageContainer = new CFrameLayout(getContext());
        imageContainer.setClipChildren(false);

        backgroundImage = new ImageView(getContext());
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        imageContainer.addView(backgroundImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Added before contentContainer, so the arrow frame draws over the anchor picture.
        rootLayout.addView(imageContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentContainer = new CFrameLayout(getContext());
        contentContainer.setClipChildren(false);

        rootLayout.addView(contentContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        contentView = LayoutInflater.from(getContext()).inflate(onRecommendClicked(), rootLayout, false);
        setContentView(contentView);

        setBackgroundView(this.rootLayout);

        onContentViewCreated(contentView);
    }

    public EmAutoLocationOptionDialogShowType onRetry() {
        return showType;
    }

    @Override
    public void show() {
        super.show();
    }

    public void showAt(@NonNull View view) {
        // Showing first runs onCreate on the dialog's first show, so the containers and
        // contentView exist before the code below uses them.
        super.show();
       int screenW = rootLayout.getContext().getResources().getDisplayMetrics().widthPixels;
       int screenH = rootLayout.getContext().getResources().getDisplayMetrics().heightPixels;
        int[] isize = new int[2];
        view.getLocationOnScreen(isize);

        float scaleX = view.getScaleX(), scaleY = view.getScaleY();
        // A scale of 0 counts as 1; otherwise the size is measured size times scale, so width 200
        // at scaleX 1.1 gives 220.
        float imageW = view.getMeasuredWidth() * (scaleX==0?1: scaleX), imageH = view.getMeasuredHeight() * (scaleY==0?1: scaleY) ;
        // The four masks surround the anchor: left runs from the screen edge to it, top and bottom
        // sit at its width, and right runs to the far edge. A screen 1920 wide with the anchor at
        // x 400 and 300 wide gives a right mask of 1220.
        if(useMultipleBackgrounds) {
            RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) leftMask.getLayoutParams());
            layoutParams.width = isize[0];
            leftMask.setLayoutParams(layoutParams);

            layoutParams = ((RelativeLayout.LayoutParams) topMask.getLayoutParams());
            layoutParams.width = (int)(imageW);
            layoutParams.height = isize[1];
            layoutParams.leftMargin = isize[0];
            topMask.setLayoutParams(layoutParams);

            layoutParams = ((RelativeLayout.LayoutParams) bottomMask.getLayoutParams());
            layoutParams.width = (int)(imageW);
            layoutParams.height = screenH - isize[1] - (int)imageH;
            layoutParams.leftMargin = isize[0];
            bottomMask.setLayoutParams(layoutParams);

            layoutParams = ((RelativeLayout.LayoutParams) rightMask.getLayoutParams());

            layoutParams.width = screenW - isize[0] - (int)imageW;
            rightMask.setLayoutParams(layoutParams);
        }

         // Sizes imageContainer to the anchor and places it at the anchor's screen coordinates, so
         // the drawable made from the anchor covers it.
         ViewGroup.MarginLayoutParams frameLayoutParams = ((ViewGroup.MarginLayoutParams) imageContainer.getLayoutParams());
         frameLayoutParams.width = (int)imageW;
         frameLayoutParams.height = (int)imageH;
         frameLayoutParams.leftMargin = isize[0];
         frameLayoutParams.topMargin = isize[1];
        imageContainer.setLayoutParams(frameLayoutParams);
        backgroundImage.setImageDrawable( com.dalsaria.cinema.util.ViewDrawableUtil.createDrawable(view));

        setAnchorBounds(frameLayoutParams.width, frameLayoutParams.height ,isize[0],isize[1]);
        computeShowType();
    }

    private void setAnchorBounds(int anchorWidth, int anchorHeight, int left, int top) {
        this.anchorWidth = anchorWidth;
        this.anchorHeight = anchorHeight;
        anchorLocation[0] = left;
        anchorLocation[1] = top;
    }

    private void computeShowType() {
        // With no layout params nothing is placed, and showType keeps its previous value.
        if(contentView.getLayoutParams() == null) return;
        ViewGroup.MarginLayoutParams contentViewLayoutParams = ((ViewGroup.MarginLayoutParams) contentView.getLayoutParams());
        int[] payType = getPayType();
        // Layout sizes enter the sums as they are, so exact pixels are expected; WRAP_CONTENT
        // would count as -2.
        int width = payType == null ? contentViewLayoutParams.width : payType[0];
        int height = payType == null ? contentViewLayoutParams.height : payType[1];
        // 根据内容是否超出屏幕下、右、左边界决定弹出方向
        boolean down = anchorHeight + height + anchorLocation[1] > AutoLayoutHelper.getInstance().getScreenHeight() - verticalMargin;
        boolean right = anchorWidth + width + anchorLocation[0] > AutoLayoutHelper.getInstance().getScreenWidth() - horizontalMargin;
        boolean left = anchorLocation[0] - width < 0;
        // down, right and left each mean the content would overflow that edge. Bottom wins when it
        // fits, then right, then left; UP is used only when all three overflow, and RIGHT_CENTER
        // is never chosen. Example, taking scaleX(50) as 50: screen 1920 by 1080, anchor at (100,
        // 800) sized 300 by 200, content 400 by 150. 200+150+800 = 1150 > 1030 overflows, and
        // 300+400+100 = 800 < 1870 fits, so RIGHT.
        EmAutoLocationOptionDialogShowType type = down && right && left ? EmAutoLocationOptionDialogShowType.SHOW_TYPE_UP
                : !down ? EmAutoLocationOptionDialogShowType.SHOW_TYPE_BOTTOM
                : !right ? EmAutoLocationOptionDialogShowType.SHOW_TYPE_RIGHT
                : EmAutoLocationOptionDialogShowType.SHOW_TYPE_LEFT;
        applyShowType(type);
    }

    /**
     * Callers may force any side, RIGHT_CENTER included; null means BOTTOM.
     */
    public void applyShowType(EmAutoLocationOptionDialogShowType showType) {
        if (showType == null)
            showType = EmAutoLocationOptionDialogShowType.SHOW_TYPE_BOTTOM;
        this.showType = showType;
        int x = anchorLocation[0], y = anchorLocation[1];
        // A reused arrowView is still this container's child, so clearing first lets addView take
        // it again instead of throwing.
        contentContainer.removeAllViews();
        if (this.arrowView == null)
            if (onAutoPlayChanged() == 0) {
                this.arrowView = new View(getViewContext());
            } else {
                this.arrowView = LayoutInflater.from(getContext()).inflate(onAutoPlayChanged(), contentContainer, false);
            }
        contentContainer.addView(this.arrowView);

        // The arrow's layout margins act as extra offsets: topMargin is added in BOTTOM and
        // subtracted in UP, and leftMargin is added in RIGHT and RIGHT_CENTER and subtracted in
        // LEFT.
        ViewGroup.MarginLayoutParams arrowViewLayoutParams = ((ViewGroup.MarginLayoutParams) arrowView.getLayoutParams());
        ViewGroup.MarginLayoutParams containerViewLayoutParams = ((ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams());
        int arrowWidth = arrowViewLayoutParams.width, arrowHeight = arrowViewLayoutParams.height;
        int arrowLeft=arrowViewLayoutParams.leftMargin;
        int arrowTop=arrowViewLayoutParams.topMargin;
        ViewGroup.MarginLayoutParams viewLayoutParams = ((ViewGroup.MarginLayoutParams) contentView.getLayoutParams());
        int[] payType = getPayType();
        int contentWidth = payType == null ? viewLayoutParams.width : payType[0];
        int contentHeight = payType == null ? viewLayoutParams.height : payType[1];
        int contentLeft = 0;
        switch (showType) {
            // With scale 1 and zero arrow margins, an anchor at (100, 200) that is 80 high and a
            // 20-high arrow give arrowLeft 136, arrowTop 290 and content top 308, 2 px over the
            // arrow.
            case SHOW_TYPE_BOTTOM:
                arrowLeft = x + AutoLayoutHelper.getInstance().scaleX(ARROW_MARGIN);
                arrowTop += y + anchorHeight + AutoLayoutHelper.getInstance().scaleY(GAP);
                y = arrowHeight + arrowTop - 2;
                contentLeft = x;
                break;
            case SHOW_TYPE_LEFT:
                arrowLeft = x - arrowWidth - arrowLeft;
                arrowTop = y + AutoLayoutHelper.getInstance().scaleY(GAP);
                // The content's right edge lands GAP past the arrow's left edge, overlapping it;
                // LEFT and RIGHT keep the content level with the anchor top.
                contentLeft = arrowLeft - contentWidth + AutoLayoutHelper.getInstance().scaleY(GAP);
                arrowView.setRotation(90);
                break;
            case SHOW_TYPE_RIGHT:
                arrowLeft += x + anchorWidth;
                arrowTop = y + AutoLayoutHelper.getInstance().scaleY(GAP);
                contentLeft = arrowWidth + arrowLeft - AutoLayoutHelper.getInstance().scaleY(GAP);
                arrowView.setRotation(-90);
                break;
            case SHOW_TYPE_UP:
                arrowLeft = x + AutoLayoutHelper.getInstance().scaleX(ARROW_MARGIN);
                // Mirror of BOTTOM: the arrow sits above the anchor with no GAP, and the content
                // sits above the arrow with the 2 px overlap.
                arrowTop = y - arrowHeight - arrowTop;
                arrowView.setRotation(180);
                y = arrowTop - contentHeight + 2;
                contentLeft = x;
                break;
            case SHOW_TYPE_RIGHT_CENTER:
                arrowLeft += x + anchorWidth;
                // Rotated by -90, the arrow's width is its height on screen, so anchorHeight -
                // arrowWidth centres it. With anchorHeight 100 and contentHeight 60, the content
                // moves down 20.
                arrowTop = y + AutoLayoutHelper.getInstance().scaleY(GAP) + (anchorHeight - arrowWidth) / 2;
                contentLeft = arrowWidth + arrowLeft - AutoLayoutHelper.getInstance().scaleY(GAP);
                y += (anchorHeight - contentHeight) / 2;
                arrowView.setRotation(-90);

                break;
            default:
                y = 0;
                break;
        }
        viewLayoutParams.leftMargin = contentLeft;
        viewLayoutParams.topMargin = y;
        contentView.setLayoutParams(viewLayoutParams);
        containerViewLayoutParams.leftMargin = arrowLeft;
        containerViewLayoutParams.topMargin = arrowTop;
        contentContainer.setLayoutParams(containerViewLayoutParams);

    }

    public enum EmAutoLocationOptionDialogShowType {SHOW_TYPE_LEFT, SHOW_TYPE_RIGHT, SHOW_TYPE_BOTTOM, SHOW_TYPE_UP, SHOW_TYPE_RIGHT_CENTER}

}
