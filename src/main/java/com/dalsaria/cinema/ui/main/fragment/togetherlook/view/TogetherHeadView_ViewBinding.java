/*
 * Fills TogetherHeadView's view fields from a source view by id and nulls them on unbind. After
 * binding, the head view holds a vertical play list, three TogetherRightItemView tiles, a
 * CVideoView with its container, loading and progress widgets, and user icon and name labels.
 * Every lookup is required, so the constructor must run after a layout holding all fifteen ids is
 * inside the source. Binding and unbinding form one cycle: unbind may run once per binding.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.player.CVideoView;
import com.dalsaria.cinema.ui.base.view.VideoRelativeLayout;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBProgressBar;
import com.dalsaria.palaemon.view.DBTextView;

public class TogetherHeadView_ViewBinding implements Unbinder {
    private TogetherHeadView target;

    @UiThread
    public TogetherHeadView_ViewBinding(TogetherHeadView target) {
        // Passing the head view as its own source searches its inflated children.
        this(target, target);
    }

    @UiThread
    public TogetherHeadView_ViewBinding(TogetherHeadView target, View source) {
        this.target = target;

        // The play list is a DBVerticalRecyclerView found under the play_list_recycler id.
        target.vRePlayList = Utils.findRequiredViewAsType(source, R.id.view_together_head_play_list_recycler, "field 'vRePlayList'", DBVerticalRecyclerView.class);
        // ivRecord, ivMy and ivBuild are TogetherRightItemView instances taken from the layout, so
        // their (context, attrs) constructor has already run initView during inflation.
        target.ivRecord = Utils.findRequiredViewAsType(source, R.id.view_together_head_record_rl, "field 'ivRecord'", TogetherRightItemView.class);
        target.ivMy = Utils.findRequiredViewAsType(source, R.id.view_together_head_my_rl, "field 'ivMy'", TogetherRightItemView.class);
        target.ivBuild = Utils.findRequiredViewAsType(source, R.id.view_together_head_build_rl, "field 'ivBuild'", TogetherRightItemView.class);
        // A missing id or a view of another type makes the lookup throw IllegalStateException
        // naming the field, so layout edits must keep these ids and classes.
        target.playContentView = Utils.findRequiredViewAsType(source, R.id.view_together_head_play_content, "field 'playContentView'", CVideoView.class);
        target.tvFull = Utils.findRequiredViewAsType(source, R.id.view_together_head_full_tv, "field 'tvFull'", DBTextView.class);
        // The loading state is a linear layout with a title, a lottie animation and a speed text
        // view, each bound on its own.
        target.loadingRl = Utils.findRequiredViewAsType(source, R.id.view_together_head_loading_ll, "field 'loadingRl'", DBLinearLayout.class);
        target.tvLoadingTitle = Utils.findRequiredViewAsType(source, R.id.view_together_head_title_movie_tv, "field 'tvLoadingTitle'", DBTextView.class);
        target.loadingLottieView = Utils.findRequiredViewAsType(source, R.id.view_together_head_loading_lottie, "field 'loadingLottieView'", GonLottieAnimationView.class);
        target.loadingSpeedTv = Utils.findRequiredViewAsType(source, R.id.view_together_head_loading_tv, "field 'loadingSpeedTv'", DBTextView.class);
        target.rlOut = Utils.findRequiredViewAsType(source, R.id.view_together_head_play_focus_out_rl, "field 'rlOut'", DBImageView.class);
        target.vrlRoot = Utils.findRequiredViewAsType(source, R.id.view_together_head_play_root_vrl, "field 'vrlRoot'", VideoRelativeLayout.class);
        // This id uses the together_look prefix, not together_head like the others, so a rename
        // has to follow that id.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.view_together_look_video_progress, "field 'progressBar'", DBProgressBar.class);
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.view_together_head_user_icon_iv, "field 'ivUser'", DBImageView.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.view_together_head_user_name_tv, "field 'tvUser'", DBTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TogetherHeadView target = this.target;
        // Clearing target before the fields makes a repeated unbind fail fast with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All fifteen fields assigned in the constructor are reset here, so a field added there
        // must also be added here.
        target.vRePlayList = null;
        target.ivRecord = null;
        target.ivMy = null;
        target.ivBuild = null;
        target.playContentView = null;
        target.tvFull = null;
        target.loadingRl = null;
        target.tvLoadingTitle = null;
        target.loadingLottieView = null;
        target.loadingSpeedTv = null;
        target.rlOut = null;
        target.vrlRoot = null;
        target.progressBar = null;
        target.ivUser = null;
        target.tvUser = null;

    }
}
