/*
 * Builds one row for a family member: an oval avatar loaded from the member's head-image URL and a
 * label that shows the member's role followed by a masked mobile number. All of the work happens
 * in the constructor, which stores the context and member before it inflates and fills the layout.
 */
package com.dalsaria.cinema.ui.accountmanage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.db.model.FamilyMember;
import com.dalsaria.cinema.provider.support.monet.ImageLoader;
import com.dalsaria.cinema.provider.support.monet.request.ImageLoadRequest;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.util.FontManager;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class FamilyView extends DBRelativeLayout {

    private Context context;
    private FamilyMember member;

    public FamilyView(Context context, FamilyMember member) {
        this(context, null, member);
    }

    public FamilyView(Context context, AttributeSet attrs, FamilyMember member) {
        this(context, attrs, 0, member);
    }

    public FamilyView(Context context, AttributeSet attrs, int defStyleAttr, FamilyMember member) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The member must be stored before initView runs, because initView reads it straight away.
        this.member = member;
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // inflate attaches view_family to this layout, so the findViewById calls below search the
        // inflated children.
        inflate(context, R.layout.view_family, this);

        DBImageView imageView = (DBImageView) findViewById(R.id.view_family_iv);
        DBTextView text = (DBTextView) findViewById(R.id.view_family_tv);

        // 隐藏手机号中间四位
        String mobile = member.getMobile();
        // The mobile must be non-null and at least 7 characters long, or substring throws. For
        // example, "12345678901" becomes "123****8901".
        String strMobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        // A member whose user id equals the family id is labelled as the main account, and every
        // other member as a sub account. getUserId() must be non-null.
        if (member.getUserId().equals(member.getFamilyId()))
            text.setText(context.getResources().getString(R.string.main_account) + strMobile);
        else
            text.setText(context.getResources().getString(R.string.sub_account) + strMobile);
        text.setTypeface(FontManager.getInstance().getTypeface());

        ImageLoader.getInstance().load(new ImageLoadRequest(context).url(member.getHeadimgurl())
                .shapeMode(ShapeMode.OVAL).target(imageView));
    }
}
