/*
 * Binds a list of JobPostingObject entries to cards in a RecyclerView, using the
 * fcm_ad_item_layout row. Each holder hides its edit and delete buttons, row strip and poster
 * label when it is created. onBindViewHolder fills the text, decides whether the file-type icon
 * and the card are shown, and sets up two click paths. The delete button calls deleteClassifiedAd,
 * which removes the posting from Firebase and then from the adapter's list. A row tap opens the
 * details activity through one listener field that the whole adapter shares and that every bind
 * overwrites.
 */
package com.sybevia.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.sybevia.activity.FcmStudentJobPostAddActivity;
import com.sybevia.activity.FcmTeacherViewJobPostingDetailsActivity;
import com.sybevia.common.Utils;
import com.sybevia.connection.AppController;
import com.sybevia.objects.JobPostingObject;

import java.util.List;

/**
 * The list is held by reference, so deleteClassifiedAd shrinks the caller's own list and
 * getItemCount follows it.
 */
public class FcmTeacherStatusJobListRecyclerView extends RecyclerView.Adapter<FcmTeacherStatusJobListRecyclerView.ViewHolder> {
    private List<JobPostingObject> adsList;
    private Context context;
    String userId,userName,userSchoolid;

    public class ViewHolder extends RecyclerView.ViewHolder
                                         implements View.OnClickListener  {

        public TextView txtjobTitle;
        public TextView txtjobDesc;
        public TextView txtjobDate;
        public ImageView imgFiletype;
        public CardView cardLayout;
        public TextView edit, delete,txtPostby;
        public LinearLayout linerJobrow;

        public ViewHolder(View view) {
            super(view);
            txtjobTitle = (TextView) view.findViewById(R.id.txt_job_title);
            txtjobDesc = (TextView) view.findViewById(R.id.txt_job_desc);
            txtjobDate = (TextView) view.findViewById(R.id.txt_job_date);
            imgFiletype = (ImageView) view.findViewById(R.id.img_file_type);
            cardLayout = (CardView) view.findViewById(R.id.card_view);
            edit = (TextView) view.findViewById(R.id.edit_ad_b);
            delete = (TextView) view.findViewById(R.id.delete_ad_b);
            linerJobrow = (LinearLayout) view.findViewById(R.id.liner_job_row);
            txtPostby = (TextView)view.findViewById(R.id.txt_by_post);

            // These are hidden once, when the holder is created, and no bind makes them visible
            // again, so recycled holders keep them hidden.
            edit.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            linerJobrow.setVisibility(View.GONE);
            txtPostby.setVisibility(View.GONE);

            // A tap anywhere on the row goes to onClick below, which hands it to the adapter-wide
            // clickListener.
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current index rather than its bind-time index, so
            // the listener finds the right item after earlier rows have been removed.
            if(clickListener != null) clickListener.onItemClick(view, getAdapterPosition());
        }


        public void setItemClickListener(ItemClickListener ic)
        {
            // This writes the outer adapter's single field rather than one per holder, so the most
            // recent bind sets the listener that every row uses.
            FcmTeacherStatusJobListRecyclerView.this.clickListener=ic;
        }

    }
    ItemClickListener clickListener;

    public interface ItemClickListener{
        void onItemClick(View v,int pos);
    }


    public FcmTeacherStatusJobListRecyclerView(List<JobPostingObject> adsList, Context context,String userId,String userName,String userSchoolid) {
        this.adsList = adsList;
        this.context = context;
        this.userId =userId;
        this.userName=userName;
        this.userSchoolid=userSchoolid;
    }

    @Override
    public int getItemCount() {
        // The count is read straight from the shared list, which deleteClassifiedAd shrinks before
        // it sends notifyItemRemoved.
        return adsList.size();
    }

    @Override
    public FcmTeacherStatusJobListRecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                             int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the row still takes its
        // layout params from parent.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fcm_ad_item_layout, parent, false);
        return new ViewHolder(itemView);
    }



    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final JobPostingObject classifiedAd = adsList.get(position);
        viewHolder.txtjobTitle.setText(classifiedAd.getTitle());
        viewHolder.txtjobDesc.setText(classifiedAd.getDescription());
        viewHolder.txtjobDate.setText(classifiedAd.getJobcreateDate());
        Utils.Log("+++++++++++++++"+classifiedAd.getJobphotourl());

        viewHolder.txtjobDate.setTypeface(AppController.tazRegular);
        viewHolder.txtjobTitle.setTypeface(AppController.tazRegular);
        viewHolder.txtjobDesc.setTypeface(AppController.tazRegular);
        viewHolder.edit.setTypeface(AppController.tazRegular);
        viewHolder.delete.setTypeface(AppController.tazRegular);

        String URL = classifiedAd.getJobphotourl();

        // The URL is compared with the literal text "null", ignoring case. A real Java null does
        // not match, so it leaves the icon visible.
        if("null".equalsIgnoreCase(classifiedAd.getJobphotourl())){
            viewHolder.imgFiletype.setVisibility(View.GONE);
            Utils.Log("______________YE Nulll"+URL);
        }
        else {
            viewHolder.imgFiletype.setVisibility(View.VISIBLE);
            Utils.Log("________________NO Nulll"+URL);
        }

        // The card is shown only when isapproved is neither "true" nor "false" and usertype is not
        // "teacher". For example, "pending" with "student" shows it, and "true" hides it whatever
        // the user type is.
        if(classifiedAd.getIsapproved().equals("true")){
            viewHolder.cardLayout.setVisibility(View.GONE);
        }
        else if(classifiedAd.getIsapproved().equals("false")){
            viewHolder.cardLayout.setVisibility(View.GONE);
        }
        else if(classifiedAd.getUsertype().equals("teacher")){
            viewHolder.cardLayout.setVisibility(View.GONE);
        }
        else {
            viewHolder.cardLayout.setVisibility(View.VISIBLE);
        }

        // The position is captured at bind time, which is why deleteClassifiedAd later needs the
        // neighbouring rows rebound after a removal.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                deleteClassifiedAd(classifiedAd.getAdid(), position);

            }
        });

        viewHolder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Here position is the live adapter position passed in by ViewHolder.onClick, not
                // the value captured in onBindViewHolder.
                JobPostingObject jobObj = adsList.get(position);
                Intent objIntent = new Intent(context, FcmTeacherViewJobPostingDetailsActivity.class);
                objIntent.putExtra("jobObj",jobObj);
                context.startActivity(objIntent);
            }
        });


    }



    /**
     * Opens the add screen with the posting id stored under "adId" in the extras bundle.
     */
    private void editClassifiedAd(String adId) {
        Intent intent = new Intent(context, FcmStudentJobPostAddActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("adId", adId);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }


    private void deleteClassifiedAd(String adId, final int position) {
        // Deletes the node iimmjobpost/<adId> from the Realtime Database. The local list is
        // changed only in the completion callback, which runs on the main thread, where adapter
        // notifications and Toasts are allowed.
        FirebaseDatabase.getInstance().getReference().child("iimmjobpost").child(adId).removeValue()
                .addOnCompleteListener(new OnCompleteListener<Void>() {

                   @Override
                    public void onComplete(Task<Void> task) {

                      if (task.isSuccessful()) {
                            // Deleted from Firebase, now drop the row from the list
                            adsList.remove(position);
                            // notifyItemRemoved animates the row away, and the range change
                            // rebinds the rows after it so their delete buttons capture fresh
                            // indices. Example: deleting index 1 of three rows moves the old index
                            // 2 to index 1, and it is rebound.
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(position, adsList.size());
                            Log.d("Delete Ad", "Classified has been deleted");

                            Toast.makeText(context, "Classified has been deleted",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // On failure the list and the screen are left unchanged; only a log
                            // line and a Toast report it.
                            Log.d("Delete Ad", "Classified couldn't be deleted");
                            Toast.makeText(context, "Classified could not be deleted",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
