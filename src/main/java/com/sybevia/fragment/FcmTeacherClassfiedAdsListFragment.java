/*
 * Lists all entries under the classifiedads database node, last child first, through
 * FcmTeacherAdsListAdapter, and opens FcmStudentClassifiedAdsAddActivity from a floating button.
 * The user id, name and school id come from the hosting activity's intent in onCreateView and go
 * both to the adapter and to the add screen. A value listener registered at the end of
 * onCreateView rebuilds the list from the full snapshot on each change. onDestroyView removes that
 * listener, so the two calls must pair up: one registration per created view, one removal when it
 * is destroyed.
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
import com.sybevia.activity.FcmStudentClassifiedAdsAddActivity;
import com.sybevia.adapter.FcmTeacherAdsListAdapter;
import com.sybevia.common.Utils;
import com.sybevia.objects.ClassifiedAdsObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A fragment containing a simple view.
 */
public class FcmTeacherClassfiedAdsListFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "FcmTeacherClassfiedAdsListFragment";

    private RecyclerView adsRecyclerView;
    FloatingActionButton txtAddadsPost;



    String UserId ;
    String UserName;
    String UserSchoolid;
    Intent intent;
    private DatabaseReference databaseReference;
    /**
     * Holds the registered listener so that removal can target the exact instance, because
     * removeEventListener matches by object.
     */
    private ValueEventListener postsListener;

    /**
     * Shows all classified ads and wires the add button to FcmStudentClassifiedAdsAddActivity,
     * passing the current user's identity along.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        final View rootView = inflater.inflate(R.layout.fcm_student_classified_ads_list_layout, container, false);

        // Get a reference to our Database
        databaseReference = FirebaseDatabase.getInstance().getReference();

        // getExtras returns null if the activity was started without extras, and this line then
        // throws. An absent key only gives a null field.
        intent = getActivity().getIntent();
        UserId = intent.getExtras().getString("Userid");
        UserName = intent.getExtras().getString("Username");
        UserSchoolid = intent.getExtras().getString("loginSchoolid");

        adsRecyclerView = (RecyclerView) rootView.findViewById(R.id.ads_lst);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        adsRecyclerView.setLayoutManager(layoutManager);

        txtAddadsPost= (FloatingActionButton) rootView.findViewById(R.id.btn_classfiedads_add);
        txtAddadsPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the identity values under the same three keys that were read above, so the
                // add screen can read them the same way.
                Intent intent = new Intent(getActivity(), FcmStudentClassifiedAdsAddActivity.class);
                intent.putExtra("Userid", UserId);
                intent.putExtra("Username", UserName);
                intent.putExtra("loginSchoolid", UserSchoolid);
                getActivity().startActivity(intent);
            }
        });

        // Runs after the RecyclerView has its layout manager, so the first callback always finds a
        // ready list to attach an adapter to.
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

        // addValueEventListener returns its argument. Firebase calls it once with the current data
        // and again after each later change under classifiedads.
        postsListener = databaseReference.child("classifiedads").addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A new list per callback means removed ads disappear, because nothing is carried
                // over from the previous snapshot.
                List<ClassifiedAdsObject> adsList = new ArrayList<>();

                for (DataSnapshot adSnapshot : dataSnapshot.getChildren()) {
                    adsList.add(adSnapshot.getValue(ClassifiedAdsObject.class));
                }

                // Key order reversed: children a, b, c are displayed as c, b, a.
                Collections.reverse(adsList);

                Utils.Log("no of ads for search is " + adsList.size());
                // A new adapter is created on every update and replaces the old one.
                FcmTeacherAdsListAdapter adAdapter = new FcmTeacherAdsListAdapter(adsList, getActivity(), UserId, UserName,UserSchoolid);
                adsRecyclerView.setAdapter(adAdapter);


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

                // No retry follows the cancel, and Firebase stops calling this listener, so the
                // list keeps what it last showed.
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
