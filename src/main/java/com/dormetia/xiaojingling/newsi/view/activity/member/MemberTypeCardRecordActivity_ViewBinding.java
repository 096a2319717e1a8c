/*
 * Assigns each @BindView field of MemberTypeCardRecordActivity its view from the layout and clears
 * the fields again on unbind. The one-argument constructor searches the activity window's decor
 * view; the two-argument one takes any root view.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.tablayout.CommonTabLayout;
import com.evtevex.titleview.TitleView;

public class MemberTypeCardRecordActivity_ViewBinding implements Unbinder {
    private MemberTypeCardRecordActivity target;

    public MemberTypeCardRecordActivity_ViewBinding(MemberTypeCardRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MemberTypeCardRecordActivity_ViewBinding(MemberTypeCardRecordActivity target, View source) {
        this.target = target;

        // Each lookup goes by id and casts to the field's declared type; findRequiredViewAsType
        // fails when the view is missing or of another type, and the string names the field in
        // that error.
        target.ctlMemberBill = Utils.findRequiredViewAsType(source, R.id.ctl_member_bill, "field 'ctlMemberBill'", CommonTabLayout.class);
        target.flMemberBill = Utils.findRequiredViewAsType(source, R.id.fl_member_bill, "field 'flMemberBill'", FrameLayout.class);
        target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'titleCommon'", TitleView.class);
        target.tv_hand = Utils.findRequiredViewAsType(source, R.id.tv_hand, "field 'tv_hand'", TextView.class);
        target.tv_crash = Utils.findRequiredViewAsType(source, R.id.tv_crash, "field 'tv_crash'", TextView.class);
        target.cardRecordBottom = Utils.findRequiredViewAsType(source, R.id.card_record_bottom, "field 'cardRecordBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MemberTypeCardRecordActivity target = this.target;
        // unbind works only once: target is cleared first, so a second call throws, and every
        // bound field is then set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctlMemberBill = null;
        target.flMemberBill = null;
        target.titleCommon = null;
        target.tv_hand = null;
        target.tv_crash = null;
        target.cardRecordBottom = null;
    }
}
