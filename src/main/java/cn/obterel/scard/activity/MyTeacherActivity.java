/*
 * Shows the selected card's teachers. onCreate sets the title and requests
 * api/device/{id}/teacher, passing MyTeacherResponseHandler to receive the reply. setupList is
 * what puts the adapter on the list. A tapped row hands its item's extras on to
 * MyTeacherIntroduction.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.adapter.FenceAreaAdapter;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.widget.FenceAreaItem;
import cn.obterel.scard.widget.TeacherItem;

import com.loopj.android.http.RequestParams;
import com.zhongdoukeji.Scard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The selected card's teachers, titled with the card's name and the "title" extra ("的老师"); a
 * row opens the teacher's introduction.
 */
public class MyTeacherActivity extends Activity implements AdapterView.OnItemClickListener {
    @Bind(R.id.img_back)
    ImageView backBtn;
    @Bind(R.id.txt_title)
    TextView titleView;
    @Bind(R.id.electroniclist)
    ListView listView;
    @Bind(R.id.list_item_label)
    View loadingView;

    /**
     * Row positions index this list, so it must hold the rows in the same order as the adapter
     * shows them.
     */
    List<FenceAreaItem> items = new ArrayList<>();
    FenceAreaAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_list);
        ButterKnife.bind(this);
        // The title is the card's name followed by the "title" extra, e.g. a card named Tom and
        // 的老师 gives Tom的老师.
        titleView.setText(SCardApplication.getInstance().getSelectedDevice().getDeviceName()
                + getIntent().getStringExtra("title"));
        listView.setOnItemClickListener(this);
        // The path uses the selected card id, e.g. 42 gives api/device/42/teacher.
        ApiClient.get("api/device/" + SCardApplication.getInstance().getUserVO().getSelectedDeviceId() + "/teacher",
                new RequestParams(), new MyTeacherResponseHandler(this));
    }

    /** Shows the teachers once the reply is read (no adapter when there are none). */
    void setupList() {
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, MyTeacherIntroduction.class);
        ((TeacherItem) items.get(position)).putExtras(intent);
        startActivity(intent);
    }

    @OnClick(R.id.img_back)
    void clickBack(View view) {
        onBackPressed();
    }
}
