/*
 * Looks up each of the activity's bound views by id, writes it into the matching field, and clears
 * them all again on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument form searches a given root. Each lookup is required, so a missing id or a view of
 * the wrong type fails the constructor instead of leaving a null field for the activity to hit
 * later.
 */
package com.dalsaria.cinema.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CRelativeLayout;
import com.dalsaria.cinema.ui.base.view.CTextView;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks this binding as cleared.
     */
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // The decor view is the window's root, so ids anywhere in the content layout are found,
        // provided setContentView has already run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        // The target is recorded before the lookups so unbind can reach it.
        this.target = target;

        // Rows are required to be CRelativeLayout, which the activity's focus listener depends on
        // when it casts the focused view.
        target.cacheRl = Utils.findRequiredViewAsType(source, R.id.activity_setting_cache_rl, "field 'cacheRl'", CRelativeLayout.class);
        target.skipRl = Utils.findRequiredViewAsType(source, R.id.activity_setting_skip_rl, "field 'skipRl'", CRelativeLayout.class);
        target.playerRl = Utils.findRequiredViewAsType(source, R.id.activity_setting_player_rl, "field 'playerRl'", CRelativeLayout.class);
        target.versionRl = Utils.findRequiredViewAsType(source, R.id.activity_setting_version_rl, "field 'versionRl'", CRelativeLayout.class);
        target.recommendRl = Utils.findRequiredViewAsType(source, R.id.activity_setting_recommend_rl, "field 'recommendRl'", CRelativeLayout.class);
        target.codecRl = Utils.findRequiredViewAsType(source, R.id.activity_setting_codec_rl, "field 'codecRl'", CRelativeLayout.class);
        target.agreementRl = Utils.findRequiredViewAsType(source, R.id.activity_setting_agreement_rl, "field 'agreementRl'", CRelativeLayout.class);
        target.logRl = Utils.findRequiredViewAsType(source, R.id.activity_setting_log_rl, "field 'logRl'", CRelativeLayout.class);
        target.cacheTv = Utils.findRequiredViewAsType(source, R.id.activity_setting_cache_tv, "field 'cacheTv'", CTextView.class);
        target.skipTv = Utils.findRequiredViewAsType(source, R.id.activity_setting_skip_tv, "field 'skipTv'", CTextView.class);
        target.playerTv = Utils.findRequiredViewAsType(source, R.id.activity_setting_player_tv, "field 'playerTv'", CTextView.class);
        target.versionStatusTv = Utils.findRequiredViewAsType(source, R.id.activity_setting_version_tv, "field 'versionStatusTv'", CTextView.class);
        target.codecTv = Utils.findRequiredViewAsType(source, R.id.activity_setting_codec_tv, "field 'codecTv'", CTextView.class);
        target.agreementTv = Utils.findRequiredViewAsType(source, R.id.activity_agreement_tv, "field 'agreementTv'", CTextView.class);
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.activity_setting_version_status_tv, "field 'versionTv'", CTextView.class);
        // These two fields are typed as plain View, so findRequiredView is used without a type
        // check.
        target.updateTagView = Utils.findRequiredView(source, R.id.activity_setting_version_circle_tag, "field 'updateTagView'");
        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.skipNameTv = Utils.findRequiredViewAsType(source, R.id.activity_setting_skip_name_tv, "field 'skipNameTv'", CTextView.class);
        // settingTv and cacheNameTv are declared as TextView, so only that type is required for
        // them.
        target.settingTv = Utils.findRequiredViewAsType(source, R.id.activity_setting_player_setting_tv, "field 'settingTv'", TextView.class);
        target.recommendNameTv = Utils.findRequiredViewAsType(source, R.id.activity_setting_recommend_name_tv, "field 'recommendNameTv'", CTextView.class);
        target.recommendTv = Utils.findRequiredViewAsType(source, R.id.activity_setting_recommend_tv, "field 'recommendTv'", CTextView.class);
        target.cacheNameTv = Utils.findRequiredViewAsType(source, R.id.activity_setting_cache_name_tv, "field 'cacheNameTv'", TextView.class);
        target.codecNameTv = Utils.findRequiredViewAsType(source, R.id.activity_setting_codec_name_tv, "field 'codecNameTv'", CTextView.class);
        target.agreementNameTv = Utils.findRequiredViewAsType(source, R.id.activity_setting_agreement_name_tv, "field 'agreementNameTv'", CTextView.class);
        target.logTv = Utils.findRequiredViewAsType(source, R.id.activity_setting_log_tv, "field 'logTv'", CTextView.class);
    }

    /**
     * May be called once; a second call fails the null check below.
     */
    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A repeated unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail the check above.
        this.target = null;

        // Nulling every field drops the activity's references to its views once the binding ends.
        target.cacheRl = null;
        target.skipRl = null;
        target.playerRl = null;
        target.versionRl = null;
        target.recommendRl = null;
        target.codecRl = null;
        target.agreementRl = null;
        target.logRl = null;
        target.cacheTv = null;
        target.skipTv = null;
        target.playerTv = null;
        target.versionStatusTv = null;
        target.codecTv = null;
        target.agreementTv = null;
        target.versionTv = null;
        target.updateTagView = null;
        target.rootView = null;
        target.skipNameTv = null;
        target.settingTv = null;
        target.recommendNameTv = null;
        target.recommendTv = null;
        target.cacheNameTv = null;
        target.codecNameTv = null;
        target.agreementNameTv = null;
        target.logTv = null;
    }
}
