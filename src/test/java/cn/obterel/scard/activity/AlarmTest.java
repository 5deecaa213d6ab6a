/*
 * Tests the alarm list of the selected card and its add, edit and repeat-day screens against the
 * stub backend. Screens started for a result are built with next from the started intent and their
 * answer is handed back with answer, so the list screen handles each result as on a device. stored
 * reads card 101's alarms from the backend's data to check what saving sent.
 */
package cn.obterel.scard.activity;

import static cn.obterel.scard.activity.DeviceCardTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StubServer;
import cn.obterel.scard.ServerTestBase;
import cn.obterel.scard.widget.SwitchView;
import cn.obterel.scard.widget.WheelView;

import com.google.gson.JsonArray;
import com.zhongdoukeji.Scard.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class AlarmTest extends ServerTestBase {

    /** The Parent tab's 儿童卫士 once the card's two seeded alarms show. */
    private KidsGuardActivity open() throws Exception {
        loginAs("13800000001");
        KidsGuardActivity a = Robolectric.buildActivity(KidsGuardActivity.class, new Intent(app, KidsGuardActivity.class)).setup().get();
        // Three children are the two seeded alarms plus the row holding the submit button.
        assertTrue(waitFor(() -> a.listView.getChildCount() == 3));
        return a;
    }

    private static String text(KidsGuardActivity a, int row, int id) {
        // Asks the adapter for a fresh view instead of reading the list's children, so rows that
        // are not laid out can be read too.
        return ((TextView) a.adapter.getView(row, null, a.listView).findViewById(id)).getText().toString();
    }

    /** Builds the screen that from started for a result. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // peek leaves the started intent in place, so answer can take it later.
        ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands the answer of to back to from. */
    private static void answer(Activity from, Activity to) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // The code and intent are the ones the answering screen set before it finished.
        shadowOf(from).receiveResult(started.intent, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void scroll(WheelView wheel, int index) {
        // Child 0 of the column is a blank row, so child 1 gives the row height; index times that
        // height puts the item in the middle row.
        wheel.scrollTo(0, index * ((ViewGroup) wheel.getChildAt(0)).getChildAt(1).getHeight());
    }

    private JsonArray stored() {
        return StubServer.findBy(server.data.getAsJsonArray("devices"), "id", "101").getAsJsonArray("alarms");
    }

    @Test
    public void listFromTheCardSwitchedAndSavedWhole() throws Exception {
        KidsGuardActivity a = open();
        assertEquals("07:00", text(a, 0, R.id.alarm_time_view));
        assertEquals("起床", text(a, 0, R.id.alarm_name_view));
        assertEquals("工作日", text(a, 0, R.id.alarm_day_view));
        assertEquals("周一,周三", text(a, 1, R.id.alarm_day_view));
        assertTrue(((SwitchView) a.listView.getChildAt(0).findViewById(R.id.switch_btn)).isOpened());
        SwitchView off = a.listView.getChildAt(1).findViewById(R.id.switch_btn);
        assertFalse(off.isOpened());

        // The switch flips at once; submitting then saves both alarms, the second now with status
        // 1 and its label unchanged.
        click(off);
        assertTrue(off.isOpened());
        click(a.listView.getChildAt(2).findViewById(R.id.submit_button));
        assertTrue(waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, stored().size());
        assertEquals(1, stored().get(1).getAsJsonObject().get("status").getAsInt());
        assertEquals("睡觉", stored().get(1).getAsJsonObject().get("label").getAsString());
    }

    @Test
    public void addTakesTheWheelsAndDefaults() throws Exception {
        KidsGuardActivity a = open();
        click(a.addView);
        AddAlarmActivity add = next(a, AddAlarmActivity.class);
        assertEquals(View.GONE, add.findViewById(R.id.submit_layout).getVisibility());
        scroll(add.hourView, 6);
        scroll(add.minView, 5);
        // Hour index 6 and minute index 5 come out as 06:05 in the list.
        click(add.saveView);
        answer(a, add);

        // The count includes the submit row, so 4 means three alarms, the new one at position 2
        // after the seeded pair.
        assertEquals(4, a.adapter.getCount());
        assertEquals("06:05", text(a, 2, R.id.alarm_time_view));
        assertEquals("未命名闹钟", text(a, 2, R.id.alarm_name_view));
        // Left without a name or repeat days, the new alarm gets the default name and repeat
        // texts, and it starts switched on.
        assertEquals("永不", text(a, 2, R.id.alarm_day_view));
        assertTrue(((SwitchView) a.adapter.getView(2, null, a.listView).findViewById(R.id.switch_btn)).isOpened());
    }

    @Test
    public void editGoesThroughTheRepeatPickerAndKeepsTheState() throws Exception {
        KidsGuardActivity a = open();
        // Clicking row 1 opens the editor filled from the second seeded alarm.
        a.listView.performItemClick(a.listView.getChildAt(1), 1, 1);
        AddAlarmActivity edit = next(a, AddAlarmActivity.class);
        assertEquals("21", edit.hourView.getSeletedItem());
        assertEquals("睡觉", edit.alarmNameView.getText().toString());
        assertEquals("周一,周三", edit.circleTextView.getText().toString());

        click(edit.findViewById(R.id.circle_selector));
        ActivityAlarmCircleSelector days = next(edit, ActivityAlarmCircleSelector.class);
        assertTrue(days.day3CheckBox.isChecked());
        assertFalse(days.day2CheckBox.isChecked());
        // After these five clicks the editor shows the every-day text.
        for (View day : new View[]{days.day2CheckBox, days.day4CheckBox, days.day5CheckBox, days.day6CheckBox, days.day7CheckBox}) {
            click(day);
        }
        // Going back from the picker is what returns the chosen days to the editor.
        click(days.findViewById(R.id.img_back));
        answer(edit, days);
        assertEquals("每天", edit.circleTextView.getText().toString());

        edit.alarmNameView.setText("午睡");
        click(edit.saveView);
        answer(a, edit);
        assertEquals("午睡", text(a, 1, R.id.alarm_name_view));
        assertEquals("每天", text(a, 1, R.id.alarm_day_view));
        // The time and the switched-off state survive the edit.
        assertEquals("21:30", text(a, 1, R.id.alarm_time_view));
        assertFalse(((SwitchView) a.listView.getChildAt(1).findViewById(R.id.switch_btn)).isOpened());
    }

    @Test
    public void deleteRemovesTheEditedAlarm() throws Exception {
        KidsGuardActivity a = open();
        a.listView.performItemClick(a.listView.getChildAt(0), 0, 0);
        AddAlarmActivity edit = next(a, AddAlarmActivity.class);
        click(edit.findViewById(R.id.delete_button));
        // Delete finishes with a result whose delete flag is true; the list drops the edited row,
        // so the second seeded alarm moves to position 0 and the count falls to 2.
        assertTrue(shadowOf(edit).getResultIntent().getBooleanExtra("delete", false));
        answer(a, edit);
        assertEquals(2, a.adapter.getCount());
        assertEquals("睡觉", text(a, 0, R.id.alarm_name_view));
    }
}
