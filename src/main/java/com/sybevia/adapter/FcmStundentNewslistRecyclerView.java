package com.sybevia.adapter;

import android.content.Context;
import android.view.View;

import com.sybevia.objects.NewsObject;

import java.util.List;

/**
 * Every news post, whatever its approval: the rows and taps of FcmTeacherStatusNewsListRecyclerView, with each card shown.
 */
public class FcmStundentNewslistRecyclerView extends FcmTeacherStatusNewsListRecyclerView {

    public FcmStundentNewslistRecyclerView(List<NewsObject> adsList, Context context, String userId, String userName, String userSchoolid) {
        super(adsList, context, userId, userName, userSchoolid);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        viewHolder.cardLayout.setVisibility(View.VISIBLE);
    }
}
