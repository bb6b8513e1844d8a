/*
 * Lists news posts from the Firebase node IimmNewsPost for a teacher to approve, inside the same
 * layout the job approval list inflates. onCreateView takes the user extras from the host
 * activity's intent and attaches a value listener that rebuilds the adapter from each snapshot.
 * onDestroyView removes that listener, so both methods must keep naming one node.
 */
package com.sybevia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sybevia.R;
import com.sybevia.adapter.FcmTeacherStatusNewsListRecyclerView;
import com.sybevia.objects.NewsObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The teacher's list of news posts to approve, highest key first, through FcmTeacherStatusNewsListRecyclerView, which shows only
 * the pending posts of students.
 */
public class FcmTeacherNewsApproveListFragment extends Fragment {

    private RecyclerView adsRecyclerView;
    String UserId;
    String UserName;
    String UserSchoolid;
    /**
     * Stored so that onDestroyView detaches the very listener this view attached.
     */
    private ValueEventListener postsListener;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fcm_teacehr_job_approved_layout, container, false);

        // getExtras() returns null when the host intent has no extras. MainActivity puts Userid,
        // Username and loginSchoolid there before this fragment is shown.
        Intent intent = getActivity().getIntent();
        UserId = intent.getExtras().getString("Userid");
        UserName = intent.getExtras().getString("Username");
        UserSchoolid = intent.getExtras().getString("loginSchoolid");

        adsRecyclerView = (RecyclerView) rootView.findViewById(R.id.ads_lst);
        adsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));

        // The first callback delivers the node's current posts, and each later change delivers the
        // whole node again.
        postsListener = FirebaseDatabase.getInstance().getReference().child("IimmNewsPost").addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<NewsObject> adsList = new ArrayList<>();
                for (DataSnapshot adSnapshot : dataSnapshot.getChildren()) {
                    adsList.add(adSnapshot.getValue(NewsObject.class));
                }
                // Firebase lists children by ascending key, so after the reverse the highest key
                // comes first; keys x, y, z show as z, y, x.
                Collections.reverse(adsList);
                // Swapping in a fresh adapter drops the old rows, so the list always mirrors the
                // newest snapshot.
                adsRecyclerView.setAdapter(new FcmTeacherStatusNewsListRecyclerView(adsList, getActivity(), UserId, UserName, UserSchoolid));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Called when Firebase denies or stops the read. After this the listener gets no
                // more events.
                Toast.makeText(getActivity(), "Error trying again", Toast.LENGTH_SHORT).show();
            }
        });

        return rootView;
    }

    // The listener added with this view goes with it: a detached fragment gets no more callbacks.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FirebaseDatabase.getInstance().getReference().child("IimmNewsPost").removeEventListener(postsListener);
    }
}
