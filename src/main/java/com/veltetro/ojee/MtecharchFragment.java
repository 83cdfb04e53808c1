/*
 * Shows M.TECH-M.ARCH colleges for a CollegeActivity host. onCreateView inflates the layout, gives
 * the RecyclerView a vertical layout manager, default animator and divider, and finishes by
 * calling getCourseData. That step reads filter choices stored under the "odijee" preferences,
 * fetches matching rows through CollegeSeatDatabaseHelper, and binds them with a CollegeAdapter.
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

public class MtecharchFragment extends Fragment {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    CollegeAdapter adapter;
    /**
     * Key matched against the saved stream and reused for querying, the activity's colour map and
     * the adapter.
     */
    String courseName = "M.TECH-M.ARCH";

    //preference data
    String stream,govtpvt,branches;

    public MtecharchFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View V=inflater.inflate(R.layout.fragment_mtecharch, container, false);
        recyclerView = V.findViewById(R.id.mtecharch_recycler_view);
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        // Set the Default item Animator
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //adding divider
        DividerItemDecoration itemDecor = new DividerItemDecoration(getActivity().getApplicationContext(), DividerItemDecoration.VERTICAL);     //to add divider between RecyclerView items
        recyclerView.addItemDecoration(itemDecor);

        // Invoked only after setup, since it sets the adapter on the already configured
        // RecyclerView.
        getCourseData();

        return V;
    }

    private void getCourseData() {
        // Each preference is copied only if its key exists; otherwise the field keeps null, which
        // makes the stream check below fail and falls back to the full list.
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
        // Filtering needs an exact match: saved stream "M.TECH-M.ARCH" queries with govtpvt and
        // branches, but "M.PHARM" or null returns all rows for this course.
        if (courseName.equals(stream)) {
            Data = db.getCollegeFilterData(courseName, govtpvt, branches);
        } else {
            Data = db.getAllCollegeData(courseName);
        }
        // The host must be CollegeActivity or the cast throws ClassCastException; the course's
        // mapCrsColor entry becomes white before the adapter receives the activity.
        CollegeActivity myActivity = (CollegeActivity) getActivity();
        myActivity.mapCrsColor.put(courseName, Color.WHITE);
        adapter = new CollegeAdapter(Data, getActivity().getApplicationContext(), myActivity, courseName);
        recyclerView.setAdapter(adapter);

    }
}
