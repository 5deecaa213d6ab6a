/*
 * Shows a chat group's name and members and lets the user clear its messages. setupViews loads the
 * group named by the intent extra groupId. It turns each member name into a GroupMemberVO for a
 * four-column grid. The adapter gets the same handler that the confirm dialog uses. The static
 * instance points to this screen from onCreate until onDestroy.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.adapter.GroupMemberAdapter;
import cn.obterel.scard.meta.GroupMemberVO;
import cn.obterel.scard.util.DialogUtil;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.zhongdoukeji.Scard.R;

import java.util.ArrayList;

public class GroupinfoActivity extends Activity {
    Dialog dialog = null;
    @Bind(R.id.img_back)
    ImageView mBackbtn;
    @Bind(R.id.txt_title)
    TextView mTitleText;
    @Bind(R.id.groupchat_userinfo_gridview)
    GridView mGridView;
    @Bind(R.id.groupchat_id)
    TextView mTextView;
    @Bind(R.id.groupinfo_clean_msg)
    RelativeLayout mCleanView;
    @Bind(R.id.shield_groupmsg_switch)
    Switch mSwitch;
    @Bind(R.id.groupinfo_leave)
    Button mLeaveButton;

    private GroupMemberAdapter memberAdapter = null;
    /**
     * Filled once in setupViews and never reloaded, so the grid shows the members as they were
     * when the screen was created.
     */
    private ArrayList<GroupMemberVO> members = new ArrayList();
    /**
     * Set in onCreate and cleared in onDestroy, so other code reading it must allow for null.
     */
    public static GroupinfoActivity instance;
    private EMGroup group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_groupinfo);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        // getGroup's result is used without a check, so the groupId extra must name a group the
        // chat manager already knows.
        group = EMGroupManager.getInstance().getGroup(getIntent().getStringExtra("groupId"));
        initTitle();
        memberAdapter = new GroupMemberAdapter(this, handler);
        for (String member : group.getMembers()) {
            GroupMemberVO vo = new GroupMemberVO();
            vo.setUserInfo(member);
            members.add(vo);
        }
        memberAdapter.setMemberList(members);
        mGridView.setAdapter(memberAdapter);
        mGridView.setNumColumns(4);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }

    private void initTitle() {
        mTitleText.setText(group.getGroupName());
    }

    /**
     * Initialized with the other fields before onCreate runs, so setupViews hands the adapter a
     * ready handler.
     */
    private Handler handler = new GroupInfoHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        instance = null;
    }

    @OnClick({R.id.img_back, R.id.groupinfo_clean_msg, R.id.groupinfo_leave})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.groupinfo_clean_msg:
                // The confirm dialog reports back through the handler; a second tap replaces the
                // stored dialog reference.
                dialog = DialogUtil.createConfirmDialog(this, handler, "确定清空此群的聊天记录吗？");
                dialog.show();
                break;
            default:

                break;
        }
    }
}
