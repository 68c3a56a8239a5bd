/*
 * Builds the user-center menu from MineListModel entries. Each entry's type, from 0 to 8, picks
 * both its icon and the page a tap opens. The display mode is fixed at construction. Mode 32 hides
 * the icons and sends taps to an optional OnTypeClickListener. Every other mode shows icons and
 * gap views and opens pages through openPage.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.CourseListActivity;
import com.pelbebex.gtmaster.activity.LabActivity;
import com.pelbebex.gtmaster.activity.MyAttentionActivity;
import com.pelbebex.gtmaster.activity.MyBalanceActivity;
import com.pelbebex.gtmaster.activity.MyCollectActivity;
import com.pelbebex.gtmaster.activity.MyCommentActivity;
import com.pelbebex.gtmaster.activity.MyMultiFunctionActivity;
import com.pelbebex.gtmaster.activity.MyPrivilegeActivity;
import com.pelbebex.gtmaster.activity.SettingsActivity;
import com.pelbebex.gtmaster.model.MineListModel;
import com.pelbebex.gtmaster.util.Navigator;

import java.util.List;

public class UserCenterAdapter extends RecyclerView.Adapter<UserCenterAdapter.ViewHolder> {

    /**
     * These are constant values so they can serve as switch cases in setIcon and openPage. They
     * are matched against MineListModel.getType().
     */
    private final int typePrivilege = 0;
    private final int typeBalance = 1;
    private final int typeCourse = 2;
    private final int typeDownload = 3;
    private final int typeComment = 4;
    private final int typeStart = 5;
    private final int typeResearch = 6;
    private final int typeMaster = 7;
    private final int typeSetting = 8;

    private List<MineListModel> items;
    private Context context;
    /**
     * This is 0 when built with the two-argument constructor. Only the value 32 changes how rows
     * behave.
     */
    private int displayMode;

    /**
     * The listener is optional. If none is set, taps in mode 32 do nothing.
     */
    private OnTypeClickListener clickListener;

    public UserCenterAdapter(Context context, List<MineListModel> list) {
        this(context, list, 0);
    }

    public UserCenterAdapter(Context context, List<MineListModel> list, int displayMode) {
        this.items = list;
        this.context = context;
        this.displayMode = displayMode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unlike the other adapters here, this one inflates against the parent with attachToRoot
        // false, so the row's XML layout params are applied.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_of_user_center, parent, false
        );
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MineListModel model = items.get(position);
        final int type = model.getType();

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // display mode 32 hands the click to the listener instead of opening a page
                if (UserCenterAdapter.this.displayMode == 32) {
                    if (clickListener != null) {
                        clickListener.onTypeClick(type);
                    }
                } else {
                    openPage(type);
                }
            }
        });

        // In mode 32, topView's visibility is never set, so it keeps whatever it had from the
        // layout or an earlier bind.
        if (displayMode == 32) {
            holder.ivIcon.setVisibility(View.GONE);
        } else {
            holder.ivIcon.setVisibility(View.VISIBLE);
            // Gaps depend on the position, not the type: position 4 shows a gap and position 5
            // hides it. Reordering the list therefore moves the gaps.
            if (position == 1 || position == 4 || position == 8) {
                holder.topView.setVisibility(View.VISIBLE);
            } else {
                holder.topView.setVisibility(View.GONE);
            }

            setIcon(type, holder.ivIcon);
        }

        // For special models the title is left untouched, so it keeps the layout's text or the
        // text from a recycled bind.
        if (!model.isSpecial()) {
            holder.tvTitle.setText(model.getName());
        }
    }

    /**
     * A type outside 0 to 8 matches no case, so the image stays as it was.
     */
    private void setIcon(int type, ImageView view) {
        switch (type) {
            case typePrivilege:
                view.setImageResource(R.drawable.ic_my_privilege);
                break;
            case typeBalance:
                view.setImageResource(R.drawable.ic_my_balance);
                break;
            case typeCourse:
                view.setImageResource(R.drawable.ic_my_course);
                break;
            case typeDownload:
                view.setImageResource(R.drawable.ic_my_download);
                break;
            case typeComment:
                view.setImageResource(R.drawable.ic_profile_comment);
                break;
            case typeStart:
                view.setImageResource(R.drawable.ic_user_center_start);
                break;
            case typeResearch:
                view.setImageResource(R.drawable.ic_profile_research);
                break;
            case typeMaster:
                view.setImageResource(R.drawable.ic_user_center_master);
                break;
            case typeSetting:
                view.setImageResource(R.drawable.ic_profile_setting);
                break;
        }
    }

    /**
     * The course, download and favourite-style entries pass a pageType of 36, 34 and 20. The
     * research and master entries pass a boolean flag instead. An unknown type opens nothing.
     */
    private void openPage(int type) {
        switch (type) {
            case typePrivilege:
                Navigator.startActivity(context, MyPrivilegeActivity.class);
                break;
            case typeBalance:
                Navigator.startActivity(context, MyBalanceActivity.class);
                break;
            case typeCourse:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("pageType", 36);
                Navigator.startActivity(context, CourseListActivity.class, bundle1);
                break;
            case typeDownload:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("pageType", 34);
                Navigator.startActivity(context, MyMultiFunctionActivity.class, bundle2);
                break;
            case typeComment:
                Navigator.startActivity(context, MyCommentActivity.class);
                break;
            case typeStart:
                Bundle bundleStart = new Bundle();
                bundleStart.putInt("pageType", 20);
                Navigator.startActivity(context, MyCollectActivity.class, bundleStart);
                break;
            case typeResearch:
                Bundle bundle3 = new Bundle();
                bundle3.putBoolean("isFromMyJoinLab", true);
                Navigator.startActivity(context, LabActivity.class, bundle3);
                break;
            case typeMaster:
                Bundle bundle4 = new Bundle();
                bundle4.putBoolean("isAttention", true);
                Navigator.startActivity(context, MyAttentionActivity.class, bundle4);
                break;
            case typeSetting:
                Navigator.startActivity(context, SettingsActivity.class);
                break;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;

        @BindView(R.id.top_gap_view)
        View topView;

        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(View view) {
            super(view);

            rootView = view;
            ButterKnife.bind(this, rootView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(OnTypeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the tapped row's type, but only when the display mode is 32.
     */
    public interface OnTypeClickListener {

        void onTypeClick(int type);
    }
}
