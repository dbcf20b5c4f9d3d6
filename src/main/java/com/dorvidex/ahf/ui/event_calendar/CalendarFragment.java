/*
 * One month page of the event calendar. The month arrives as a serialized Calendar argument. The
 * calendar layout is inflated lazily from a ViewStub, either in onCreateView or later when the
 * page becomes visible. The inflated flag stops that setup from running twice and is cleared on
 * detach. Setup titles the page with the month, fills the grid, loads event dates from the service
 * locator and registers this fragment as the grid's handler. The fragment then forwards next,
 * previous and date taps to the listener set by the pager adapter.
 */
package com.dorvidex.ahf.ui.event_calendar;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ahf.myahfapp.R;

import app.ui.UiHelper;

import util.AppServiceLocator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarFragment extends Fragment implements CalendarView.EventHandler {

  private CalendarView calendarView;
  private TextView dateDisplay;

  private Calendar calendar;

  private boolean inflated;
  private ViewStub viewStub;

  private Bundle savedState;

  private OnMonthChangeListener listener;

  public static CalendarFragment newInstance(Calendar calendar) {
    CalendarFragment fragment = new CalendarFragment();
    Bundle arguments = new Bundle();
    // Stored under the key Date, the same key setupCalendar reads back.
    arguments.putSerializable("Date", calendar);
    fragment.setArguments(arguments);
    return fragment;
  }

  private void updateTitle() {
    Date date = calendar.getTime();
    String sFormat = "MMMM yyyy";
    // The pattern uses the default locale and gives a title such as "March 2024".
    SimpleDateFormat formatter = new SimpleDateFormat(sFormat);
    String newDate = formatter.format(date.getTime());
    dateDisplay.setText(newDate);
  }

  @CallSuper
  protected void onViewInflated(final View rootView) {
    // Sets the flag that blocks a second setup, then hides the progress bar in the root. Because
    // the method is marked CallSuper, an override still sets the flag.
    inflated = true;
    if (rootView != null){
      rootView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }
  }

  @LayoutRes protected int getStubLayoutRes() {
    // Returns the layout the stub already holds, so onCreateView leaves the stub's resource
    // unchanged unless a subclass overrides this.
    return viewStub.getLayoutResource();
  }

  protected void setupCalendar(View parent, Bundle savedInstanceState) {
    calendarView = parent.findViewById(R.id.calendar_view);
    dateDisplay = parent.findViewById(R.id.calendar_date_display);

    Typeface typeface = UiHelper.getSfDisplayTypeface(getContext());
    dateDisplay.setTypeface(typeface);
    if (getArguments() != null) {
      calendar = (Calendar) getArguments().getSerializable("Date");
    }
    // With no arguments, or a null Date argument, the page shows the current month.
    if (calendar  == null) {
      calendar = Calendar.getInstance();
    }
    updateTitle();
    calendarView.updateCalendar(calendar);
    calendarView.setEventHandler(this);
    calendarView.setEventsDate(AppServiceLocator.getInstance().getEventDates());
  }

  public void setListener(OnMonthChangeListener listener) {
    this.listener = listener;
  }

  @Override
  public void onNextMonth() {
    // The listener must be set before the grid reports a tap. The pager adapter sets it in
    // getItem.
    listener.onNextMonth();
  }

  @Override
  public void onPreviousMonth() {
    listener.onPreviousMonth();
  }

  @Override
  public void onDateSelected(Date date) {
    listener.onDateSelected(date);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    setHasOptionsMenu(true);
    View root = inflater.inflate(R.layout.fragment_calendar_view, container, false);

    viewStub = root.findViewById(R.id.calendar_view_stub);
    viewStub.setLayoutResource(getStubLayoutRes());
    this.savedState = savedInstanceState;
    // A new fragment starts with inflated false, so its stub is inflated here straight away.
    if (!inflated) {
      setupCalendar(viewStub.inflate(), savedState);
      onViewInflated(root);
    }
    return root;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cleared so that a fragment attached again builds its calendar anew.
    inflated = false;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      // A ViewStub removes itself from its parent once inflated. A non-null parent together with a
      // false flag therefore means the calendar still needs setting up.
      if (viewStub != null && viewStub.getParent() != null && !inflated) {
        setupCalendar(viewStub.inflate(), savedState);
        onViewInflated(getView());
      }
    }
  }

  public interface OnMonthChangeListener {
    void onPreviousMonth();
    void onDateSelected(Date date);
    void onNextMonth();
  }
}
