/*
 * Binds each weekday title into the calendar_weekday_title layout through ArrayAdapter, then sets
 * the typeface from UiHelper.getSfDisplayTypeface on every view it returns.
 */
package calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ahf.myahfapp.R;

import java.util.ArrayList;

import app.ui.UiHelper;

/**
 * Feeds the weekday titles of the calendar's header grid.
 */
public class WeekdayTitleAdapter extends ArrayAdapter<String> {

    public WeekdayTitleAdapter(Context context, ArrayList<String> titles) {
        super(context, R.layout.calendar_weekday_title, titles);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds only while the layout's root view is a TextView, which ArrayAdapter
        // without a field id expects.
        TextView title = (TextView) super.getView(position, convertView, parent);
        // Set on every call, because views recycled through convertView come back here too.
        title.setTypeface(UiHelper.getSfDisplayTypeface(getContext()));
        return title;
    }
}
