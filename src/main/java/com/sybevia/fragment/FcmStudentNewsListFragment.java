/*
 * Lists every entry under the IimmNewsPost database node, last child first, and opens
 * FcmStudentNewsAddActivity to add one. onCreateView reads the user id, name and school id from
 * the hosting activity's intent, sets up the list, wires the add button and only then registers a
 * value listener on the node. Each time that listener fires, the whole list is rebuilt from the
 * snapshot and shown through a new FcmStundentNewslistRecyclerView adapter that carries the same
 * three identity values. onDestroyView removes the listener, so it relies on onCreateView having
 * set postsListener first.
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
import com.sybevia.activity.FcmStudentNewsAddActivity;
import com.sybevia.adapter.FcmStundentNewslistRecyclerView;
import com.sybevia.objects.NewsObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FcmStudentNewsListFragment extends Fragment implements View.OnClickListener {

    private RecyclerView adsRecyclerView;
    FloatingActionButton txtAddnewsPost;



    String UserId ;
    String UserName;
    String UserSchoolid;
    Intent intent;

    private DatabaseReference databaseReference;
    /**
     * Kept so that onDestroyView can detach this same listener object from the same child path it
     * was added to.
     */
    private ValueEventListener postsListener;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        final View rootView = inflater.inflate(R.layout.fcm_te_news_list_layout, container, false);

        // Get a reference to our Database
        databaseReference = FirebaseDatabase.getInstance().getReference();

        // The hosting activity must have been started with extras, because getExtras returns null
        // otherwise and the next line throws. A missing key only leaves its field null, and that
        // null is passed on to the adapter and the add screen.
        intent = getActivity().getIntent();
        UserId = intent.getExtras().getString("Userid");
        UserName = intent.getExtras().getString("Username");
        UserSchoolid = intent.getExtras().getString("loginSchoolid");

        adsRecyclerView = (RecyclerView) rootView.findViewById(R.id.news_lst);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        adsRecyclerView.setLayoutManager(layoutManager);

        txtAddnewsPost= (FloatingActionButton) rootView.findViewById(R.id.btn_news_add);
        txtAddnewsPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the identity values on under the same keys this fragment read them from.
                Intent intent = new Intent(getActivity(), FcmStudentNewsAddActivity.class);
                intent.putExtra("Userid", UserId);
                intent.putExtra("Username", UserName);
                intent.putExtra("loginSchoolid", UserSchoolid);
                getActivity().startActivity(intent);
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
        databaseReference.child("IimmNewsPost").removeEventListener(postsListener);
    }

    private void getClassifiedsFromDb() {

        // addValueEventListener returns the listener it was given. Firebase calls onDataChange
        // once with the current contents and again after each change anywhere under the node.
        postsListener = databaseReference.child("IimmNewsPost").addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Built fresh from the full snapshot on each call, so entries that were edited or
                // deleted are replaced or dropped without any diffing.
                List<NewsObject> adsList = new ArrayList<>();

                for (DataSnapshot adSnapshot : dataSnapshot.getChildren()) {
                    adsList.add(adSnapshot.getValue(NewsObject.class));
                }

                // getChildren yields children in key order, and reversing shows the last key
                // first, e.g. keys a, b, c appear as c, b, a.
                Collections.reverse(adsList);

                FcmStundentNewslistRecyclerView adAdapter = new FcmStundentNewslistRecyclerView(adsList, getActivity(), UserId, UserName,UserSchoolid);
                adsRecyclerView.setAdapter(adAdapter);


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

                // Nothing registers the listener again after a cancel, so the list keeps whatever
                // it last showed.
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
