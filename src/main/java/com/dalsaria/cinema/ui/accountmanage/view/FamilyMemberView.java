/*
 * Builds a row view for one family member. It inflates view_family into itself, shows the member's
 * masked mobile number after a main or sub account label, and loads the member's head image as an
 * oval. All of this happens once in the constructor chain, so the member must be fully filled in
 * before construction, and later changes to it are not shown.
 */
package com.dalsaria.cinema.ui.accountmanage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.db.model.FamilyMember;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class FamilyMemberView extends DBRelativeLayout {

    private Context context;
    private FamilyMember member;

    public FamilyMemberView(Context context, FamilyMember member) {
        this(context, null, member);
    }

    public FamilyMemberView(Context context, AttributeSet attrs, FamilyMember member) {
        this(context, attrs, 0, member);
    }

    /**
     * The shorter constructors end here with null attributes and style 0; initView runs last,
     * after member is stored, because it reads member.
     */
    public FamilyMemberView(Context context, AttributeSet attrs, int defStyleAttr, FamilyMember member) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.member = member;
        initView();
    }


    @SuppressLint("SetTextI18n")
    private void initView() {
        inflate(context, R.layout.view_family, this);
        DBImageView iv = findViewById(R.id.view_family_iv);
        DBTextView tv = findViewById(R.id.view_family_tv);
        String mobile = member.getMobile();
        // Keeps the first three characters and everything from index 7 on, masking indices 3 to 6:
        // "12345678901" becomes "123****8901". The number must have at least 7 characters, or
        // substring throws.
        String newMobile = mobile.substring(0, 3) + "****" + mobile.substring(7);//替换手机号
        // A member whose userId equals its familyId is shown as the main account and every other
        // member as a sub account; userId must be non-null here.
        if (member.getUserId().equals(member.getFamilyId())) {
            tv.setText(context.getResources().getString(R.string.main_account) + newMobile);
        } else {
            tv.setText(context.getResources().getString(R.string.sub_account) + newMobile);
        }
        tv.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
        Monet.getLoader().load(new ImageRequestBuilder(context)
                .setUrl(member.getHeadimgurl())
                .setShapeMode(ShapeMode.OVAL)
                .setTarget(iv));
    }
}
