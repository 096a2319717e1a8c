/*
 * Connects MemberAddActivity to its layout. The constructor finds each required view under the
 * root, fills nine view fields, and attaches a debounced listener that forwards to onViewClicked
 * on seven views, three of which (scan, create, sex) are also fields. The private view fields keep
 * the clickable views so unbind can detach their listeners. unbind nulls every field and reference
 * once, and a second call throws.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;

public class MemberAddActivity_ViewBinding implements Unbinder {
  private MemberAddActivity target;

  private View view7f0905c2;

  private View view7f0905b2;

  private View view7f0905bb;

  private View view7f0905b1;

  private View view7f0905c1;

  private View view7f0905bf;

  private View view7f0905bd;

  public MemberAddActivity_ViewBinding(MemberAddActivity target) {
    // Searches from the activity's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MemberAddActivity_ViewBinding(final MemberAddActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.mem_add_scan, "field 'addScan' and method 'onViewClicked'");
    // The same lookup result is type-checked as a TextView for the field.
    target.addScan = Utils.castView(view, R.id.mem_add_scan, "field 'addScan'", TextView.class);
    view7f0905c2 = view;
    // The debounced listener filters rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mem_add_create, "field 'addCreate' and method 'onViewClicked'");
    target.addCreate = Utils.castView(view, R.id.mem_add_create, "field 'addCreate'", TextView.class);
    view7f0905b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.createParent = Utils.findRequiredViewAsType(source, R.id.mem_add_create_parent, "field 'createParent'", RelativeLayout.class);
    target.createPhone = Utils.findRequiredViewAsType(source, R.id.mem_add_create_phone, "field 'createPhone'", EditText.class);
    target.createName = Utils.findRequiredViewAsType(source, R.id.mem_add_create_name, "field 'createName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mem_add_create_sex, "field 'createSex' and method 'onViewClicked'");
    target.createSex = Utils.castView(view, R.id.mem_add_create_sex, "field 'createSex'", TextView.class);
    view7f0905bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qrCodeParent = Utils.findRequiredViewAsType(source, R.id.mem_add_qr_code_parent, "field 'qrCodeParent'", RelativeLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    // Back, save, copy and submit have handlers but no activity fields, so these private fields
    // are the only references unbind can use.
    view = Utils.findRequiredView(source, R.id.mem_add_back, "method 'onViewClicked'");
    view7f0905b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mem_add_qr_code_save, "method 'onViewClicked'");
    view7f0905c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mem_add_qr_code_copy, "method 'onViewClicked'");
    view7f0905bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mem_add_create_submit, "method 'onViewClicked'");
    view7f0905bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call fails at the check above.
    this.target = null;

    // Every field set in the constructor is nulled here, nine in all.
    target.addScan = null;
    target.addCreate = null;
    target.createParent = null;
    target.createPhone = null;
    target.createName = null;
    target.createSex = null;
    target.qrCodeParent = null;
    target.rlBg = null;
    target.ivQrcode = null;

    // Detaching matters because each anonymous listener holds the activity through target.
    view7f0905c2.setOnClickListener(null);
    view7f0905c2 = null;
    view7f0905b2.setOnClickListener(null);
    view7f0905b2 = null;
    view7f0905bb.setOnClickListener(null);
    view7f0905bb = null;
    view7f0905b1.setOnClickListener(null);
    view7f0905b1 = null;
    view7f0905c1.setOnClickListener(null);
    view7f0905c1 = null;
    view7f0905bf.setOnClickListener(null);
    view7f0905bf = null;
    view7f0905bd.setOnClickListener(null);
    view7f0905bd = null;
  }
}
