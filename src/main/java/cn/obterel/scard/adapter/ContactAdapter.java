/*
 * Shows a list of User rows in an ArrayAdapter, drawing a header above the first row of each run
 * of equal headers, giving fixed icons to rows with reserved usernames and loading other avatars
 * through UserAvatarUtils. getSections rebuilds the section maps that getPositionForSection and
 * getSectionForPosition read, so it must run before either of them. The list given to the
 * constructor is the adapter's live list, while allUsers keeps a copy of every user. ContactFilter
 * matches against that copy and writes its results back into the live list. The filtering flag
 * keeps the copy from being overwritten with a filtered subset while results are published.
 */
package cn.obterel.scard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.obterel.scard.meta.User;
import cn.obterel.scard.util.UserAvatarUtils;

import com.easemob.util.EMLog;
import com.zhongdoukeji.Scard.R;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends ArrayAdapter implements SectionIndexer{
	private static final String TAG="ContactAdapter";
	private int resourceId;
	private LayoutInflater inflater;
	/**
	 * The same list object passed to super, so clearing or filling it changes what getCount and
	 * getItem return.
	 */
	List<User> users;
	private SparseIntArray positionToSection;
	private SparseIntArray sectionPositions;
	/**
	 * Section titles from the last getSections call; index 0 is always the search header.
	 */
	List<String> headers;
	private ContactFilter filter;
	List<User> allUsers;
	/**
	 * True only while publishResults calls notifyDataSetChanged, which stops the override from
	 * copying the filtered rows into allUsers.
	 */
	private boolean filtering;
	
	@Override
	public Object getItem(int position) {
		// getUser calls super.getItem, not this method, so there is no recursion.
		return getUser(position);
	}

	public ContactAdapter(Context context, int textViewResourceId,
			List<User> objects) {
		super(context, textViewResourceId, objects);
		this.resourceId= textViewResourceId;
		this.users= objects;
		// A separate copy, so clearing users during filtering still leaves every user available to
		// later queries.
		allUsers=new ArrayList<User>();
		allUsers.addAll(users);
		inflater= LayoutInflater.from(context);	
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ContactViewHolder holder;
		if (convertView == null) {
			holder = new ContactViewHolder();
			convertView = inflater.inflate(resourceId, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.unreadCount = (TextView) convertView.findViewById(R.id.unread_msg_number);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.header = (TextView) convertView.findViewById(R.id.header);
			convertView.setTag(holder);
		}else{
			holder= (ContactViewHolder) convertView.getTag();
		}
		
		User user = getUser(position);
		if(user==null){
			Log.d(TAG, ""+position);
		}
		String username = user.getUsername();
		String header = user.getHeader();
		
		// A header shows on row 0, or on a row whose header differs from the row above: for
		// headers A, A, B only rows 0 and 2 show one. A null or empty header always hides it.
		if (position == 0 || header != null && !header.equals(getUser(position - 1).getHeader())) {
			if(TextUtils.isEmpty(header)){
				holder.header.setVisibility(View.GONE);
			}else{
				holder.header.setVisibility(View.VISIBLE);
				holder.header.setText(header);
			}
		} else {
			holder.header.setVisibility(View.GONE);
		}
		
		// 显示好友请求item
		if (username.equals("item_new_friends")) {
			holder.name.setText(user.getNick());
			holder.avatar.setImageResource(R.drawable.new_friends_icon);
			// Only visibility changes here; this adapter never sets the count text.
			if (user.getUnreadMsgCount() > 0) {
				// 显示好友申请的未读数
				holder.unreadCount.setVisibility(View.VISIBLE);
			} else {
				holder.unreadCount.setVisibility(View.INVISIBLE);
			}
		} else if (username.equals("item_groups")) {
			// 群聊item
			holder.name.setText(user.getNick());
			holder.avatar.setImageResource(R.drawable.groups_icon);

		} else if (username.equals("item_chatroom")) {
			// 聊天室item
			holder.name.setText(user.getNick());
			holder.avatar.setImageResource(R.drawable.groups_icon);

		}else if (username.equals("item_robots")) {
			// 聊天机器人item
			holder.name.setText(user.getNick());
			holder.avatar.setImageResource(R.drawable.groups_icon);

		} else {
			holder.name.setText(user.getNick());
			
			UserAvatarUtils.setUserAvatar(getContext(), username, holder.avatar, null);
			// Guarded because the view may be absent from the inflated layout, in which case
			// findViewById returned null.
			if (holder.unreadCount != null) {
				holder.unreadCount.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
		
	}

	public User getUser(int position) {
		return (User) super.getItem(position);
	}
	
	@Override
	public int getCount() {
		return super.getCount();
	}
	
	@Override
	public int getPositionForSection(int section) {
		// SparseIntArray.get yields 0 for a key that was never put, so an unknown section maps to
		// row 0.
		return sectionPositions.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		return positionToSection.get(position);
	}

	@Override
	public Object[] getSections() {
		sectionPositions = new SparseIntArray();
		positionToSection = new SparseIntArray();
		int count = getCount();
		headers = new ArrayList<String>();
		// Section 0 is the search header and always owns row 0, whatever that user's header is.
		headers.add(getContext().getString(R.string.search_header));
		sectionPositions.put(0, 0);
		positionToSection.put(0, 0);
		for (int i = 1; i < count; i++) {
			
			String letter = getUser(i).getHeader();
			EMLog.d(TAG, "contactadapter" +
					" getsection getHeader:" +letter +
					" name:"+getUser(i).getUsername());
			
			// Rows are assumed to be grouped by header. Worked through, rows 1 to 4 with headers
			// A, A, B, B give sections [search, A, B], section starts {0:0, 1:1, 2:3} and row
			// sections {0:0, 1:1, 2:1, 3:2, 4:2}. Once a null header is added, the null check
			// keeps every later row in that section.
			int section = headers.size() - 1;
			if (headers.get(section) != null &&( !headers.get(section).equals(letter))) {
				section++;
				headers.add(letter);
				sectionPositions.put(section, i);
			}
			positionToSection.put(i, section);
		}
		
		return headers.toArray(new String[headers.size()]);
	}

	private static class ContactViewHolder {
		ImageView avatar;
		TextView unreadCount;
		TextView name;
		TextView header;
	}
	
	@Override
	public Filter getFilter() {
		// Created once and reused; it holds a reference to users, not a copy of it.
		if(filter == null){
			// Bound to the same list the adapter displays; matches are read from allUsers.
			filter = new ContactFilter(users);
		}
		return filter;
	}
	
	private class ContactFilter extends Filter{
		List<User> users=null;
		public ContactFilter(List<User> users){
			this.users= users;
		}
		@Override
		protected synchronized FilterResults performFiltering(CharSequence constraint) {
			FilterResults filterResults = new FilterResults();
			if(users == null)
				users = new ArrayList<User>();
			EMLog.d(TAG, "contacts original size: " + users.size());
			EMLog.d(TAG, "contacts copy size: " + allUsers.size());
            // An empty query returns the allUsers list itself as the result.
            if(constraint==null || constraint.length()==0){
                filterResults.values = allUsers;
                filterResults.count = allUsers.size();
            }else{
                String prefixString = constraint.toString();
                // Matched against the full snapshot, so a shorter query finds again what a longer
                // one hid.
                final int count = allUsers.size();
                final ArrayList<User> newValues = new ArrayList<User>();
                for(int i=0;i<count;i++){
                    final User user = allUsers.get(i);
                    final String username = user.getUsername();
                    // Matching is case-sensitive: a username matches if it, or any space-separated
                    // word in it, starts with the query, so "li" matches "wang li" but not "Li".
                    // The break adds each user at most once.
                    if(username.startsWith(prefixString)){
                    	newValues.add(user);
                    }else{
                        final String[] words = username.split(" ");
                        final int wordCount = words.length;
                        for(int k=0;k<wordCount;k++){
                            if(words[k].startsWith(prefixString)){
                            	newValues.add(user);
                                break;
                            }
                        }
                    }
                }
                filterResults.values=newValues;
                filterResults.count=newValues.size();
            }
            EMLog.d(TAG, "contacts filter results size: "+filterResults.count);
			return filterResults;
		}
		@Override
		protected synchronized void publishResults(CharSequence constraint, FilterResults results) {
			// When the result is allUsers itself, addAll copies its elements into users, so the
			// two lists remain separate objects.
			ContactAdapter.this.users.clear();
			ContactAdapter.this.users.addAll((List<User>)results.values);
			EMLog.d(TAG, "publish contacts filter results size: "+results.count);
			// With no matches the adapter is invalidated instead. That call does not go through
			// the notifyDataSetChanged override, so allUsers is kept in both branches.
			if(results.count >0){
				filtering = true;
				notifyDataSetChanged();
				filtering = false;
			}else{
				notifyDataSetInvalidated();
			}
		}		
	}
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Any other call, such as one after the caller edits users, copies users back into
		// allUsers. If a filter is showing a subset at that moment, the copy becomes that subset.
		if(!filtering){
			allUsers.clear();
			allUsers.addAll(users);
		}
	}
}
