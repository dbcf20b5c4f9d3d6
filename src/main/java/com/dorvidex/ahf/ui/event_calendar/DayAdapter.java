/*
 * Draws each day cell of the calendar grid: the day number, a highlight for today and for the
 * chosen day, grey styling for days outside the shown month, and up to three dots for events on
 * that day. CalendarView supplies the days, the event dates and selectedDate, which here only
 * marks the shown month. The chosen day comes from the service locator instead, falling back to
 * the current time. getView restyles each recycled cell from scratch before applying these rules.
 */
package com.dorvidex.ahf.ui.event_calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ahf.myahfapp.R;

import app.ui.UiHelper;

import util.AppServiceLocator;
import util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

class DayAdapter extends BaseAdapter {
  private Context context;

  private ArrayList<Date> days;
  private ArrayList<Date> eventDates;
  /**
   * Must be set before the grid draws, because getView reads its month and year.
   * CalendarView.updateCalendar sets it.
   */
  private Date selectedDate;

  public DayAdapter(Context context) {
    this.context = context;
    days = new ArrayList<>();
    eventDates = new ArrayList<>();
  }

  @Override
  public int getCount() {
    return days.size();
  }

  @Override
  public Date getItem(int position) {
    return days.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  private int countEventsOn(Date date) {
    // The cell's date and each event date go through the same normalize call with the same day,
    // month and year pattern, and the normalized Dates are compared. Each matching entry counts
    // once, so duplicates in eventDates add to the count.
    Date target = DateUtils.normalize("dd MMM yyyy", date);
    int count = 0;
    for (Date item : eventDates) {
      Date eventDay = DateUtils.normalize("dd MMM yyyy", item);
      if (target.compareTo(eventDay) == 0) {
        count++;
      }
    }
    return count;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    Date date = getItem(position);
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.calendar_day, parent, false);
    }
    TextView dayOfMonth = convertView.findViewById(R.id.month_day);
    ImageView eventView1 = convertView.findViewById(R.id.event_icon_1);
    ImageView eventView2 = convertView.findViewById(R.id.event_icon_2);
    ImageView eventView3 = convertView.findViewById(R.id.event_icon_3);
    // Cells are recycled, so every filter, the text color and the background are reset to white on
    // transparent before the rules below change them.
    eventView1.setColorFilter(ContextCompat.getColor(context, R.color.white));
    eventView2.setColorFilter(ContextCompat.getColor(context, R.color.white));
    eventView3.setColorFilter(ContextCompat.getColor(context, R.color.white));
    dayOfMonth.setTypeface(UiHelper.getSfDisplayTypeface(context));
    dayOfMonth.setTextColor(ContextCompat.getColor(context, R.color.white));
    convertView.setBackgroundColor(Color.TRANSPARENT);

    Date sDate = AppServiceLocator.getInstance().getSelectedDate();
    if (sDate == null) {
      sDate = Calendar.getInstance().getTime();
    }

    Date today = Calendar.getInstance().getTime();
    // Today's cell gets the dark primary background, and the chosen-day branch below can still
    // replace it with white.
    if (date.getDate() == today.getDate() && date.getMonth() == today.getMonth() && date.getYear() == today.getYear()) {
      convertView.setBackgroundResource(R.color.colorPrimaryDark);
    }

    // Days from another month are greyed and never get the chosen-day look, even when they match
    // it. Only days in the shown month can be highlighted as chosen.
    if (date.getMonth() != selectedDate.getMonth() || date.getYear() != selectedDate.getYear()) {
      dayOfMonth.setTextColor(ContextCompat.getColor(context, R.color.gray));
      eventView1.setColorFilter(ContextCompat.getColor(context, R.color.gray));
      eventView2.setColorFilter(ContextCompat.getColor(context, R.color.gray));
      eventView3.setColorFilter(ContextCompat.getColor(context, R.color.gray));
    } else if (date.getMonth() == sDate.getMonth() && date.getYear() == sDate.getYear() && date.getDate() == sDate.getDate()) {
      dayOfMonth.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
      convertView.setBackgroundResource(R.color.white);
      eventView1.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
      eventView2.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
      eventView3.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
    }
    dayOfMonth.setText(String.valueOf(date.getDate()));
    // No events hides all three dots with INVISIBLE, which keeps their space. One event shows the
    // first dot and removes the others with GONE, two show two, and three or more show all three,
    // so a day with four events still shows three dots.
    if (countEventsOn(date) > 0) {
      if (countEventsOn(date) > 2){
        eventView1.setVisibility(View.VISIBLE);
        eventView2.setVisibility(View.VISIBLE);
        eventView3.setVisibility(View.VISIBLE);
      } else {
        int count = countEventsOn(date);
        eventView1.setVisibility(View.VISIBLE);
        if (count == 2) {
          eventView2.setVisibility(View.VISIBLE);
        } else {
          eventView2.setVisibility(View.GONE);
        }
        eventView3.setVisibility(View.GONE);
      }
    } else {
      eventView1.setVisibility(View.INVISIBLE);
      eventView2.setVisibility(View.INVISIBLE);
      eventView3.setVisibility(View.INVISIBLE);
    }
    return convertView;
  }

  /**
   * Keeps the given list itself. The list must be non-null, because countEventsOn loops over it.
   */
  public void setEvents(ArrayList<Date> eventDates) {
    this.eventDates = eventDates;
  }

  public void setSelectedDate(Date date){
    this.selectedDate = date;
  }

  public void setDays(ArrayList<Date> days) {
    this.days = days;
  }
}
