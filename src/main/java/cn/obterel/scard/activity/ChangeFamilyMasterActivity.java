/*
 * Lists the family members passed in by the starting intent and lets the user hand the
 * master-parent role of the selected device to one of them. onCreate binds the views, relabels the
 * title bar and fills the adapter. Tapping the right title text opens a confirm dialog whose
 * listener carries the chosen member.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.adapter.FamilyMemberAdapter;
import cn.obterel.scard.meta.FamilyMember;
import cn.obterel.scard.util.DialogUtil;

import com.zhongdoukeji.Scard.R;

import java.util.ArrayList;

public class ChangeFamilyMasterActivity extends Activity {

    @Bind(R.id.txt_title)
    TextView titleTextView;
    @Bind(R.id.txt_left)
    TextView titleLeftTextView;
    @Bind(R.id.txt_trail)
    TextView titleRightTextView;
    @Bind(R.id.list_view)
    ListView listView;

    private FamilyMemberAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_family_master);
        ButterKnife.bind(this);

        // The back image is hidden because the left title text now handles going back.
        findViewById(R.id.img_back).setVisibility(View.INVISIBLE);
        titleLeftTextView.setVisibility(View.VISIBLE);
        titleRightTextView.setVisibility(View.VISIBLE);
        titleRightTextView.setText("确定");
        titleLeftTextView.setText("返回");
        titleTextView.setText("转让管理");

        // The cast assumes the caller stored an ArrayList of FamilyMember under the "data" key.
        ArrayList<FamilyMember> memberList = (ArrayList<FamilyMember>) getIntent().getSerializableExtra("data");
        adapter = new FamilyMemberAdapter();
        adapter.addItems(memberList);
        listView.setAdapter(adapter);
    }

    @OnClick({R.id.txt_left, R.id.txt_trail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_trail:
                // Confirming does nothing until the adapter reports a selected member.
                if (adapter.getSelectedMember() != null) {
                    transferFamilyMaster(adapter.getSelectedMember());
                }
                break;
        }
    }

    private void transferFamilyMaster(FamilyMember member) {
        // The message joins the selected device's name with the member's nickname, so a device
        // must already be selected in SCardApplication.
        DialogUtil.showConfirmDialog(this, "提示", "将" + SCardApplication.getInstance().getSelectedDevice().getDeviceName() + "的主家长转让给" + member.getNickname(),
                "转让", "取消", new TransferConfirmListener(this, member));
    }
}
