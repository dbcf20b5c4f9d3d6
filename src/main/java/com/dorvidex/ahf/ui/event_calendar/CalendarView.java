/*
 * Month grid widget made of a 42-cell day grid and a row of weekday titles. updateCalendar fills
 * the grid with six weeks, starting from the Sunday on or before the first of the month, and
 * records the given date as selectedDate. A tap on a cell may first report a month change, then
 * selects the date and reports it to the EventHandler. Event dates and the selected day are pushed
 * into the DayAdapter, and each change is followed by notifyDataSetChanged so the grid redraws.
 */
package com.dorvidex.ahf.ui.event_calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.ahf.myahfapp.R;

import calendar.WeekdayTitleAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarView extends LinearLayout {

  private Context context;
  private Date selectedDate;
  private DayAdapter dayAdapter;
  private EventHandler eventHandler;

  public CalendarView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Until updateCalendar runs, the selection is the moment the view was built.
    this.selectedDate = Calendar.getInstance().getTime();
    this.context = context;
    initViews(context);
  }

  private void initViews(Context context) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.calendar_view_layout, this);
    GridView calendarView = findViewById(R.id.calendar_grid);
    dayAdapter = new DayAdapter(context);
    calendarView.setAdapter(dayAdapter);
    calendarView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored until an EventHandler is set.
        if (eventHandler != null) {
          Date date = (Date) parent.getItemAtPosition(position);
          // A tap on a grey cell from another month reports a month change first. An earlier month
          // of the same year or any month of an earlier year counts as previous, any other as next.
          if (date.getMonth() != selectedDate.getMonth() || date.getYear() != selectedDate.getYear()) {
            // With March 2024 selected, Feb 25 2024 and Dec 31 2023 both report previous, and Apr
            // 6 2024 reports next. Date.getMonth counts from zero and getYear counts from 1900.
            // That does not affect these checks, because only values of the same kind are
            // compared.
            if ((date.getMonth() < selectedDate.getMonth() && date.getYear() == selectedDate.getYear())
                || date.getYear() < selectedDate.getYear()) {
              eventHandler.onPreviousMonth();
            } else {
              eventHandler.onNextMonth();
            }
          }
          // The tapped date becomes selectedDate. A tap on a grey cell from another month
          // therefore makes that month the reference the day adapter greys other days against.
          setSelectedDate(date);
          eventHandler.onDateSelected(date);
        }
      }
    });
    ArrayList<String> titles = new ArrayList<>();
    // The titles start on Sunday to match the grid, whose first column is always a Sunday.
    titles.add("Su");
    titles.add("Mo");
    titles.add("Tu");
    titles.add("We");
    titles.add("Th");
    titles.add("Fr");
    titles.add("Sa");
    GridView calendarTitleView = findViewById(R.id.calendar_grid_title);
    calendarTitleView.setAdapter(new WeekdayTitleAdapter(context, titles));
  }

  public void updateCalendar(Calendar calendar) {
    selectedDate = calendar.getTime();
    ArrayList<Date> cells = new ArrayList<>();
    // Cloned so that stepping through the days leaves the caller's Calendar unchanged.
    Calendar cal = (Calendar) calendar.clone();
    // Start on the Sunday on or before the first of the month and fill six weeks.
    cal.set(Calendar.DAY_OF_MONTH, 1);
    // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, so this gives the number of days to step
    // back. If the first is a Wednesday, 4 - 1 = 3 days back reach the Sunday; if the first is a
    // Sunday, the step is 0.
    int prevDays = cal.get(Calendar.DAY_OF_WEEK) - 1;
    cal.add(Calendar.DAY_OF_MONTH, -prevDays);
    // 42 cells make 6 rows of 7, which fits any month. A 31-day month that starts on a Saturday
    // fills 6 + 31 = 37 cells.
    while (cells.size() < 42){
      cells.add(cal.getTime());
      cal.add(Calendar.DAY_OF_MONTH, 1);
    }
    dayAdapter.setDays(cells);
    dayAdapter.setSelectedDate(selectedDate);
    dayAdapter.notifyDataSetChanged();
  }

  public void setEventHandler(EventHandler handler) {
    this.eventHandler = handler;
  }

  public void setEventsDate(ArrayList<Date> eventDates) {
    dayAdapter.setEvents(eventDates);
    dayAdapter.notifyDataSetChanged();
  }

  public void setSelectedDate(Date date) {
    selectedDate = date;
    dayAdapter.setSelectedDate(date);
    dayAdapter.notifyDataSetChanged();
  }

  public interface EventHandler {
    void onPreviousMonth();
    void onNextMonth();
    void onDateSelected(Date date);
  }
}
