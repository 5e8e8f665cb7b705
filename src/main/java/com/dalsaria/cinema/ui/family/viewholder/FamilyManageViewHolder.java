/*
 * Row view holder for one family member. It inflates the item layout, fills avatar, name and phone
 * from the FamilyMember at its position, and on click passes that member's user id to the
 * adapter's FamilyManageView. The member is cached in onBindViewHolder, which must run before
 * onClick uses it. Focus changes scale the row and bold the name.
 */
package com.dalsaria.cinema.ui.family.viewholder;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.db.model.FamilyMember;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.family.adapter.FamilyMemberAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class FamilyManageViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
    private DBImageView avatarView;
    private DBTextView nameView;
    private DBTextView phoneView;

    private FamilyMemberAdapter adapter;
    private FamilyMember member;

    public FamilyManageViewHolder(View parent, FamilyMemberAdapter adapter) {
        // Inflated with attachToRoot false because the recycler view attaches the row itself; the
        // parent is cast to ViewGroup, so it must be one.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_family_item, (ViewGroup) parent, false));
        this.adapter = adapter;
        initViews();
        bindListeners();
    }

    private void initViews() {
        avatarView = (DBImageView) itemView.findViewById(R.id.view_family_item_iv_person);
        nameView = (DBTextView) itemView.findViewById(R.id.view_family_item_tv_name);
        phoneView = (DBTextView) itemView.findViewById(R.id.view_family_item_tv_phone);
    }

    private void bindListeners() {
        itemView.setOnFocusChangeListener(this);
        itemView.setOnClickListener(this);
    }


    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        // getSubPosition is the index into the adapter's items. The member is kept in a field so
        // that clicks refer to the row currently bound.
        member = adapter.getItem(seizePosition.getSubPosition());
        // Only a non-empty head image URL starts a load, drawn as an oval; otherwise avatarView is
        // left as it is.
        if (!FormatUtil.isEmpty(member.getHeadimgurl())) {
            Monet.getLoader()
                    .load(new ImageRequestBuilder(itemView.getContext())
                            .setUrl(member.getHeadimgurl())
                            .setShapeMode(ShapeMode.OVAL)
                            .setTarget(avatarView));
        }
        nameView.setText(member.getNickname());
        phoneView.setText(member.getMobile());
        phoneView.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
    }

    @Override
    public void onClick(View v) {
        adapter.getManageView().onMemberClick(member.getUserId());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AnimationUtil.scaleByFlag(v, 1.2f, hasFocus);
        // The name is bold while the row has focus and normal otherwise.
        nameView.setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
    }
}
