/*
 * Builds and shows a drop-down menu for the member space page, where each item dismisses the popup
 * and calls back into MemberSpaceActivity. The follow and blacklist labels come from the given
 * User. The report item opens a list dialog of reasons from resources and passes the chosen id and
 * text to the activity.
 */
package com.app.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.R;
import com.app.model.User;
import com.app.ui.activity.MemberSpaceActivity;

/**
 * 会员空间右上角的菜单：关注/取消关注、拉黑/取消拉黑、举报（先选举报原因）。
 */
public class MemberSpacePopwindow {

    /**
     * 在anchor下方弹出菜单；member为null（资料还没取到）时按未关注、未拉黑显示
     */
    public static void showPopupWindow(final MemberSpaceActivity activity, View anchor, User member) {
        View view = View.inflate(activity, R.layout.member_space_popwindow, null);
        // Focusable, so the popup takes touches; with a background drawable and outside touch
        // enabled, a tap outside closes it.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);

        TextView followView = (TextView) view.findViewById(R.id.pop_follow);
        // Only isFollow equal to 1 shows the unfollow label; any other value, or a null member,
        // shows follow.
        followView.setText(member != null && member.getIsFollow() == 1 ? R.string.str_member_space_unfollow
                : R.string.str_member_space_follow);
        followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // No state is passed; the activity decides whether this follows or unfollows.
                activity.setAttentionRequest();
            }
        });

        TextView blackView = (TextView) view.findViewById(R.id.pop_black_list);
        // Only isBlackList equal to 1 shows the cancel label; anything else shows the add label.
        blackView.setText(member != null && member.getIsBlackList() == 1 ? R.string.str_pull_black_cancel_dialog_title
                : R.string.str_pull_black_dialog_title);
        blackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                activity.getDragBlackList();
            }
        });

        view.findViewById(R.id.pop_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The reasons are read when the item is tapped, and the array is reused by the
                // click handler below.
                final String[] reasons = activity.getResources().getStringArray(R.array.member_space_report_reasons);
                new AlertDialog.Builder(activity).setTitle(R.string.str_member_space_report_title)
                        .setItems(reasons, new DialogInterface.OnClickListener() {
                            // which is zero-based: tapping the third reason gives which 2, so the
                            // id is 3 and the text is reasons[2].
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 原因id从1起，按列表顺序
                                activity.getReport(which + 1, reasons[which]);
                            }
                        }).show();
            }
        });

        // Shown under the anchor view.
        popupWindow.showAsDropDown(anchor);
    }
}
