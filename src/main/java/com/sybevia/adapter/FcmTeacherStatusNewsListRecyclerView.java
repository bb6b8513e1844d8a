/*
 * Binds NewsObject entries to rows of row_fcm_new_satus_list in a RecyclerView, in the same way as
 * the job-status list but for news. Each holder hides its edit and delete buttons, news row strip
 * and poster label when it is created. onBindViewHolder fills the title, description and date, and
 * shows the file-type icon unless all four attachment URLs read "null". It also sets up a delete
 * button that removes the item from Firebase and then from the list, and a row tap that opens the
 * news details screen. One adapter-wide listener field serves the row taps; every bind replaces
 * it, and it resolves the item from the live adapter position.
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
import com.sybevia.activity.FcmStudentNewsAddActivity;
import com.sybevia.activity.FcmTeacherViewNewsDetailsActivity;
import com.sybevia.common.Utils;
import com.sybevia.connection.AppController;
import com.sybevia.objects.NewsObject;

import java.util.List;

/**
 * The news list is kept by reference, so a successful delete also shortens the caller's list.
 */
public class FcmTeacherStatusNewsListRecyclerView extends RecyclerView.Adapter<FcmTeacherStatusNewsListRecyclerView.ViewHolder> {
    private List<NewsObject> adsList;
    private Context context;
    String userId,userName,userSchoolid;

    public class ViewHolder extends RecyclerView.ViewHolder
                                         implements View.OnClickListener  {

        public TextView txtnewsTitle;
        public TextView txtnewsDesc;
        public TextView txtnewsDate;
        public ImageView imgFiletype;
        public CardView cardLayout;
        public TextView edit, delete,txtPostby;
        public LinearLayout linernewsrow;

        public ViewHolder(View view) {
            super(view);
            txtnewsTitle = (TextView) view.findViewById(R.id.txt_news_title);
            txtnewsDesc = (TextView) view.findViewById(R.id.txt_news_desc);
            txtnewsDate = (TextView) view.findViewById(R.id.txt_news_date);
            imgFiletype = (ImageView) view.findViewById(R.id.img_file_type);
            cardLayout = (CardView) view.findViewById(R.id.card_view);
            edit = (TextView) view.findViewById(R.id.edit_ad_b);
            delete = (TextView) view.findViewById(R.id.delete_ad_b);
            linernewsrow = (LinearLayout) view.findViewById(R.id.liner_news_row);
            txtPostby = (TextView)view.findViewById(R.id.txt_by_post);

            // Hidden only here, at holder creation, and never shown again by any bind, so recycled
            // rows keep them hidden.
            edit.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            linernewsrow.setVisibility(View.GONE);
            txtPostby.setVisibility(View.GONE);
            

            // The row's root view sends taps to onClick, which forwards them to the shared
            // listener.
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition reports where the row sits now, which can differ from its
            // bind-time position after removals above it.
            if(clickListener != null) clickListener.onItemClick(view, getAdapterPosition());
        }


        public void setItemClickListener(ItemClickListener ic)
        {
            // The listener is stored on the enclosing adapter, so all rows share whichever one was
            // set by the latest bind.
            FcmTeacherStatusNewsListRecyclerView.this.clickListener=ic;
        }

    }
    ItemClickListener clickListener;

    public interface ItemClickListener{
        void onItemClick(View v,int pos);
    }


    public FcmTeacherStatusNewsListRecyclerView(List<NewsObject> adsList, Context context,String userId,String userName,String userSchoolid) {
        this.adsList = adsList;
        this.context = context;
        this.userId =userId;
        this.userName=userName;
        this.userSchoolid=userSchoolid;
    }

    @Override
    public int getItemCount() {
        return adsList.size();
    }

    @Override
    public FcmTeacherStatusNewsListRecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                              int viewType) {
        // The row is inflated with parent's layout params but is not attached, because
        // RecyclerView attaches it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_fcm_new_satus_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final NewsObject classifiedAd = adsList.get(position);
        viewHolder.txtnewsTitle.setText(classifiedAd.getTitle());
        viewHolder.txtnewsDesc.setText(classifiedAd.getDescription());
        viewHolder.txtnewsDate.setText(classifiedAd.getNewscreateDate());


        Utils.Log("+++++++++++++++"+classifiedAd.getNewsphotourl());

        viewHolder.txtnewsDate.setTypeface(AppController.tazRegular);
        viewHolder.txtnewsTitle.setTypeface(AppController.tazRegular);
        viewHolder.txtnewsDesc.setTypeface(AppController.tazRegular);
        viewHolder.edit.setTypeface(AppController.tazRegular);
        viewHolder.delete.setTypeface(AppController.tazRegular);


       // newsPhoTo is only logged; the icon decision below uses the four URL fields instead.
       String newsPhoTo = classifiedAd.getNewsphotourl();

        // The icon is hidden only when all four URLs equal the text "null", ignoring case.
        // Example: urlone "null" with urltwo holding a link shows the icon, and so does a real
        // Java null in any field.
        if("null".equalsIgnoreCase(classifiedAd.getUrlone())
                && ("null".equalsIgnoreCase(classifiedAd.getUrltwo()))
                && ("null".equalsIgnoreCase(classifiedAd.getUrlthree()))
                && ("null".equalsIgnoreCase(classifiedAd.getUrlfour()))
                ){
            viewHolder.imgFiletype.setVisibility(View.GONE);
            Utils.Log("______________YE Nulll"+newsPhoTo);
        }
        else {
            viewHolder.imgFiletype.setVisibility(View.VISIBLE);
            Utils.Log("________________NO Nulll"+newsPhoTo);
        }


        // The card is visible only when isapproved is something other than "true" or "false" and
        // usertype is not "teacher". Any "true" or "false" hides it, whatever the type.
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

        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.Log("Delete,");
                    // The bind-time position passed here is the index removed from adsList once
                    // Firebase confirms the delete.
                    deleteClassifiedAd(classifiedAd.getAdid(), position);

            }
        });

        viewHolder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // This position comes from ViewHolder.onClick and so is the live index, not the
                // one this bind captured.
                NewsObject newsObj = adsList.get(position);
                Intent objIntent = new Intent(context, FcmTeacherViewNewsDetailsActivity.class);
                objIntent.putExtra("newsObj",newsObj);
                context.startActivity(objIntent);
            }
        });

    }



    /**
     * Starts the news add screen with the item id stored under "adId" in the extras.
     */
    private void editClassifiedAd(String adId) {
        Intent intent = new Intent(context, FcmStudentNewsAddActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("adId", adId);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }


    private void deleteClassifiedAd(String adId, final int position) {
        // Removes IimmNewsPost/<adId> from the Realtime Database. The completion callback runs on
        // the main thread, so it can change the adapter and show a Toast.
        FirebaseDatabase.getInstance().getReference().child("IimmNewsPost").child(adId).removeValue()
                .addOnCompleteListener(new OnCompleteListener<Void>() {

                    @Override
                    public void onComplete(Task<Void> task) {

              
                        if (task.isSuccessful()) {
                            // The local row is removed only after a successful server delete, so
                            // the list never drops an item that still exists remotely.
                            adsList.remove(position);
                            notifyItemRemoved(position);
                            // Rebinds the rows from position onward so that each delete button
                            // captures its shifted index. Example: removing index 0 of two rows
                            // turns the old index 1 into 0.
                            notifyItemRangeChanged(position, adsList.size());
                            Log.d("Delete Ad", "Classified has been deleted");

                            Toast.makeText(context, "Classified has been deleted",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // A failed delete leaves the list unchanged and only logs and shows a
                            // Toast.
                            Log.d("Delete Ad", "Classified couldn't be deleted");
                            Toast.makeText(context, "Classified could not be deleted",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
}
