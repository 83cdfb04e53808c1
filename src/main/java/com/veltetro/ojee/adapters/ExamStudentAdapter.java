/*
 * Shows exam students with one checkbox each and records in AbsentEntryActivity which students are
 * marked absent. Checking or unchecking a row sets the entry's selected flag and updates the
 * activity's tmpAbsenteeArray of roll numbers. It then rebuilds absent_students as those roll
 * numbers joined by commas. The filter narrows studentsList to entries whose getRollLastFour value
 * contains the typed text. It always searches filteredstudentsList, which holds the full list
 * given to the constructor. Both lists share the same ExamStudents objects, so selections survive
 * filtering and show again when a row is rebound.
 */
package com.veltetro.ojee.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.ojee.AbsentEntryActivity;
import com.veltetro.ojee.R;
import com.veltetro.ojee.models.ExamStudents;

import java.util.ArrayList;
import java.util.List;

public class ExamStudentAdapter extends RecyclerView.Adapter<ExamStudentAdapter.StudListViewHolder> implements Filterable {

    private SparseBooleanArray selectedStudents;
    /**
     * This is the list currently shown; publishResults replaces it with the filter result, so
     * positions in bind and click refer to the filtered order.
     */
    List<ExamStudents> studentsList = new ArrayList<>();
    List<ExamStudents> filteredstudentsList = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    ValueFilter valueFilter;
    public AbsentEntryActivity mActivity;

    public ExamStudentAdapter(Context context){
        this.context = context;
    }

    public ExamStudentAdapter(List<ExamStudents> studentsList,Context context,AbsentEntryActivity mActivity) {
        this.context = context;
        this.studentsList = studentsList;
        this.inflater = LayoutInflater.from(context);
        this.mActivity = mActivity;
        // Both fields start as the same list; filtering later reassigns only studentsList, leaving
        // this one as the full source.
        this.filteredstudentsList = studentsList;
    }



    @Override
    public StudListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_student_row, parent, false);
        return new StudListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StudListViewHolder holder, final int position) {

        final String absent_rollno = studentsList.get(position).getRollno();
        final String absent_stundentname = studentsList.get(position).getStundentname();
        holder.tv_rollno.setText(absent_rollno);
        holder.tv_studname.setText(absent_stundentname);
        Log.d("AppData","Adapter Absentee:"+mActivity.absent_students);

        // The checkbox state comes from the entry's own flag, so a recycled row shows the right
        // state for its new student.
        holder.checkBox.setChecked(studentsList.get(position).isSelected());
        holder.checkBox.setOnCheckedChangeListener(null);

        // The roll number is captured at bind time, while the selected flag is set on the entry at
        // the holder's current position. For example, checking 101 then 105 gives "101,105", and
        // unchecking 101 leaves "105".
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                studentsList.get(holder.getAdapterPosition()).setSelected(isChecked);
                if(isChecked){
                    // The contains check stops a roll number from being added twice when the same
                    // row is checked again after rebinding.
                    if(!mActivity.tmpAbsenteeArray.contains(absent_rollno))
                    {
                        mActivity.tmpAbsenteeArray.add(absent_rollno);
                        mActivity.absent_students = TextUtils.join(",", mActivity.tmpAbsenteeArray);
                    }

                }
                else
                {
                    // Removing a roll number that is not present leaves the list unchanged, and
                    // the joined string is rebuilt either way.
                    mActivity.tmpAbsenteeArray.remove(absent_rollno);
                    mActivity.absent_students = TextUtils.join(",", mActivity.tmpAbsenteeArray);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return studentsList.size();
    }

    @Override
    public Filter getFilter() {
        // The filter is created on first request and the same instance is returned afterwards.
        if(valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    @Override
    public void onViewRecycled(StudListViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the listener here stops a recycled row from firing the callback tied to its
        // previous student while it is rebound.
        holder.checkBox.setOnCheckedChangeListener(null);
    }

    private class ValueFilter extends Filter
    {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence)
        {
            final FilterResults results = new FilterResults();
            // A null or empty query returns the full source list, undoing any earlier narrowing.
            if (charSequence != null && charSequence.length() > 0)
            {
                List<ExamStudents> filterList = new ArrayList<>();
                for (int i = 0; i < filteredstudentsList.size(); i++)
                {
                    // Matching is a case-sensitive substring test: the query "23" keeps an entry
                    // whose getRollLastFour is "0123" and drops one with "0132".
                    if ( (filteredstudentsList.get(i).getRollLastFour().contains(charSequence.toString())))
                    {
                        filterList.add(filteredstudentsList.get(i));
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = filteredstudentsList.size();
                results.values = filteredstudentsList;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults)
        {
            // Runs on the UI thread after performFiltering; the whole list is redrawn because any
            // set of rows can change.
            studentsList = (List<ExamStudents>) filterResults.values;
            notifyDataSetChanged();
        }
    }


    public class StudListViewHolder extends RecyclerView.ViewHolder {

        TextView tv_rollno, tv_studname;
        CheckBox checkBox;

        public StudListViewHolder(View itemView) {
            super(itemView);
            tv_rollno = itemView.findViewById(R.id.studrollno);
            tv_studname = itemView.findViewById(R.id.studname);
            checkBox = itemView.findViewById(R.id.absentstud);
        }
    }

}
