/*
 * Lists every entry under the iimmjobpost database node, last child first, as JobPostingObject
 * items through FcmJobsListAdapter. onCreateView reads the user id, name and school id from the
 * hosting activity's intent, sets up the list and the floating button, and ends by registering a
 * value listener on iimmjobpost. Every callback rebuilds the displayed list from the whole
 * snapshot. onDestroyView removes that same listener, so registration and removal stay paired with
 * the view's lifetime.
 */
package com.sybevia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sybevia.R;
import com.sybevia.adapter.FcmJobsListAdapter;
import com.sybevia.common.Utils;
import com.sybevia.objects.JobPostingObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A fragment containing a simple view.
 */
public class FcmTeacherHistoryJobFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "FcmTeacherHistoryJobFragment";

    private RecyclerView adsRecyclerView;
    FloatingActionButton txtAddjobPost;



    String UserId ;
    String UserName;
    String UserSchoolid;
    Intent intent;

    private DatabaseReference databaseReference;
    /**
     * Holds the listener registered on iimmjobpost so that exactly this instance can be removed in
     * onDestroyView.
     */
    private ValueEventListener postsListener;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        final View rootView = inflater.inflate(R.layout.fcm_ad_add_layout, container, false);

        // Get a reference to our Database
        databaseReference = FirebaseDatabase.getInstance().getReference();

        // Needs the activity to have been started with extras, because getExtras returns null
        // otherwise and this line throws. A missing key only yields a null field.
        intent = getActivity().getIntent();
        UserId = intent.getExtras().getString("Userid");
        UserName = intent.getExtras().getString("Username");
        UserSchoolid = intent.getExtras().getString("loginSchoolid");

        adsRecyclerView = (RecyclerView) rootView.findViewById(R.id.ads_lst);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        adsRecyclerView.setLayoutManager(layoutManager);

        txtAddjobPost= (FloatingActionButton) rootView.findViewById(R.id.btn_jobpost_add);
        txtAddjobPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        // Called last, after the RecyclerView has a layout manager, so the first callback can set
        // its adapter at once.
        getClassifiedsFromDb();

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    // The listener added with this view goes with it: a detached fragment gets no more callbacks.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        databaseReference.child("iimmjobpost").removeEventListener(postsListener);
    }

    private void getClassifiedsFromDb() {

        // The listener is added to iimmjobpost and returned for storage. It fires once with the
        // current data and again after each change under the node.
        postsListener = databaseReference.child("iimmjobpost").addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Built anew each time from the complete snapshot, so removed postings vanish from
                // the display.
                List<JobPostingObject> adsList = new ArrayList<>();

                for (DataSnapshot adSnapshot : dataSnapshot.getChildren()) {
                    // Each child is converted into a JobPostingObject through Firebase's field
                    // mapping.
                    adsList.add(adSnapshot.getValue(JobPostingObject.class));
                }

                Utils.Log("no of ads for search is " + adsList.size());

                // getChildren iterates in key order, and after reversal the last key comes first:
                // a, b, c shows as c, b, a.
                Collections.reverse(adsList);

                // Each update swaps in a new adapter rather than changing the existing one.
                FcmJobsListAdapter adAdapter = new FcmJobsListAdapter(adsList, getActivity(), UserId, UserName,UserSchoolid);
                adsRecyclerView.setAdapter(adAdapter);


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

                // After a cancel, Firebase sends this listener nothing more, and no new one is
                // added, so the list shows its last state.
                Utils.Log(">>>>>>>>>>>>>>>>>>>>>>" + databaseError);
                Toast.makeText(getActivity(), "Error trying again", Toast.LENGTH_SHORT).show();

            }
        });
    }

    public void getClassifiedAds(){

    }

    @Override
    public void onClick(View v) {

    }
}
