/*
 * Lists family members as checkable rows. Each row shows the nickname, the role in brackets and,
 * for the master member, an icon and an admin label, all styled with spans. The selected member is
 * kept in selectedMember, and each row's MemberCheckedListener is given the adapter and that row's
 * member. getSelectedMember exposes the selection to callers.
 */
package cn.obterel.scard.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.obterel.scard.meta.FamilyMember;

import com.zhongdoukeji.Scard.R;

public class FamilyMemberAdapter extends BaseListAdapter<FamilyMember> {

    /**
     * Role names are indexed by a numeric role code, so only codes 0 to 7 map to a name.
     */
    private String[] roles = new String[]{"爸爸", "妈妈", "爷爷", "奶奶", "姥爷", "姥姥", "叔叔", "阿姨"};
    /**
     * This is the member whose row is drawn checked, and null means none. Rows are matched with
     * equals, so the member type's equality decides which row is checked.
     */
    FamilyMember selectedMember = null;

    private void styleMemberText(TextView view, FamilyMember member) {
        String role = member.getRole();
        try {
            // A numeric role is looked up in roles. For example, "1" gives the second name, while
            // "9" or "-1" throws an index exception that the second catch turns into the unknown
            // label.
            int code = Integer.parseInt(role);
            role = roles[code];
        } catch (NumberFormatException ex) {
            // not a role index: the raw role text is shown
        } catch (Exception ex) {
            role = "未知";
        }
        // The spans below rely on four nested lengths. Example: a 3-char nickname with a 2-char
        // role gives text length 7; for a master, iconText adds the 8-char "[master]" token to
        // reach 15, and fullText adds the 3-char label to reach 18. For a non-master all three
        // strings are equal, so the icon and label spans cover empty ranges.
        String text = member.getNickname() + "(" + role + ")";
        String iconText;
        String fullText;
        if (member.isMaster()) {
            iconText = text + "[master]";
            fullText = iconText + "管理员";
        } else {
            fullText = text;
            iconText = text;
        }
        Context context = view.getContext();
        Spannable spannable = new SpannableString(fullText);
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_666666)), 0, member.getNickname().length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.value_18dp)), 0, member.getNickname().length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_999999)), member.getNickname().length(), text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.value_15dp)), member.getNickname().length(), text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The image is drawn over the "[master]" token characters. The INCLUSIVE start extends the
        // image span over text inserted at its start.
        spannable.setSpan(new ImageSpan(context, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_master)), text.length(),
                iconText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.btn_blue_normal)), iconText.length(), fullText.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.value_10dp)), iconText.length(), fullText.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
    }

    @Override
    protected View createItemView(int position, View convertView, final ViewGroup parent) {
        // A fresh row is inflated every time and convertView is ignored, so no checked state or
        // listener carries over from another position.
        convertView = View.inflate(parent.getContext(), R.layout.item_changge_master_list, null);
        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
        final FamilyMember member = getItems().get(position);
        // Clearing the listener first stops setChecked from firing a previous listener and
        // changing the selection during binding.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(selectedMember != null && selectedMember.equals(member));
        checkBox.setOnCheckedChangeListener(new MemberCheckedListener(this, member));
        // The styled text goes on the check box itself, which is a TextView.
        styleMemberText(checkBox, member);
        return convertView;
    }

    public FamilyMember getSelectedMember() {
        return selectedMember;
    }
}
