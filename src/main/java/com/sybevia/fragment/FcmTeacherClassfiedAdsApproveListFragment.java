/*
 * Shows every entry under the classifiedads database node, last child first, through
 * FcmTeacherStatusClassfiedAdsListRecyclerView, and offers no add action. onCreateView takes the
 * user id, name and school id from the hosting activity's intent, prepares the list and then
 * registers a value listener. Each callback rebuilds the whole list from the snapshot and installs
 * a fresh adapter that carries those identity values. onDestroyView detaches the listener saved in
 * postsListener, which onCreateView must have set.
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
import com.sybevia.adapter.FcmTeacherStatusClassfiedAdsListRecyclerView;
import com.sybevia.common.Utils;
import com.sybevia.objects.ClassifiedAdsObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A fragment containing a simple view.
 */
public class FcmTeacherClassfiedAdsApproveListFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "FcmTeacherClassfiedAdsApproveListFragment";

    private RecyclerView adsRecyclerView;
    FloatingActionButton txtAddadsPost;



    String UserId ;
    String UserName;
    String UserSchoolid;
    Intent intent;
    private DatabaseReference databaseReference;
    /**
     * Same instance that onDestroyView passes to removeEventListener, and it must be removed from
     * the same classifiedads path.
     */
    private ValueEventListener postsListener;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        final View rootView = inflater.inflate(R.layout.fcm_teacehr_job_approved_layout, container, false);

        // Get a reference to our Database
        databaseReference = FirebaseDatabase.getInstance().getReference();

        // Requires the activity to have been started with extras, because getExtras returns null
        // otherwise. Missing keys yield null fields, which the adapter then receives.
        intent = getActivity().getIntent();
        UserId = intent.getExtras().getString("Userid");
        UserName = intent.getExtras().getString("Username");
        UserSchoolid = intent.getExtras().getString("loginSchoolid");

        adsRecyclerView = (RecyclerView) rootView.findViewById(R.id.ads_lst);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        adsRecyclerView.setLayoutManager(layoutManager);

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
        databaseReference.child("classifiedads").removeEventListener(postsListener);
    }

    private void getClassifiedsFromDb() {

        // Fires once with the node's current contents and again after every change below it, each
        // time with the complete node rather than a delta.
        postsListener = databaseReference.child("classifiedads").addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<ClassifiedAdsObject> adsList = new ArrayList<>();

                for (DataSnapshot adSnapshot : dataSnapshot.getChildren()) {
                    // Each child is mapped onto a ClassifiedAdsObject by Firebase's field mapping.
                    adsList.add(adSnapshot.getValue(ClassifiedAdsObject.class));
                }

                // Children arrive in key order, and the reversal puts the last key first, e.g. a,
                // b, c becomes c, b, a.
                Collections.reverse(adsList);

                Utils.Log("no of ads for search is " + adsList.size());
                // Replaces any previous adapter on each update instead of changing its list.
                FcmTeacherStatusClassfiedAdsListRecyclerView adAdapter = new FcmTeacherStatusClassfiedAdsListRecyclerView(adsList, getActivity(), UserId, UserName,UserSchoolid);
                adsRecyclerView.setAdapter(adAdapter);


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

                // After a cancel, Firebase sends no further events to this listener and nothing
                // here adds it again, so the list keeps its last contents.
                Utils.Log("Error trying to get classified ads for  " + databaseError);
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
