/*
 * Lists M.PHARM college records inside a CollegeActivity. onCreateView configures the RecyclerView
 * with a linear layout, animator and dividers, and then calls getCourseData. That method loads the
 * saved stream, govtpvt and branches choices from the "odijee" preferences, picks a filtered or
 * full query on CollegeSeatDatabaseHelper, and sets a CollegeAdapter on the list.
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

public class MpharmFragment extends Fragment {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    CollegeAdapter adapter;
    /**
     * Single course key, passed to the queries, the colour map and the adapter, and compared with
     * the saved stream.
     */
    String courseName = "M.PHARM";

    //preference data
    String stream,govtpvt,branches;

    public MpharmFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View V=inflater.inflate(R.layout.fragment_mpharm, container, false);
        recyclerView = V.findViewById(R.id.mpharm_recycler_view);
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        // Set the Default item Animator
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //adding divider
        DividerItemDecoration itemDecor = new DividerItemDecoration(getActivity().getApplicationContext(), DividerItemDecoration.VERTICAL);     //to add divider between RecyclerView items
        recyclerView.addItemDecoration(itemDecor);

        // Runs after all RecyclerView setup, because getCourseData only attaches the adapter and
        // relies on the rest being configured.
        getCourseData();

        return V;
    }

    private void getCourseData() {
        // Fields stay null for any key absent from the preferences; the log line below then prints
        // "null" for them.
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
        // Saved filters count only for this tab: stream "M.PHARM" calls getCollegeFilterData with
        // govtpvt and branches, whereas stream "MCA", or no stream at all, calls
        // getAllCollegeData("M.PHARM").
        if (courseName.equals(stream)) {
            Data = db.getCollegeFilterData(courseName, govtpvt, branches);
        } else {
            Data = db.getAllCollegeData(courseName);
        }
        // Casting fails with ClassCastException under any other host activity; writing Color.WHITE
        // under "M.PHARM" in mapCrsColor precedes adapter creation.
        CollegeActivity myActivity = (CollegeActivity) getActivity();
        myActivity.mapCrsColor.put(courseName, Color.WHITE);
        adapter = new CollegeAdapter(Data, getActivity().getApplicationContext(), myActivity, courseName);
        recyclerView.setAdapter(adapter);

    }
}
