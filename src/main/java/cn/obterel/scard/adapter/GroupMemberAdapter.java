/*
 * Shows group members as cells with a name and a picture. setMemberList replaces the whole list.
 * The cells come from BaseListAdapter's items, filled through clearItems and addItems. Each bind
 * looks its views up again and resets the avatar before any download starts.
 */
package cn.obterel.scard.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.GroupMemberVO;

import com.zhongdoukeji.Scard.R;

import java.util.ArrayList;

/**
 * The members of a group, one cell each: picture and name. The handler is not needed for them.
 */
public class GroupMemberAdapter extends BaseListAdapter<GroupMemberVO> {
    private final LayoutInflater inflater;

    public GroupMemberAdapter(Context context, Handler handler) {
        inflater = LayoutInflater.from(context);
    }

    public void setMemberList(ArrayList<GroupMemberVO> members) {
        // Clearing first makes the call a full replace, so calling it twice with the same list
        // still leaves one copy.
        clearItems();
        addItems(members);
    }

    @Override
    protected View createItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.groupchat_member_item, parent, false);
        }
        GroupMemberVO member = getItems().get(position);
        ((TextView) convertView.findViewById(R.id.groupchat_member_name)).setText(member.getUserInfo());
        ImageView avatar = (ImageView) convertView.findViewById(R.id.groupchat_member_avatar);
        // The default shows until, and unless, the picture loads; a member without one keeps it.
        avatar.setImageResource(R.drawable.avator_default);
        // TextUtils.isEmpty also treats null as empty, so a member with no URL never reaches the
        // image loader.
        if (!TextUtils.isEmpty(member.getImageUrl())) {
            SCardApplication.getImageLoader().displayImage(member.getImageUrl(), avatar);
        }
        return convertView;
    }
}
