/*
 * Looks up the title view and the eleven voice check boxes of SpeechTypeSettingActivity by
 * resource id and writes them into the activity's fields; unbind sets the same fields back to
 * null. The activity's listener setup and restore logic read these fields, so this binding must
 * have run before those methods use them.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class SpeechTypeSettingActivity_ViewBinding implements Unbinder {
    private SpeechTypeSettingActivity target;

    public SpeechTypeSettingActivity_ViewBinding(SpeechTypeSettingActivity target) {
        // The one-argument form searches the activity's whole window, starting from its decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public SpeechTypeSettingActivity_ViewBinding(SpeechTypeSettingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not the TitleView
        // or CheckBox asked for, and the message names the field.
        target.title_common = Utils.findRequiredViewAsType(source, R.id.title_common, "field 'title_common'", TitleView.class);
        target.cb_type_boy1 = Utils.findRequiredViewAsType(source, R.id.cb_type_boy1, "field 'cb_type_boy1'", CheckBox.class);
        target.cb_type_boy2 = Utils.findRequiredViewAsType(source, R.id.cb_type_boy2, "field 'cb_type_boy2'", CheckBox.class);
        target.cb_type_boy3 = Utils.findRequiredViewAsType(source, R.id.cb_type_boy3, "field 'cb_type_boy3'", CheckBox.class);
        target.cb_type_girl1 = Utils.findRequiredViewAsType(source, R.id.cb_type_girl1, "field 'cb_type_girl1'", CheckBox.class);
        target.cb_type_girl2 = Utils.findRequiredViewAsType(source, R.id.cb_type_girl2, "field 'cb_type_girl2'", CheckBox.class);
        target.cb_type_girl3 = Utils.findRequiredViewAsType(source, R.id.cb_type_girl3, "field 'cb_type_girl3'", CheckBox.class);
        target.cb_type_girl4 = Utils.findRequiredViewAsType(source, R.id.cb_type_girl4, "field 'cb_type_girl4'", CheckBox.class);
        target.cb_man1 = Utils.findRequiredViewAsType(source, R.id.cb_man1, "field 'cb_man1'", CheckBox.class);
        target.cb_man2 = Utils.findRequiredViewAsType(source, R.id.cb_man2, "field 'cb_man2'", CheckBox.class);
        target.cb_man3 = Utils.findRequiredViewAsType(source, R.id.cb_man3, "field 'cb_man3'", CheckBox.class);
        target.cb_man4 = Utils.findRequiredViewAsType(source, R.id.cb_man4, "field 'cb_man4'", CheckBox.class);
    }

    @Override
    public void unbind() {
        SpeechTypeSettingActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference means this binding object no longer holds on to the activity.
        this.target = null;

        target.title_common = null;
        target.cb_type_boy1 = null;
        target.cb_type_boy2 = null;
        target.cb_type_boy3 = null;
        target.cb_type_girl1 = null;
        target.cb_type_girl2 = null;
        target.cb_type_girl3 = null;
        target.cb_type_girl4 = null;
        target.cb_man1 = null;
        target.cb_man2 = null;
        target.cb_man3 = null;
        target.cb_man4 = null;
    }
}
