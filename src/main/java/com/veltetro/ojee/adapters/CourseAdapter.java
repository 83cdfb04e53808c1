/*
 * Shows a list of branch rows with their seat intake, taking both values from College objects; no
 * other field is displayed and rows have no click handling.
 */
package com.veltetro.ojee.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.ojee.R;
import com.veltetro.ojee.models.College;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ListViewHolder> {

    LayoutInflater inflater;
    List<College> courseList = new ArrayList<>();
    Context context;

    public CourseAdapter(List<College> collegeList, Context context) {
        this.context = context;
        // The list is kept by reference, so changes the caller makes to it appear once the adapter
        // is notified.
        this.courseList = collegeList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_course_row, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        String branch_string = courseList.get(position).getBranch();
        int intake = courseList.get(position).getIntake();

        holder.branch_name.setText(branch_string);
        // Intake is an int, so it is turned into text first; passing the int itself to setText
        // would be read as a string resource id.
        holder.branch_intake.setText(String.valueOf(intake));

    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }


    public class ListViewHolder extends RecyclerView.ViewHolder {
        TextView branch_name;
        TextView branch_intake;

        public ListViewHolder(View itemView) {
            super(itemView);

            branch_name = itemView.findViewById(R.id.branch_name);
            branch_intake = itemView.findViewById(R.id.branch_intake);
        }
    }

}
