/*
 * Backs a list of branch checkboxes, one per name, and keeps the ticked state in a boolean array
 * parallel to the names. The state starts from a filter string of quoted names and changes only
 * when a checkbox is clicked. getSelBranches reads it back as a new string in the same quoted,
 * comma separated form.
 */
package com.veltetro.ojee.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.veltetro.ojee.R;

import java.util.ArrayList;

public class BranchListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<String> dataarrayList;
    private boolean[] datacheckedList;
    private String alerady_selected_branches;

    public BranchListAdapter(Activity pgContext, ArrayList<String> data, String curfilterbranch) {
        inflater = (LayoutInflater) pgContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dataarrayList = data;
        datacheckedList = new boolean[data.size()];
        alerady_selected_branches = curfilterbranch;
        // A branch starts selected when its quoted form occurs in the filter string.
        for(int i = 0; i < data.size(); i++){
            // Quoting first keeps partial names from matching: 'CSE' is not found inside 'CSE
            // (AI)','ME', because no quote follows CSE there.
            datacheckedList[i] = alerady_selected_branches.indexOf(quoteValue(data.get(i))) != -1;
        }
    }

    @Override
    public int getCount() {
        return dataarrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataarrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int pos, View view, ViewGroup parent) {
        View vi = inflater.inflate(R.layout.branch_row, null);
        final CheckBox chk_branch = vi.findViewById(R.id.selected_branch);
        final String tmp_branch = dataarrayList.get(pos);

        chk_branch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.d("pagetag:","Select Branch "+tmp_branch);
                // Flips the stored state on each click; the state lives in the array, not in the
                // checkbox, and the two agree because getView sets the box from the array.
                if(datacheckedList[pos]){
                    datacheckedList[pos] = false;
                }
                else{
                    datacheckedList[pos] = true;
                }
            }
        });

        chk_branch.setText(tmp_branch);
        // Each bind shows the stored state, so a tick survives scrolling.
        chk_branch.setChecked(datacheckedList[pos]);

        return vi;
    }

    /**
     * Joins the ticked names in list order, each quoted and separated by commas; with nothing
     * ticked the result is an empty string.
     */
    public String getSelBranches(){
        String sel_branches = "";
        for(int i = 0; i<datacheckedList.length; i++){
            if(datacheckedList[i]){
                if((sel_branches == null) || (sel_branches.isEmpty())) {
                    sel_branches = quoteValue(dataarrayList.get(i));
                }
                else{
                    sel_branches += ","+quoteValue(dataarrayList.get(i));
                }
            }
        }
        return sel_branches;
    }

    /**
     * Wraps the value in single quotes and doubles any inner ones, so O'Neil becomes 'O''Neil'.
     */
    private static String quoteValue(String value) {
        return "'" + value.replace("'", "''") + "'";
    }
}
