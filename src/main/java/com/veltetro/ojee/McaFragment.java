/*
 * Lists M.C.A. college records for a host CollegeActivity. onCreateView builds a vertical
 * RecyclerView with an animator and dividers, then calls getCourseData. That method reads saved
 * filter choices from the "odijee" preferences, queries CollegeSeatDatabaseHelper and attaches a
 * CollegeAdapter, so the RecyclerView must already exist when it runs.
 */
package com.veltetro.ojee;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.ojee.Helpers.CollegeSeatDatabaseHelper;
import com.veltetro.ojee.adapters.CollegeAdapter;
import com.veltetro.ojee.models.College;

import java.util.List;

public class McaFragment extends Fragment {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    CollegeAdapter adapter;
    /**
     * Course key used for the stream comparison, both database queries, the activity's colour map
     * and the adapter.
     */
    String courseName = "MCA";

    //preference data
    String stream,govtpvt,branches;

    public McaFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View V=inflater.inflate(R.layout.fragment_mca, container, false);
        recyclerView = V.findViewById(R.id.mca_recycler_view);
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        // Set the Default item Animator
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //adding divider
        DividerItemDecoration itemDecor = new DividerItemDecoration(getActivity().getApplicationContext(), DividerItemDecoration.VERTICAL);     //to add divider between RecyclerView items
        recyclerView.addItemDecoration(itemDecor);

        // Called last so the layout manager, animator and divider are already in place when the
        // adapter is attached.
        getCourseData();

        return V;
    }

    private void getCourseData() {
        // A key is read only when present, so a missing key leaves its field null and a first run
        // with nothing saved takes the unfiltered branch.
        SharedPreferences sharedPreferences = getActivity().getApplicationContext().getSharedPreferences("odijee", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("stream"))
            stream = sharedPreferences.getString("stream", "");
        if (sharedPreferences.contains("govtpvt"))
            govtpvt = sharedPreferences.getString("govtpvt", "");
        if (sharedPreferences.contains("branches"))
            branches = sharedPreferences.getString("branches", "");

        Log.d("pagetag:", courseName+" - "+govtpvt+" - "+branches);


        CollegeSeatDatabaseHelper db = new CollegeSeatDatabaseHelper(getActivity().getApplicationContext());
        List<College> Data;
        // Exact, case-sensitive match: stream "MCA" runs the filtered query with govtpvt and
        // branches, while "M.PHARM" or a null stream loads every MCA row.
        if (courseName.equals(stream)) {
            Data = db.getCollegeFilterData(courseName, govtpvt, branches);
        } else {
            Data = db.getAllCollegeData(courseName);
        }
        // The cast throws ClassCastException unless the host is CollegeActivity; this course's
        // colour entry is set to white before the adapter is built.
        CollegeActivity myActivity = (CollegeActivity) getActivity();
        myActivity.mapCrsColor.put(courseName, Color.WHITE);
        adapter = new CollegeAdapter(Data, getActivity().getApplicationContext(), myActivity, courseName);
        recyclerView.setAdapter(adapter);

    }
}
