/*
 * Binds classified ads from a list to cards, and deletes an ad from Firebase and from the list.
 * onCreateViewHolder inflates fcm_ad_item_layout, and the ViewHolder hides the edit and delete
 * buttons, the row strip and the poster line. onBindViewHolder fills the text, the photo icon and
 * the card's visibility from each ClassifiedAdsObject. deleteClassifiedAd shortens the same
 * adsList the binding code reads, so the list and the RecyclerView stay in step only if removals
 * go through it.
 */
package com.sybevia.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;
import com.sybevia.R;
import com.sybevia.connection.AppController;
import com.sybevia.objects.ClassifiedAdsObject;

import java.util.List;

/**
 * Adapter for the teacher's classified ads status list, the classified twin of
 * FcmTeacherStatusJobListRecyclerView. Ads have no details screen, so a row has no tap.
 */
public class FcmTeacherStatusClassfiedAdsListRecyclerView extends RecyclerView.Adapter<FcmTeacherStatusClassfiedAdsListRecyclerView.ViewHolder> {
    /**
     * This is the caller's list object itself, not a copy, so removals in deleteClassifiedAd also
     * change the caller's list.
     */
    private List<ClassifiedAdsObject> adsList;
    private Context context;

    /**
     * Looks up the views once per inflated card. The ids belong to fcm_ad_item_layout, which
     * reuses job names such as txt_job_title.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtadsTitle;
        public TextView txtadsDesc;
        public TextView txtadsDate;
        public ImageView imgFiletype;
        public CardView cardLayout;
        public TextView edit, delete,txtPostby;
        public LinearLayout linerAdsrow;

        public ViewHolder(View view) {
            super(view);
            txtadsTitle = (TextView) view.findViewById(R.id.txt_job_title);
            txtadsDesc = (TextView) view.findViewById(R.id.txt_job_desc);
            txtadsDate = (TextView) view.findViewById(R.id.txt_job_date);
            imgFiletype = (ImageView) view.findViewById(R.id.img_file_type);
            cardLayout = (CardView) view.findViewById(R.id.card_view);
            edit = (TextView) view.findViewById(R.id.edit_ad_b);
            delete = (TextView) view.findViewById(R.id.delete_ad_b);
            linerAdsrow = (LinearLayout) view.findViewById(R.id.liner_job_row);
            txtPostby = (TextView)view.findViewById(R.id.txt_by_post);
            // These four views stay hidden for the holder's whole life, because no bind call shows
            // them again; the subclasses change only cardLayout.
            edit.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            linerAdsrow.setVisibility(View.GONE);
            txtPostby.setVisibility(View.GONE);
        }
    }

    public FcmTeacherStatusClassfiedAdsListRecyclerView(List<ClassifiedAdsObject> adsList, Context context,String userId,String userName,String userSchoolid) {
        this.adsList = adsList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return adsList.size();
    }

    @Override
    public FcmTeacherStatusClassfiedAdsListRecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                                      int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fcm_ad_item_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final ClassifiedAdsObject classifiedAd = adsList.get(position);
        viewHolder.txtadsTitle.setText(classifiedAd.getAdstitle());
        viewHolder.txtadsDesc.setText(classifiedAd.getAdsdescription());
        viewHolder.txtadsDate.setText(classifiedAd.getAdscreateDate());

        viewHolder.txtadsDate.setTypeface(AppController.tazRegular);
        viewHolder.txtadsTitle.setTypeface(AppController.tazRegular);
        viewHolder.txtadsDesc.setTypeface(AppController.tazRegular);
        viewHolder.edit.setTypeface(AppController.tazRegular);
        viewHolder.delete.setTypeface(AppController.tazRegular);

        // Case is ignored, so "null" and "NULL" both hide the attachment icon. A Java null does
        // not match and leaves the icon visible.
        if("null".equalsIgnoreCase(classifiedAd.getAdsphotourl())){
            viewHolder.imgFiletype.setVisibility(View.GONE);
        }
        else {
            viewHolder.imgFiletype.setVisibility(View.VISIBLE);
        }

        // The same rule as the job list: only ads still waiting for a decision, from a student.
        if(classifiedAd.getIsapproved().equals("true")){
            // Every branch sets the visibility, because a recycled holder keeps whatever the
            // previous ad left.
            viewHolder.cardLayout.setVisibility(View.GONE);
        }
        else if(classifiedAd.getIsapproved().equals("false")){
            viewHolder.cardLayout.setVisibility(View.GONE);
        }
        else if(classifiedAd.getUsertype().equals("teacher")){
            viewHolder.cardLayout.setVisibility(View.GONE);
        }
        else {
            // Reached only when isapproved is neither "true" nor "false" and usertype is not
            // "teacher". The comparisons are exact, so "True" still lands here; an ad with
            // isapproved "pending" and usertype "student" is shown.
            viewHolder.cardLayout.setVisibility(View.VISIBLE);
        }

        // The listener is set on every bind, so a recycled holder deletes its current ad, not the
        // one it showed before.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteClassifiedAd(classifiedAd.getAdsadid(), position);
            }
        });
    }

    /**
     * Removes the ad under "classifiedads", then its row once Firebase reports success.
     */
    private void deleteClassifiedAd(String adId, final int position) {
        // The ad's node is found by its adsadid, so that field must hold the node's key.
        // removeValue is asynchronous, and the listener runs later on the main thread.
        FirebaseDatabase.getInstance().getReference().child("classifiedads").child(adId).removeValue()
                .addOnCompleteListener(new OnCompleteListener<Void>() {

                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            // Removal and notification happen only after the server confirms, so a
                            // failed delete leaves the row in place.
                            adsList.remove(position);
                            notifyItemRemoved(position);
                            // Rows from position onward are rebound so their delete listeners
                            // capture the shifted indexes. For example, deleting index 1 of 5
                            // moves the former index 2 to index 1.
                            notifyItemRangeChanged(position, adsList.size());
                            Log.d("Delete Ad", "Classified has been deleted");
                            Toast.makeText(context, "Classified has been deleted",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // On failure only a log line and a Toast appear, and adsList is
                            // untouched.
                            Log.d("Delete Ad", "Classified couldn't be deleted");
                            Toast.makeText(context, "Classified could not be deleted",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
