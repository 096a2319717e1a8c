/*
 * Binds the notification-settings screen's fields to views in its layout and routes taps on five
 * rows to the activity's single onViewClicked, which therefore has to tell the rows apart by view
 * id. Each clickable row is also kept in a field of its own so unbind can detach its listener.
 * unbind clears every bound field, and a second call throws. The one-argument constructor searches
 * from the activity window's decor view.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public final class NotificationSettingActivity_ViewBinding implements Unbinder {
	private NotificationSettingActivity target;

	/**
	 * Holds the notification-content row so unbind can remove its listener.
	 */
	private View view7f090525;

	/**
	 * Holds the voice-tone row so unbind can remove its listener.
	 */
	private View view7f090528;

	/**
	 * Holds the employee-scope row so unbind can remove its listener.
	 */
	private View view7f090536;

	/**
	 * Holds the gun-scope row so unbind can remove its listener.
	 */
	private View view7f090537;

	/**
	 * Holds the order-code row so unbind can remove its listener.
	 */
	private View view7f090535;

	public NotificationSettingActivity_ViewBinding(NotificationSettingActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public NotificationSettingActivity_ViewBinding(final NotificationSettingActivity target,
                                                   View source) {
		this.target = target;

		View view;
		// Each findRequiredViewAsType throws IllegalStateException if its id is missing from the
		// layout or the view has a different type, so the layout must contain all of these views.
		target.titleViewPrinterAddTitle = Utils.findRequiredViewAsType(source, R.id.titleView_printer_add_title, "field 'titleViewPrinterAddTitle'", TitleView.class);
		target.llNotificationVoice = Utils.findRequiredViewAsType(source, R.id.ll_notification_voice, "field 'llNotificationVoice'", LinearLayout.class);
		target.txtViewNotificationStatus = Utils.findRequiredViewAsType(source, R.id.txtView_notification_status, "field 'txtViewNotificationStatus'", TextView.class);
		target.switchNotificationVoice = Utils.findRequiredViewAsType(source, R.id.switch_notification_voice, "field 'switchNotificationVoice'", CheckBox.class);
		// A clickable row is first looked up as a plain view. castView then checks its type for
		// the field, and the same view object receives the listener.
		view = Utils.findRequiredView(source, R.id.ll_notification_content, "field 'llNotificationContent' and method 'onViewClicked'");
		target.llNotificationContent = Utils.castView(view, R.id.ll_notification_content, "field 'llNotificationContent'", LinearLayout.class);
		view7f090525 = view;
		// The debouncing listener drops repeat taps that arrive right after one already delivered,
		// then passes the tapped view to onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.llNotificationSettingOrderSource = Utils.findRequiredViewAsType(source, R.id.ll_notification_setting_order_source, "field 'llNotificationSettingOrderSource'", LinearLayout.class);
		target.txtViewNotificationContentValue = Utils.findRequiredViewAsType(source, R.id.txtView_notification_content_value, "field 'txtViewNotificationContentValue'", TextView.class);
		// The voice-tone row is bound and routed to onViewClicked in the same way as the content
		// row.
		view = Utils.findRequiredView(source, R.id.ll_notification_voice_tone, "field 'llNotificationVoiceTone' and method 'onViewClicked'");
		target.llNotificationVoiceTone = Utils.castView(view, R.id.ll_notification_voice_tone, "field 'llNotificationVoiceTone'", LinearLayout.class);
		view7f090528 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.txtViewNotificationVoiceValue = Utils.findRequiredViewAsType(source, R.id.txtView_notification_voice_value, "field 'txtViewNotificationVoiceValue'", TextView.class);
		// The employee-scope row is bound and routed to onViewClicked in the same way.
		view = Utils.findRequiredView(source, R.id.ll_order_employee_scope, "field 'llOrderEmployeeScope' and method 'onViewClicked'");
		target.llOrderEmployeeScope = Utils.castView(view, R.id.ll_order_employee_scope, "field 'llOrderEmployeeScope'", LinearLayout.class);
		view7f090536 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.txtViewOrderEmployeeValue = Utils.findRequiredViewAsType(source, R.id.txtView_order_employee_value, "field 'txtViewOrderEmployeeValue'", TextView.class);
		// Looked up with no type check, so any kind of view with this id is accepted as this
		// divider line.
		target.lineViewOrderEmployeeScope = Utils.findRequiredView(source, R.id.lineView_order_employee_scope, "field 'lineViewOrderEmployeeScope'");
		// The gun-scope row is bound and routed to onViewClicked in the same way.
		view = Utils.findRequiredView(source, R.id.ll_order_gun_scope, "field 'llOrderGunScope' and method 'onViewClicked'");
		target.llOrderGunScope = Utils.castView(view, R.id.ll_order_gun_scope, "field 'llOrderGunScope'", LinearLayout.class);
		view7f090537 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.txtViewOrderGunValue = Utils.findRequiredViewAsType(source, R.id.txtView_order_gun_value, "field 'txtViewOrderGunValue'", TextView.class);
		target.llOrderPlugin = Utils.findRequiredViewAsType(source, R.id.ll_order_plugin, "field 'llOrderPlugin'", LinearLayout.class);
		target.switchOrderPlugin = Utils.findRequiredViewAsType(source, R.id.switch_order_plugin, "field 'switchOrderPlugin'", CheckBox.class);
		target.switchStoreQrPlugin = Utils.findRequiredViewAsType(source, R.id.switch_store_qr_plugin, "field 'switchStoreQrPlugin'", CheckBox.class);
		// The order-code row, the fifth and last clickable row, is bound and routed to
		// onViewClicked in the same way.
		view = Utils.findRequiredView(source, R.id.ll_order_code, "field 'llOrderCode' and method 'onViewClicked'");
		target.llOrderCode = Utils.castView(view, R.id.ll_order_code, "field 'llOrderCode'", LinearLayout.class);
		view7f090535 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.txtViewOrderCodeValue = Utils.findRequiredViewAsType(source, R.id.txtView_order_code_value, "field 'txtViewOrderCodeValue'", TextView.class);
		target.llVoiceLocal = Utils.findRequiredViewAsType(source, R.id.ll_voice_local, "field 'llVoiceLocal'", LinearLayout.class);
		target.switchVoiceLocal = Utils.findRequiredViewAsType(source, R.id.switch_voice_local, "field 'switchVoiceLocal'", CheckBox.class);
		target.llVoiceOnline = Utils.findRequiredViewAsType(source, R.id.ll_voice_online, "field 'llVoiceOnline'", LinearLayout.class);
		target.switchVoiceOnline = Utils.findRequiredViewAsType(source, R.id.switch_voice_online, "field 'switchVoiceOnline'", CheckBox.class);
		// Both divider lines are untyped views, like the employee-scope line.
		target.viewNotificationVoiceLine = Utils.findRequiredView(source, R.id.view_notification_voice_line, "field 'viewNotificationVoiceLine'");
		target.viewNotificationVoiceToneLine = Utils.findRequiredView(source, R.id.view_notification_voice_tone_line, "field 'viewNotificationVoiceToneLine'");
	}

	@Override
	public void unbind() {
		NotificationSettingActivity target = this.target;
		// Clearing target first makes a repeat unbind throw rather than act on an activity that is
		// already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Every field set in the constructor is nulled here, so the activity holds no bound views
		// after unbind.
		target.titleViewPrinterAddTitle = null;
		target.llNotificationVoice = null;
		target.txtViewNotificationStatus = null;
		target.switchNotificationVoice = null;
		target.llNotificationContent = null;
		target.llNotificationSettingOrderSource = null;
		target.txtViewNotificationContentValue = null;
		target.llNotificationVoiceTone = null;
		target.txtViewNotificationVoiceValue = null;
		target.llOrderEmployeeScope = null;
		target.txtViewOrderEmployeeValue = null;
		target.lineViewOrderEmployeeScope = null;
		target.llOrderGunScope = null;
		target.txtViewOrderGunValue = null;
		target.llOrderPlugin = null;
		target.switchOrderPlugin = null;
		target.switchStoreQrPlugin = null;
		target.llOrderCode = null;
		target.txtViewOrderCodeValue = null;
		target.llVoiceLocal = null;
		target.switchVoiceLocal = null;
		target.llVoiceOnline = null;
		target.switchVoiceOnline = null;
		target.viewNotificationVoiceLine = null;
		target.viewNotificationVoiceToneLine = null;

		// Each stored row drops its listener, which refers to the activity, before its field is
		// cleared.
		view7f090525.setOnClickListener(null);
		view7f090525 = null;
		view7f090528.setOnClickListener(null);
		view7f090528 = null;
		view7f090536.setOnClickListener(null);
		view7f090536 = null;
		view7f090537.setOnClickListener(null);
		view7f090537 = null;
		view7f090535.setOnClickListener(null);
		view7f090535 = null;
	}
}
