/*
 * Shows contacts as rows with a name, a department and a job title, plus a round badge holding the
 * name's initials. The badge background alternates between two colors. The list starts empty and
 * is swapped whole through setEmployees, after which the caller must call notifyDataSetChanged, as
 * the directory activity does. Taps report the contact at the row's current adapter position to
 * the listener given in the constructor.
 */
package com.dorvidex.ahf.ui.employee_directory;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ahf.myahfapp.R;

import app.model.Contact;
import app.ui.UiHelper;

import java.util.ArrayList;

public class EmployeeDirectoryAdapter extends RecyclerView.Adapter<EmployeeDirectoryAdapter.ViewHolder> {

  private Context context;
  private ArrayList<Contact> employees = new ArrayList<>();
  private OnEmployeeClickListener listener;

  public EmployeeDirectoryAdapter(Context context, OnEmployeeClickListener listener) {
    this.context = context;
    this.listener = listener;
  }

  @NonNull
  @Override public EmployeeDirectoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    return new ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.employee_contact_item, parent, false));
  }

  // First letters of at most the first two words of the name.
  private String initials(String label) {
    // Splitting on single spaces leaves empty strings where spaces repeat, and the length check
    // skips them. "Ana Maria Lopez" gives "AM". "Ana  Lopez" splits to "Ana", "" and "Lopez", only
    // the first two are read, so it gives "A". The label must be non-null, since split is called
    // on it.
    String[] splits = label.split(" ");
    String initials = "";
    for (int i = 0; i < Math.min(splits.length, 2); i++) {
      if (splits[i] != null && splits[i].length() > 0) {
        initials += splits[i].charAt(0);
      }
    }
    return initials;
  }

  @Override public void onBindViewHolder(@NonNull EmployeeDirectoryAdapter.ViewHolder holder,
      int position) {
    final Contact employee = employees.get(position);
    holder.nameView.setText(employee.getDisplayName());
    holder.departmentView.setText(employee.getDepartment());
    holder.titleView.setText(employee.getTitle());

    Typeface helvaticaMediumTypeface = UiHelper.getHelveticaMediumTypeface(context);
    holder.nameView.setTypeface(helvaticaMediumTypeface);

    // Even positions, 0 included, take the first background and odd positions take the second.
    // Rows 0, 2 and 4 use profile_background_1, and rows 1 and 3 use profile_background_2. The
    // color follows the position, not the contact, so a contact's color can change when the list
    // changes.
    int color = position == 0 || position % 2 == 0 ? ContextCompat.getColor(context, R.color.profile_background_1) :
        ContextCompat.getColor(context, R.color.profile_background_2);
    // Both branches set the visibility because row views are recycled. A row that hid an empty
    // department must show the field again when it is bound to a contact that has one. The title
    // check below works the same way.
    if (employee.getDepartment() == null || TextUtils.isEmpty(employee.getDepartment())){
      holder.departmentView.setVisibility(View.GONE);
    } else {
      holder.departmentView.setVisibility(View.VISIBLE);
    }
    if (employee.getTitle() == null || TextUtils.isEmpty(employee.getTitle())){
      holder.titleView.setVisibility(View.GONE);
    } else {
      holder.titleView.setVisibility(View.VISIBLE);
    }
    // The badge takes its initials from the same display name shown in the row.
    holder.profileNameView.setText(initials(employee.getDisplayName()));
    // mutate() so the color is not shared by every view using this drawable
    GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.profile_circle_bg).mutate();
    drawable.setColor(color);
    holder.profileNameView.setBackground(drawable);
  }

  @Override public int getItemCount() {
    return employees.size();
  }

  public interface OnEmployeeClickListener {
    void onEmployeeClick(Contact employee);
  }

  /**
   * Keeps the given list itself. The caller must notify the adapter afterwards for the rows to
   * redraw.
   */
  public void setEmployees(ArrayList<Contact> employees) {
    this.employees = employees;
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    TextView nameView;
    TextView titleView;
    TextView departmentView;
    TextView profileNameView;

    public ViewHolder(View itemView) {
      super(itemView);
      nameView = itemView.findViewById(R.id.user_name);
      titleView = itemView.findViewById(R.id.job_title);
      departmentView = itemView.findViewById(R.id.email);
      profileNameView = itemView.findViewById(R.id.profile_user_name);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // No position while the list is being refreshed: the tap is dropped
          if (getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onEmployeeClick(employees.get(getAdapterPosition()));
          }
        }
      });
    }
  }
}
