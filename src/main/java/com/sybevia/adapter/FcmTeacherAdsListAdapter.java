package com.sybevia.adapter;

import android.content.Context;
import android.view.View;

import com.sybevia.objects.ClassifiedAdsObject;

import java.util.List;

/**
 * Every classified post, whatever its approval: the rows and taps of FcmTeacherStatusClassfiedAdsListRecyclerView, with each card shown.
 */
public class FcmTeacherAdsListAdapter extends FcmTeacherStatusClassfiedAdsListRecyclerView {

    public FcmTeacherAdsListAdapter(List<ClassifiedAdsObject> adsList, Context context, String userId, String userName, String userSchoolid) {
        super(adsList, context, userId, userName, userSchoolid);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        viewHolder.cardLayout.setVisibility(View.VISIBLE);
    }
}
