/*
 * Displays a read-only list of absent students, one row per ExamStudents entry showing its roll
 * number and name. RecyclerView asks onCreateViewHolder for rows. It inflates item_absente_row and
 * caches the two text views in AbsentListViewHolder. onBindViewHolder then copies the entry at
 * each position into those views, and getItemCount sizes the list from the same absenteList.
 */
package com.veltetro.ojee.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.ojee.AbsenteReviewActivity;
import com.veltetro.ojee.R;
import com.veltetro.ojee.models.ExamStudents;

import java.util.ArrayList;
import java.util.List;

public class ExamAbsenteAdapter extends RecyclerView.Adapter<ExamAbsenteAdapter.AbsentListViewHolder> {

    LayoutInflater inflater;
    /**
     * Starts as an empty list, so an adapter made with the context-only constructor reports zero
     * rows.
     */
    List<ExamStudents> absenteList = new ArrayList<>();
    Context context;
    public AbsenteReviewActivity mActivity;


    public class AbsentListViewHolder extends RecyclerView.ViewHolder {

        TextView tv_rollno, tv_studname;

        public AbsentListViewHolder(View itemView) {
            super(itemView);
            tv_rollno = itemView.findViewById(R.id.absrollno);
            tv_studname = itemView.findViewById(R.id.absname);
        }
    }

    public ExamAbsenteAdapter(Context context)
    {
        this.context = context;
    }

    public ExamAbsenteAdapter(Context context, List<ExamStudents> absenteList, AbsenteReviewActivity mActivity)
    {
        this.context = context;
        // The caller's list is stored as given, so later changes to it show only after the adapter
        // is notified.
        this.absenteList = absenteList;
        this.mActivity = mActivity;
    }

    @Override
    public AbsentListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the parent's context for the first row and reused for every
        // later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.item_absente_row, parent, false);
        return new AbsentListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AbsentListViewHolder holder, final int position) {

        final String absent_rollno = absenteList.get(position).getRollno();
        final String absent_stundentname = absenteList.get(position).getStundentname();
        holder.tv_rollno.setText(absent_rollno);
        holder.tv_studname.setText(absent_stundentname);
    }

    @Override
    public int getItemCount() {
        return absenteList.size();
    }
}
