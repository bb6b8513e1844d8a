package com.sybevia.adapter;

import android.content.Context;
import android.view.View;

import com.sybevia.objects.JobPostingObject;

import java.util.List;

/**
 * Every job post, whatever its approval: the rows and taps of FcmTeacherStatusJobListRecyclerView, with each card shown.
 */
public class FcmJobsListAdapter extends FcmTeacherStatusJobListRecyclerView {

    public FcmJobsListAdapter(List<JobPostingObject> adsList, Context context, String userId, String userName, String userSchoolid) {
        super(adsList, context, userId, userName, userSchoolid);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        viewHolder.cardLayout.setVisibility(View.VISIBLE);
    }
}
