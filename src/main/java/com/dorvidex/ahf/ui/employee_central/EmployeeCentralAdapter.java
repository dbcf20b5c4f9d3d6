/*
 * Shows a list of counted menu entries as rows with a title and an icon, and passes the tapped
 * entry back to a listener. The context, the list and the listener all come in through the
 * constructor. The adapter keeps the list reference it is given and never changes it, so every
 * bind, the row count and every tap read that same list by position.
 */
package com.dorvidex.ahf.ui.employee_central;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ahf.myahfapp.R;

import app.model.CountedItem;
import app.ui.UiHelper;

import java.util.ArrayList;

public class EmployeeCentralAdapter extends RecyclerView.Adapter<EmployeeCentralAdapter.ViewHolder> {

  private Context context;
  /**
   * The empty list is only a default, because the constructor always replaces it with the caller's
   * list.
   */
  private ArrayList<CountedItem> items = new ArrayList<>();
  private OnItemClickListener listener;

  public EmployeeCentralAdapter(Context context, ArrayList<CountedItem> items, OnItemClickListener listener) {
    this.context = context;
    this.items = items;
    this.listener = listener;
  }

  @NonNull
  @Override public EmployeeCentralAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    // Rows are inflated with attachToRoot false because RecyclerView adds each row to the parent
    // itself.
    return new ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.employee_central_item, parent, false));
  }

  @Override public void onBindViewHolder(@NonNull EmployeeCentralAdapter.ViewHolder holder,
      int position) {
    final CountedItem item = items.get(position);
    holder.title.setText(item.getName());

    Typeface helvaticaMediumTypeface = UiHelper.getHelveticaMediumTypeface(context);
    holder.title.setTypeface(helvaticaMediumTypeface);

    // Each item must carry a valid drawable resource id as its icon.
    holder.icon.setImageResource(item.getIconRes());
  }

  @Override public int getItemCount() {
    return items.size();
  }

  public interface OnItemClickListener {
    void onItemClick(CountedItem item);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    ImageView icon;

    public ViewHolder(View itemView) {
      super(itemView);
      title = itemView.findViewById(R.id.title);
      icon = itemView.findViewById(R.id.icon);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // getAdapterPosition gives the row's current position, which indexes the list passed to
          // the constructor, so the listener receives the entry that is shown in that row.
          listener.onItemClick(items.get(getAdapterPosition()));
        }
      });
    }
  }
}
