/*
 * Hosts one fragment chosen at run time. onCreate binds the views, sets the title from the intent
 * and, on a first start only, creates the named fragment by reflection and adds it to
 * notice_container.
 */
package cn.obterel.scard.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhongdoukeji.Scard.R;

/**
 * Hosts one fragment, named by the "fragmentName" extra (a full class name), under the "title"
 * extra. The fragments read the other extras ("deviceId", "id") from this screen's intent.
 */
public class CommonFragmentActivity extends FragmentActivity {
    @Bind(R.id.img_back)
    ImageView backBtn;
    @Bind(R.id.txt_title)
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragment);
        ButterKnife.bind(this);
        titleView.setText(getIntent().getStringExtra("title"));
        // After a restart the fragment manager restores the fragment itself, so adding it again
        // would put two copies in the container.
        if (savedInstanceState == null) {
            try {
                // The named class needs a public no-argument constructor; a missing name, an
                // unknown class or a class that is not a support Fragment throws, is printed, and
                // leaves the container empty.
                Fragment fragment = (Fragment) Class.forName(getIntent().getStringExtra("fragmentName")).newInstance();
                getSupportFragmentManager().beginTransaction().add(R.id.notice_container, fragment).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.img_back)
    void clickBack(View view) {
        // onBackPressed is used instead of finish, so the default back handling applies.
        onBackPressed();
    }
}
