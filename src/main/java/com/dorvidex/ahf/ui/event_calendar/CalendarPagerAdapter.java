/*
 * Supplies three calendar month pages to a pager. The middle page holds the month passed to
 * setMonth, and the pages on either side are built from DateUtils.shiftMonth of that month.
 * setMonth throws away the old pages and builds new ones, and getItem gives each page the listener
 * passed to the constructor.
 */
package com.dorvidex.ahf.ui.event_calendar;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarPagerAdapter extends FragmentStatePagerAdapter {

  private ArrayList<CalendarFragment> fragments;

  private CalendarFragment.OnMonthChangeListener listener;

  public CalendarPagerAdapter(FragmentManager fm, Context context, CalendarFragment.OnMonthChangeListener listener) {
    super(fm);
    fragments = new ArrayList<>();
    this.listener = listener;
  }

  public void setMonth(Calendar calendar) {
    fragments.clear();
    // Index 1 is always the given month, and indices 0 and 2 hold its two shifted neighbours.
    fragments.add(CalendarFragment.newInstance(DateUtils.shiftMonth(calendar, true)));
    fragments.add(CalendarFragment.newInstance(calendar));
    fragments.add(CalendarFragment.newInstance(DateUtils.shiftMonth(calendar, false)));
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    CalendarFragment fragment = fragments.get(position);
    fragment.setListener(listener);
    return fragment;
  }

  // Pages are rebuilt on every notifyDataSetChanged.
  @Override
  public int getItemPosition(Object object) {
    // Returning POSITION_NONE makes the pager drop every page it holds and call getItem again.
    // This lets the fragments built by setMonth replace the ones on screen.
    return POSITION_NONE;
  }
}
