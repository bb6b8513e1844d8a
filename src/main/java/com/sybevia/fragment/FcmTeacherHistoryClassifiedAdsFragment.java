/*
 * Displays every entry under the classifiedads database node, last child first, through
 * FcmTeacherAdsListAdapter. onCreateView copies the user id, name and school id from the hosting
 * activity's intent, sets up the list and the floating button, and then registers a value
 * listener. Each callback replaces the shown list with one built from the full current snapshot.
 * onDestroyView removes the listener stored in postsListener, which onCreateView must have
 * assigned first.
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
import com.sybevia.adapter.FcmTeacherAdsListAdapter;
import com.sybevia.common.Utils;
import com.sybevia.objects.ClassifiedAdsObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A fragment containing a simple view.
 */
public class FcmTeacherHistoryClassifiedAdsFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "FcmTeacherHistoryClassifiedAdsFragment";

    private RecyclerView adsRecyclerView;
    FloatingActionButton txtAddadsPost;



    String UserId ;
    String UserName;
    String UserSchoolid;
    Intent intent;

    private DatabaseReference databaseReference;
    /**
     * Stored so that onDestroyView can hand the identical object back to removeEventListener on
     * the classifiedads path.
     */
    private ValueEventListener postsListener;

    /**
     * Read-only history of the classifiedads node, shown through
     * FcmTeacherAdsListAdapter.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        final View rootView = inflater.inflate(R.layout.fcm_student_history_classified_ads_layout, container, false);

        // Get a reference to our Database
        databaseReference = FirebaseDatabase.getInstance().getReference();

        // The activity must carry extras, because getExtras returns null without them and the call
        // on it throws. Missing keys leave null fields, which go to the adapter.
        intent = getActivity().getIntent();
        UserId = intent.getExtras().getString("Userid");
        UserName = intent.getExtras().getString("Username");
        UserSchoolid = intent.getExtras().getString("loginSchoolid");

        adsRecyclerView = (RecyclerView) rootView.findViewById(R.id.ads_lst);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        adsRecyclerView.setLayoutManager(layoutManager);

        txtAddadsPost= (FloatingActionButton) rootView.findViewById(R.id.btn_ads_add);
        txtAddadsPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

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

        // Firebase delivers the complete node once at registration and again after any change
        // below it, not just the changed child.
        postsListener = databaseReference.child("classifiedads").addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Rebuilt from scratch per snapshot, so deletions show up without tracking earlier
                // contents.
                List<ClassifiedAdsObject> adsList = new ArrayList<>();

                for (DataSnapshot adSnapshot : dataSnapshot.getChildren()) {
                    // Firebase maps each child's fields onto a ClassifiedAdsObject.
                    adsList.add(adSnapshot.getValue(ClassifiedAdsObject.class));
                }

                // The count logged here is the same before or after the reversal that follows.
                Utils.Log("no of ads for search is " + adsList.size());

                // Reverses key order so that the last key is listed first, e.g. keys a, b, c show
                // as c, b, a.
                Collections.reverse(adsList);

                // A fresh adapter replaces the previous one on each callback.
                FcmTeacherAdsListAdapter adAdapter = new FcmTeacherAdsListAdapter(adsList, getActivity(), UserId, UserName,UserSchoolid);
                adsRecyclerView.setAdapter(adAdapter);


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

                // Once cancelled, the listener gets no more events and is not registered again, so
                // the list stays as it was.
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
