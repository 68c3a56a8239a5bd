/*
 * Shows a course list in a RecyclerView, with an optional header view at position 0.
 * getItemViewType marks the header as type 0 and courses as type 1. onCreateViewHolder and
 * onBindViewHolder hand off to createItemViewHolder and bindItem, which shift positions by one
 * when a header exists. bindCourse fills a row from one course and picks a purchase-time layout or
 * a price and age layout by the showBuyTime flag set in the constructor. Tapping a row opens the
 * course detail screen only after the login check passes.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.CourseDetailActivity;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.model.CourseListModel;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.UserSession;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CourseListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Replaced as a whole by updateData and emptied in place by clearList; a null list makes
     * getItemCount report zero.
     */
    private List<CourseListModel.ObjBean.ListBean> courseList;
    private View headerView;
    /**
     * Assigned only in the constructor, so every row of one adapter takes the same branch in
     * bindCourse.
     */
    private boolean showBuyTime;

    public CourseListAdapter(Context context, List<CourseListModel.ObjBean.ListBean> courseList, boolean showBuyTime) {
        this.context = context;
        this.courseList = courseList;
        this.showBuyTime = showBuyTime;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // The header holder wraps the view given to setHeaderView; every other type gets a freshly
        // inflated course item.
        if (viewType == 0) {
            holder = new ViewHolder(headerView);
        } else {
            // With a null parent, the inflated root's layout parameters are not resolved against
            // the RecyclerView.
            View view = LayoutInflater.from(context).inflate(R.layout.item_of_course_list, null);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with a header, position 0 is type 0 and positions 1 and up are type 1; without
        // one, every position is type 1.
        if (null != headerView && position == 0) {
            return 0;
        }
        return 1;
    }

    public void bindItem(ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            // Converts the adapter position to a list index: with a header, position 3 reads
            // courseList index 2.
            if (headerView != null) {
                position -= 1;
            }
            bindCourse(holder, position);
        }
    }

    private void bindCourse(ViewHolder holder, int position) {
        CourseListModel.ObjBean.ListBean courseData = courseList.get(position);
        // Hidden courses keep their slot, but the row turns invisible and no click listener or
        // text is set for it in this bind.
        if (courseData.isNeedHidden()) {
            hideItem(holder);
            return;
        }
        holder.rootView.setVisibility(View.VISIBLE);
        // Captured as a final local so the listener opens the course this row was bound to.
        final int courseId = courseData.getId();
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCourseDetail(courseId);
            }
        });

        String coverUrl = courseData.getCover();
        // With no cover URL, no image load runs and the recycled holder's image is cleared.
        if (!TextUtils.isEmpty(coverUrl)) {
            // A fixed suffix is appended to the cover URL, and Glide rounds all four corners with
            // radius 15 and margin 0.
            coverUrl += "/f380x510";
            GlideApp.with(context)
                    .load(coverUrl)
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(15, 0,
                            RoundedCornersTransformation.CornerType.ALL)))
                    .into(holder.ivCover);
        } else {
            GlideApp.with(context).clear(holder.ivCover);
            holder.ivCover.setImageDrawable(null);
        }

        holder.tvType.setText(courseData.getCategoryName());
        holder.tvTitle.setText(courseData.getTitle());
        holder.tvSubTitle.setText(courseData.getSubTitle());
        String talentName = courseData.getTalentNickname();

        String talentInfo = courseData.getTalentSimpleInfo();
        String talentTitle = courseData.getTalentTitle();
        holder.tvAuthor.setText(talentName);
        // The talent's short info takes priority over the title, and both are parsed as HTML. When
        // both are empty, tvDescription is not set in this bind.
        if (!TextUtils.isEmpty(talentInfo)) {
            holder.tvDescription.setText(Html.fromHtml(talentInfo));
        } else if (!TextUtils.isEmpty(talentTitle)) {
            holder.tvDescription.setText(Html.fromHtml(talentTitle));
        }

        // In purchase-time mode, type and price are removed from the layout with GONE, while
        // subtitle, age and listen count turn INVISIBLE and still take up their space.
        if (showBuyTime) {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(courseData.getBuyTime());

            holder.tvType.setVisibility(View.GONE);
            holder.tvSubTitle.setVisibility(View.INVISIBLE);
            holder.tvAgeRange.setVisibility(View.INVISIBLE);
            holder.tvListenCount.setVisibility(View.INVISIBLE);
            holder.tvCoursePrice.setVisibility(View.GONE);
        } else {
            holder.tvTime.setVisibility(View.GONE);

            String targetType = courseData.getTargetUserType();
            // Example: a minimum age of 3 and a maximum age of 6 give "适龄  3~6岁".
            String ageRange = "适龄  " + courseData.getTargetUserMinAge() + "~" + courseData.getTargetUserMaxAge() + "岁";
            // Only STUDENT courses show the age icon at the end side; other types clear it so a
            // recycled row does not keep a previous icon.
            if ("STUDENT".equals(targetType)) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_course_age_range);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tvAgeRange.setCompoundDrawables(null, null, drawable, null);
            } else {
                holder.tvAgeRange.setCompoundDrawables(null, null, null, null);
            }

            holder.tvAgeRange.setText(ageRange);
            int buyCount = courseData.getTotalListenCount();
            holder.tvListenCount.setText(String.valueOf(buyCount));

            holder.tvFirstCat.setText(courseData.getCategoryLevelOneName());
            // The price is divided by 100 before formatting: a price of 1990 is passed to
            // formatPrice as 19.9.
            String price = "¥ " + AppUtils.formatPrice(courseData.getPrice() / 100.0f) + "元";
            holder.tvCoursePrice.setText(price);
        }

        // Built in both modes. Example: current lesson 5 of 12 gives "已更新5节/共12节课".
        StringBuilder description = new StringBuilder();
        description.append("已更新").append(courseData.getCurrentLesson())
                .append("节/共").append(courseData.getLessonCount())
                .append("节课");
        holder.tvCourseDes.setText(description.toString());
    }

    private void hideItem(ViewHolder holder) {
        holder.rootView.setVisibility(View.INVISIBLE);
    }

    private void openCourseDetail(int id) {
        // Navigation happens only when ensureLoggedIn returns true, and the course id travels
        // under the key "resId".
        if (UserSession.ensureLoggedIn(context)) {
            Bundle bundle = new Bundle();
            bundle.putInt("resId", id);
            Navigator.startActivity(context, CourseDetailActivity.class, bundle);
        }
    }

    public void updateData(List<CourseListModel.ObjBean.ListBean> courseList) {
        this.courseList = courseList;
        notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Reports an insertion at position 0, so the RecyclerView shifts the existing rows down by
        // one.
        notifyItemInserted(0);
    }

    public void clearList() {
        // Empties the list object that was passed in, so any other code holding that list sees it
        // emptied too.
        courseList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With a header the count is one more than the list size; for example, 5 courses give 6
        // items.
        if (courseList == null) {
            return 0;
        }
        if (headerView != null) {
            return courseList.size() + 1;
        }
        return courseList.size();
    }

    /**
     * Non-static so the constructor can compare its view with the adapter's current headerView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_subTitle)
        TextView tvSubTitle;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.tv_age_range)
        TextView tvAgeRange;
        @BindView(R.id.tv_listen_count)
        TextView tvListenCount;
        @BindView(R.id.tv_first_cat)
        TextView tvFirstCat;
        @BindView(R.id.tv_course_des)
        TextView tvCourseDes;
        @BindView(R.id.tv_course_price)
        TextView tvCoursePrice;
        @BindView(R.id.tv_time)
        TextView tvTime;

        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // The header view is not bound, so its holder's view fields stay null; bindItem only
            // binds type 1, so those fields are never read.
            if (rootView != headerView) {
                ButterKnife.bind(this, rootView);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only returns this adapter's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
