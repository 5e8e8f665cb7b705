/*
 * Looks up nineteen views by resource id in a MemberGrowthActivity's layout and stores each one in
 * the matching activity field, then clears all of them on unbind. The one-argument constructor
 * searches from the window's decor view, and the two-argument constructor does the actual lookups.
 * unbind may succeed only once: it nulls the activity's view fields, and a second call throws.
 */
package com.dalsaria.cinema.ui.membergrowth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.membergrowth.view.ScoreProgressVIew;
import com.dalsaria.cinema.ui.membergrowth.view.SlowScrollScrollView;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;

public class MemberGrowthActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the activity; it is cleared there, which is how a repeated
     * unbind is detected.
     */
    private MemberGrowthActivity target;

    @UiThread
    public MemberGrowthActivity_ViewBinding(MemberGrowthActivity target) {
        // The decor view is the search root, so the activity's content view must already be set,
        // or the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberGrowthActivity_ViewBinding(MemberGrowthActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another class, and the quoted
        // field description goes into that error; for example a layout without member_growth_sv
        // fails here before any later field is assigned.
        target.mGonScrollView = Utils.findRequiredViewAsType(source, R.id.member_growth_sv, "field 'mGonScrollView'", SlowScrollScrollView.class);
        target.vipLevelRv = Utils.findRequiredViewAsType(source, R.id.member_growth_vip_level_rv, "field 'vipLevelRv'", DBHorizontalRecyclerView.class);
        target.currentVipLevelRightsRv = Utils.findRequiredViewAsType(source, R.id.member_growth_vip_rights_rv, "field 'currentVipLevelRightsRv'", DBHorizontalRecyclerView.class);
        target.growthRulesSl = Utils.findRequiredViewAsType(source, R.id.member_growth_rules_sl, "field 'growthRulesSl'", ShadowLayout.class);
        target.growthRulesBg = Utils.findRequiredViewAsType(source, R.id.member_growth_rules_bg, "field 'growthRulesBg'", DBView.class);
        target.growthRulesTv = Utils.findRequiredViewAsType(source, R.id.member_growth_rules_text, "field 'growthRulesTv'", DBTextView.class);
        target.curVipLevel = Utils.findRequiredViewAsType(source, R.id.member_growth_cur_vip_level, "field 'curVipLevel'", DBTextView.class);
        target.slGrowthSys = Utils.findRequiredViewAsType(source, R.id.sl_growth_system, "field 'slGrowthSys'", ShadowLayout.class);
        target.bgGrowthSys = Utils.findRequiredViewAsType(source, R.id.view_growth_system, "field 'bgGrowthSys'", DBView.class);
        target.tvGrowthSys = Utils.findRequiredViewAsType(source, R.id.tv_growth_system, "field 'tvGrowthSys'", DBTextView.class);
        // The score progress widget is this screen's own view class, so the layout entry must be
        // declared with that class for the type check to pass.
        target.scoreProgressVIew = Utils.findRequiredViewAsType(source, R.id.view_score_progress, "field 'scoreProgressVIew'", ScoreProgressVIew.class);
        target.tvScoreCurrent = Utils.findRequiredViewAsType(source, R.id.tv_score_current, "field 'tvScoreCurrent'", DBTextView.class);
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", DBImageView.class);
        target.ivUserWX = Utils.findRequiredViewAsType(source, R.id.iv_user_weixin, "field 'ivUserWX'", DBImageView.class);
        target.rlGrowthTask = Utils.findRequiredViewAsType(source, R.id.rl_growth_task, "field 'rlGrowthTask'", DBVerticalRecyclerView.class);
        // The four score labels use four separate ids, tv_score_v1 to tv_score_v4, and each is
        // bound on its own.
        target.tvScoreV1 = Utils.findRequiredViewAsType(source, R.id.tv_score_v1, "field 'tvScoreV1'", DBTextView.class);
        target.tvScoreV2 = Utils.findRequiredViewAsType(source, R.id.tv_score_v2, "field 'tvScoreV2'", DBTextView.class);
        target.tvScoreV3 = Utils.findRequiredViewAsType(source, R.id.tv_score_v3, "field 'tvScoreV3'", DBTextView.class);
        target.tvScoreV4 = Utils.findRequiredViewAsType(source, R.id.tv_score_v4, "field 'tvScoreV4'", DBTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field cleared before the views are released, so
        // the check on entry turns any second unbind into an IllegalStateException.
        MemberGrowthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the view tree be collected even if the activity
        // object lives on; each field added to the constructor needs a matching null here.
        target.mGonScrollView = null;
        target.vipLevelRv = null;
        target.currentVipLevelRightsRv = null;
        target.growthRulesSl = null;
        target.growthRulesBg = null;
        target.growthRulesTv = null;
        target.curVipLevel = null;
        target.slGrowthSys = null;
        target.bgGrowthSys = null;
        target.tvGrowthSys = null;
        target.scoreProgressVIew = null;
        target.tvScoreCurrent = null;
        target.ivUserIcon = null;
        target.ivUserWX = null;
        target.rlGrowthTask = null;
        target.tvScoreV1 = null;
        target.tvScoreV2 = null;
        target.tvScoreV3 = null;
        target.tvScoreV4 = null;
    }
}
