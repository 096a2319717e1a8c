/*
 * Binds the date picker's views: the title view is required, while the calendar and time selectors
 * are optional, so the one absent from the layout chosen by mType stays null.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.calendar.CalendarSelectView;
import com.evtevex.calendar.TimeSelectView;
import com.evtevex.titleview.TitleView;

public class AccountCalendarActivity_ViewBinding implements Unbinder {
  private AccountCalendarActivity target;

  public AccountCalendarActivity_ViewBinding(AccountCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountCalendarActivity_ViewBinding(AccountCalendarActivity target, View source) {
    this.target = target;

    target.titleCommon = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleCommon'", TitleView.class);
    // findOptionalViewAsType returns null instead of throwing when the id is missing, which lets
    // one binding serve all three layouts.
    target.csvCalendar = Utils.findOptionalViewAsType(source, R.id.csv_calendar, "field 'csvCalendar'", CalendarSelectView.class);
    target.tsvView = Utils.findOptionalViewAsType(source, R.id.tsv_view, "field 'tsvView'", TimeSelectView.class);
  }

  @Override
  public void unbind() {
    AccountCalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCommon = null;
    target.csvCalendar = null;
    target.tsvView = null;
  }
}
