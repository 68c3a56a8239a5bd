/*
 * Displays course cards on the home screen: a rounded cover, the category name and a line joining
 * the talent's nickname with the title. Each bind sets a row click that holds the CourseBean.
 * onItemClick checks login through UserSession.ensureLoggedIn, and only then does openCourseDetail
 * start CourseDetailActivity with the course id as resId.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.CourseDetailActivity;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.image.RoundedCornersTransformation;
import com.pelbebex.gtmaster.model.CourseBean;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.UserSession;

import java.util.List;

public class HomeCourseAdapter extends RecyclerView.Adapter<HomeCourseAdapter.ViewHolder> {

    private List<CourseBean> courses;
    private Context context;

    public HomeCourseAdapter(Context context, List<CourseBean> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_of_home_course,parent,false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CourseBean course = courses.get(position);
        // Null entries keep the recycled row's previous views and listener.
        if(course != null) {
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(course);
                }
            });

            String categoryName = course.getCategoryName();
            holder.tvType.setText(categoryName);
            String cover = course.getCover();
            // With no cover the load is skipped and the recycled holder's image is cleared.
            if(!TextUtils.isEmpty(cover)) {
                // "c" becomes "c/f380x510" before loading through the app's
                // RoundedCornersTransformation, built with the value 5.
                cover = cover + "/f380x510";
                GlideApp.with(context).load(cover).transform(new RoundedCornersTransformation(context,5))
                        .into(holder.ivCover);
            } else {
                GlideApp.with(context).clear(holder.ivCover);
                holder.ivCover.setImageDrawable(null);
            }
            String talentNickname = course.getTalentNickname();
            String title = course.getTitle();
            String description;
            // Example: nickname "N" and title "T" give "N | T", while an empty or null nickname
            // shows the title alone.
            if(TextUtils.isEmpty(talentNickname)) {
                description = title;
            }else {
                description = talentNickname + " | " + title;
            }

            holder.tvDescription.setText(description);
        }
    }

    private void onItemClick(CourseBean course) {
        // The id is read only after the login check passes, so a tap while logged out starts
        // nothing here.
        if(UserSession.ensureLoggedIn(context)) {
            openCourseDetail(course.getId());
        }
    }

    private void openCourseDetail(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("resId",id);
        Navigator.startActivity(context,CourseDetailActivity.class,bundle);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is the row count.
        return courses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        View rootView;
        @BindView(R.id.iv_cover) ImageView ivCover;
        @BindView(R.id.tv_type) TextView tvType;
        @BindView(R.id.tv_description) TextView tvDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this,itemView);
        }
    }
}
