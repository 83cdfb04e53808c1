/*
 * Binds College rows into a list where each row shows a code badge, name, ownership type, branch
 * and intake, and tapping the name opens a detail screen. Badge colors live in two maps on the
 * owning CollegeActivity, so they last across rebinds and across adapters. One map ties
 * college!course to a color index; the other holds the last index handed out per course. A college
 * therefore keeps one color within a course, and each new college in that course takes the next
 * color in turn.
 */
package com.veltetro.ojee.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.ojee.CollegeActivity;
import com.veltetro.ojee.CollegeInfoActivity;
import com.veltetro.ojee.R;
import com.veltetro.ojee.models.College;

import java.util.ArrayList;
import java.util.List;

public class CollegeAdapter extends RecyclerView.Adapter<CollegeAdapter.ListViewHolder> {

    LayoutInflater inflater;
    List<College> collegeList = new ArrayList<>();
    Context context;
    public String curCourse;
    public CollegeActivity mActivity;

    public CollegeAdapter(List<College> collegeList, Context context, CollegeActivity collAct, String selectedCourse) {
        Log.i("CourseFragmentCalled:", selectedCourse);
        this.context = context;
        this.mActivity = collAct;
        this.curCourse = selectedCourse;
        this.collegeList = collegeList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_college_row, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {

        String college_code = collegeList.get(position).getCode();
        String collegename_string = collegeList.get(position).getCollege();
        // A code equal to the text null, as opposed to a Java null, falls back to the first letter
        // of the college name; real codes get a space before the opening parenthesis, so ABC(01)
        // shows as ABC (01).
        if(!college_code.equals("null")){
            holder.code.setText(collegeList.get(position).getCode().replace("(", " ("));
        }
        else{
            holder.code.setText(collegename_string.substring(0,1));
        }

        Context ctx = holder.code_container.getContext();
        Resources res = ctx.getResources();
        int[] series_colors = res.getIntArray(R.array.series_colors);

        // Only the first bind of a college in this course picks a color. Example with three
        // colors: the first college gets 0, with -1 stored and at once replaced by 0; the next two
        // get 1 and 2; the fourth wraps to 0.
        if(mActivity.mapColColors.get(collegename_string+"!"+curCourse) == null){
            int nextColor = 0;
            if(mActivity.mapCrsColor.get(curCourse) != null){
                int lastColor = mActivity.mapCrsColor.get(curCourse);
                nextColor = lastColor + 1;

                if(nextColor >= series_colors.length)
                    nextColor = 0;
            }
            else{
                nextColor = 0;
                mActivity.mapCrsColor.put(curCourse, -1);
            }
            mActivity.mapColColors.put(collegename_string+"!"+curCourse, nextColor);
            mActivity.mapCrsColor.put(curCourse,nextColor);
        }

        int iColor = mActivity.mapColColors.get(collegename_string+"!"+curCourse);

        holder.code_container.setBackgroundColor(series_colors[iColor]);
        holder.collegename.setText(collegeList.get(position).getCollege());
        holder.govtpvt.setText(collegeList.get(position).getGov_pvt());
        holder.branch.setText(collegeList.get(position).getBranch());
        int intake = collegeList.get(position).getIntake();
        holder.intake.setText(String.valueOf(intake));



        //click handler on college name to open college detail screen
        holder.collegename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read from the row at the position this holder was bound with.
                int rec_no = collegeList.get(position).getWeb_id();
                String collegename = collegeList.get(position).getCollege();
                String govtpvt = collegeList.get(position).getGov_pvt();
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
                // The detail screen receives the web id as a string, plus the name and ownership
                // type.
                Intent collInfoIntent = new Intent(context, CollegeInfoActivity.class);
                collInfoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                collInfoIntent.putExtra("RECORD_NO",String.valueOf(rec_no));
                collInfoIntent.putExtra("COLLEGE_NAME", collegename);
                collInfoIntent.putExtra("GOVT_PVT", govtpvt);
                context.startActivity(collInfoIntent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return collegeList.size();
    }


    /**
     * Holds the row's views, looked up once when the holder is made and reused on every bind.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        TextView code;
        TextView collegename;
        TextView govtpvt;
        TextView branch;
        View code_container;
        TextView intake;


        public ListViewHolder(View itemView) {
            super(itemView);

            code = itemView.findViewById(R.id.collcode);
            collegename = itemView.findViewById(R.id.collegename);
            govtpvt = itemView.findViewById(R.id.govtpvt);
            branch = itemView.findViewById(R.id.branch);
            intake = itemView.findViewById(R.id.intake);
            code_container = itemView.findViewById(R.id.container_collcode);
        }
    }
}
