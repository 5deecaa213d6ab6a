/*
 * Shows the selected device's family members in an expandable list whose groups are told apart by
 * a numeric type: 1 admin, 2 ordinary parent, 3 pending follow requests, 4 family members, and
 * anything else a default group. Each child row gets an avatar from the shared image loader, a
 * styled name-and-role label, the phone number and click listeners built around this adapter. The
 * group type and whether the current user is master decide which buttons a row shows. Actions on
 * members go through a confirm dialog or an ApiClient request, and the callback or response
 * handler receives this adapter. setCurrentUser must be called before rows are drawn, because
 * updateMasterView reads currentUser without a null check.
 */
package cn.obterel.scard.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.FamilyMember;
import cn.obterel.scard.meta.FamilyMemberGroup;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.DialogUtil;
import cn.obterel.scard.util.ToastUtil;

import com.loopj.android.http.RequestParams;
import com.zhongdoukeji.Scard.R;

import java.util.ArrayList;
import java.util.List;

public class FamilyMemberExpandableAdapter extends BaseExpandableListAdapter {
	public final static int requestCode = 10010;
	FamilyMember currentUser;
	Context context;
	/**
	 * The caller's list, kept by reference; transferMaster empties and refills it in place rather
	 * than replacing it.
	 */
	List<FamilyMemberGroup> groups;
	/**
	 * Indexed by the member's role parsed as an int, so role "1" gives the second entry.
	 */
	private String[] roleNames = new String[] {"爸爸", "妈妈", "爷爷", "奶奶", "姥爷", "姥姥", "叔叔", "阿姨" };
	private final com.nostra13.universalimageloader.core.ImageLoader imageLoader = SCardApplication.getImageLoader();
	public FamilyMemberExpandableAdapter(Context context, List<FamilyMemberGroup> groups) {
		this.context = context;
		this.groups = groups;
	}

	/**
	 * Finds the first group whose member list contains an equal member and transfers master to it
	 * there; when no group matches, nothing changes.
	 */
	public void updateMember(FamilyMember familyMember) {
		for (FamilyMemberGroup group : groups) {
			if (group.familyMemberList != null && group.familyMemberList.contains(familyMember)) {
				transferMaster(group, familyMember);
				break;
			}
		}
	}

	public FamilyMember getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(FamilyMember currentUser) {
		this.currentUser = currentUser;
	}

	private void bindNameAndRole(FamilyMemberViewHolder holder, FamilyMember familyMember) {
		String role = familyMember.getRole();
		// A non-numeric role, null included, throws NumberFormatException and is shown as it is
		// (null prints as "null"). A number outside 0 to 7 throws ArrayIndexOutOfBoundsException
		// and becomes the unknown label.
		try {
			int index = Integer.parseInt(role);
			role = roleNames[index];
		} catch (NumberFormatException nfe) {

		} catch (Exception e) {
			role = "未知";
		}
		String nickname = familyMember.getNickname();
		// Nicknames longer than four characters become their first four plus "...", so "abcdefg"
		// becomes "abcd..."; the spans below use this shortened length.
		if (nickname.length() > 4) {
			nickname = nickname.substring(0, 4) + "...";
		}
		String nameAndRole = nickname + "(" + role + ")";
		String masterString = null;
		String finalNameAndRole = null;
		// For a master, the "[master]" placeholder is covered by the icon span and followed by the
		// admin label. Otherwise all three strings are equal, and the last three spans get empty
		// ranges.
		if (familyMember.isMaster()) {
			masterString = nameAndRole + "[master]";
			finalNameAndRole = masterString + "管理员";
		} else {
			finalNameAndRole = nameAndRole;
			masterString = nameAndRole;
		}

		// Worked example for a master with nickname "Tom" and a two-character role: range 0-3 is
		// the nickname in dark grey at 18dp, 3-7 the bracketed role in light grey at 15dp, 7-15
		// the icon over "[master]", and 15-18 the three-character label in blue at 10dp.
		SpannableString span = new SpannableString(finalNameAndRole);
		span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_666666)),
				0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.value_18dp)),
				0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_999999)),
				nickname.length(), nameAndRole.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.value_15dp)),
				nickname.length(), nameAndRole.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new ImageSpan(context, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_master)),
				nameAndRole.length(), masterString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.btn_blue_normal)),
				masterString.length(), finalNameAndRole.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.value_10dp)),
				masterString.length(), finalNameAndRole.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		holder.nameAndRole.setText(span);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group's familyMemberList must be non-null here and in getChild, unlike in
		// updateMember, which checks for null.
		return groups.get(groupPosition).familyMemberList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).familyMemberList.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are positions, which matches hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A new header view is inflated on every call; convertView is not reused.
		View view = View.inflate(context, R.layout.item_family_member_section, null);
		TextView sectionName = (TextView) view.findViewById(R.id.section_name);
		String content = "";
		switch (groups.get(groupPosition).type) {
			// The admin header is swapped for an empty View, so that group shows no title; the
			// label set below goes to the discarded view.
			case 1:
				content = "管理员";
				view = new View(context);

				break;
			case 2:
				content = "普通家长";
				break;
			case 3:
				content = "申请关注" + SCardApplication.getInstance().getSelectedDevice().getDeviceName();
				break;
			case 4:
				content = "家庭成员";
				// The family header is hidden only when it is the sole group.
				if (groups.size() == 1) {
					view = new View(context);
				}
				break;
			default:
				content = "默认分组";
				break;
		}
		sectionName.setText(content);
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		FamilyMemberViewHolder holder;
		View view;
		// Recycled rows keep their holder in the tag, so every listener and visibility is reset
		// below before the group type changes them.
		if (convertView != null) {
			holder = (FamilyMemberViewHolder) convertView.getTag();
			view = convertView;
		} else {
			holder = new FamilyMemberViewHolder();
			view = View.inflate(context, R.layout.item_family_member, null);
			holder.avatar = (ImageView) view.findViewById(R.id.head_img);
			holder.nameAndRole = (TextView) view.findViewById(R.id.name_and_role);
			holder.phone = (TextView) view.findViewById(R.id.phone);
			holder.dialButton = view.findViewById(R.id.dial_btn);
			holder.acceptView = view.findViewById(R.id.accept_view);
			holder.refuseView = view.findViewById(R.id.refuse_view);
			view.setTag(holder);
		}
		FamilyMemberGroup group = groups.get(groupPosition);
		final FamilyMember familyMember = group.familyMemberList.get(childPosition);
		loadHeadImage(holder, familyMember);
		bindNameAndRole(holder, familyMember);
		holder.phone.setText(familyMember.getPhone());
		// Each bind creates fresh listeners carrying this row's member, group and position,
		// replacing those from the row's earlier use.
		holder.dialButton.setOnClickListener(new DialClickListener(this, familyMember));
		// 拨打电话

		holder.acceptView.setOnClickListener(new AllowFollowClickListener(this, familyMember, group, childPosition));
		holder.refuseView.setOnClickListener(new RejectFollowClickListener(this, familyMember, group, childPosition));

		// Cleared because a recycled view may still carry the long-click listener from a type 4
		// row.
		view.setOnLongClickListener(null);
		holder.dialButton.setVisibility(View.VISIBLE);
		view.findViewById(R.id.apply_opt_layout).setVisibility(View.INVISIBLE);


		// Type 4 rows get the long-click only when the current user is master. Type 3 rows swap
		// the dial button for the accept and refuse options. Other types keep the defaults set
		// above.
		switch (group.type) {
			case 4:
				if (currentUser != null && currentUser.isMaster()) {
					setLongClick(view,group,familyMember);
				}
				break;

			case 3:
				holder.dialButton.setVisibility(View.GONE);
				view.findViewById(R.id.apply_opt_layout).setVisibility(View.VISIBLE);

				break;
		}
		// Runs last so it can hide the dial button after the switch has shown it.
		updateMasterView(view, holder, familyMember);
		return view;
	}

	// 当前用户是主家长时显示转让入口
	private void updateMasterView(View view, FamilyMemberViewHolder holder, FamilyMember familyMember) {
		// Only the current user's own row, and only while they are master, hides the dial button
		// and shows the change-master entry; ids are compared with equals.
		if (currentUser.getId().equals(familyMember.getId()) && familyMember.isMaster()) {
			holder.dialButton.setVisibility(View.GONE);
			view.findViewById(R.id.change_master).setVisibility(View.VISIBLE);
			view.findViewById(R.id.change_master).setOnClickListener(new ChangeMasterClickListener(this));
		} else {
			view.findViewById(R.id.change_master).setVisibility(View.GONE);
		}
	}

	private void loadHeadImage(FamilyMemberViewHolder holder, FamilyMember familyMember) {
		// Options are built on every call; the default avatar shows while loading, for an empty
		// URL and on failure.
		com.nostra13.universalimageloader.core.DisplayImageOptions.Builder options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
		options.showImageOnLoading(R.drawable.avator_default);
		options.showImageForEmptyUri(R.drawable.avator_default);
		options.showImageOnFail(R.drawable.avator_default);
		imageLoader.displayImage(familyMember.getHeadimgurl(), holder.avatar, options.build());
	}

	class FamilyMemberViewHolder {
		ImageView avatar;
		TextView nameAndRole;
		TextView phone;
		View dialButton;
		View acceptView;
		View refuseView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows react only through their own click listeners.
		return false;
	}


	private void setLongClick(View view,FamilyMemberGroup group,FamilyMember member) {
		view.setOnLongClickListener(new MemberLongClickListener(this,member,group));
	}

	void confirmTransferMaster(FamilyMember familyMember, FamilyMemberGroup group) {
		// Only shows the dialog; what happens on confirm is left to TransferMasterCallback, which
		// receives this adapter, the member and the group.
		DialogUtil.showConfirmDialog(context, "提示",
				"将" + SCardApplication.getInstance().getSelectedDevice().getDeviceName() +
				"的主家长转让给" +
				familyMember.getNickname(),
				"转让", "取消", new TransferMasterCallback(this,familyMember,group));
	}

	/**
	 * Folds every non-request group into one admin group and marks the member master in each
	 * group that holds them.
	 */
	void transferMaster(FamilyMemberGroup group, FamilyMember familyMember) {
		// The toast and the cleared master flags on the device and the current user come before
		// the regrouping. Type 3 groups are dropped, so pending requests disappear. A member
		// listed in more than one kept group appears once per group in the merged list, and the
		// single type 1 group draws no header.
		ToastUtil.show(context, "转让成功");
		SCardApplication.getInstance().getSelectedDevice().setMaster(false);
		if (currentUser !=null &&currentUser.isMaster()) {
			currentUser.setMaster(false);
		}
		List<FamilyMemberGroup> modules = new ArrayList<FamilyMemberGroup>();
		FamilyMemberGroup familyMemberGroup = new FamilyMemberGroup();
		familyMemberGroup.type = 1;
		familyMemberGroup.familyMemberList = new ArrayList<FamilyMember>();
		for (FamilyMemberGroup memberGroup : groups) {
			if (memberGroup.type != 3) {
				int index = memberGroup.familyMemberList.indexOf(familyMember);
				if (index >= 0) memberGroup.familyMemberList.get(index).setMaster(true);
				familyMemberGroup.familyMemberList.addAll(memberGroup.familyMemberList);
			}
		}
		modules.add(familyMemberGroup);
		// The list itself is refilled: the activity's expand observer keeps the same list.
		groups.clear();
		groups.addAll(modules);
		notifyDataSetChanged();
	}

	void confirmRemoveFollower(FamilyMember familyMember, FamilyMemberGroup group) {
		DialogUtil.showConfirmDialog(context, "提示",
						"将" + familyMember.getNickname() + "从" + SCardApplication.getInstance().getSelectedDevice().getDeviceName() + "的关注列表中删除",
						"删除", "取消", new RemoveMemberCallback(this, familyMember, group));
	}

	final void deleteFollower(final FamilyMember familyMember, final FamilyMemberGroup group) {
		// Sends a DELETE to api/device/{selected device id}/follower/{member id}. The list is not
		// changed here; the response handler receives this adapter, the group and the member.
		ApiClient.delete("api/device/" + SCardApplication.getInstance().getUserVO().getSelectedDeviceId() + "/" + "follower" + "/" + familyMember.getId(), null, new RemoveMemberResponseHandler(this, group, familyMember));
	}

	final void updateFollowerStatus(final int action, final FamilyMember familyMember, final FamilyMemberGroup group, final int position) {
		// Uses the same path as deleteFollower, sent as a PUT with status set to the action as
		// text, so action 1 sends "1".
		RequestParams params = new RequestParams();
		params.put("status", String.valueOf(action));
		String url = "api/device/" + SCardApplication.getInstance().getUserVO().getSelectedDeviceId() + "/" + "follower" + "/" + familyMember.getId();
		ApiClient.put(url, params, new MemberOperationResponseHandler(this, action, group, position));
	}

	void moveMember(FamilyMemberGroup group, int position) {
		// Removes the member before looking for a destination, so if no group matches, the member
		// drops out of view. No change notification is sent here.
		FamilyMember member = group.familyMemberList.get(position);
		group.familyMemberList.remove(position);
		FamilyMemberGroup familyGroup = new FamilyMemberGroup();
		familyGroup.type = 4;
		// The probe group has only its type set, so finding the family group depends on
		// FamilyMemberGroup.equals matching on type.
		if (groups.contains(familyGroup)) {
			FamilyMemberGroup memberGroup = groups.get(groups.indexOf(familyGroup));
			if (memberGroup.familyMemberList == null) {
				memberGroup.familyMemberList = new ArrayList<FamilyMember>();
			}
			memberGroup.familyMemberList.add(member);
		}
	}


}
