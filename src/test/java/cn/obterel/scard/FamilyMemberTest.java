/*
 * Drives the family member screen of the selected card against the stub backend, as the card's
 * master and as a plain member. open logs in and waits for the list; row, accept and groups then
 * act on the list and read it back, groups as a compact string of group types and member ids.
 * follower reads the first device's followers in the backend's data, so each action is checked
 * both on screen and in what the backend stored.
 */
package cn.obterel.scard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.obterel.scard.activity.ChangeFamilyMasterActivity;
import cn.obterel.scard.activity.FamilyMemberActivity;
import cn.obterel.scard.meta.FamilyMember;
import cn.obterel.scard.meta.FamilyMemberGroup;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zhongdoukeji.Scard.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class FamilyMemberTest extends ServerTestBase {
    /**
     * Replaced by each open, so a test that opens twice works on the second screen.
     */
    private FamilyMemberActivity activity;
    private ExpandableListView list;

    private void open(String phone) throws Exception {
        loginAs(phone);
        activity = Robolectric.buildActivity(FamilyMemberActivity.class,
                new Intent(app, FamilyMemberActivity.class)).setup().get();
        list = (ExpandableListView) activity.findViewById(R.id.member_list);
        // The adapter appears only after the backend answers, so the wait covers it and at least
        // one laid-out row.
        assertTrue(waitFor(() -> list.getExpandableListAdapter() != null && list.getChildCount() > 0));
    }

    /** The group of each position, as "type:id,id". */
    private String groups() {
        StringBuilder s = new StringBuilder();
        // For a type-4 group of members 1, the master, and 2 and a type-3 group of member 3 the
        // result is "4:1*,2, 3:3,": a space between groups, a star on the master and a comma after
        // every id.
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            FamilyMemberGroup g = (FamilyMemberGroup) list.getExpandableListAdapter().getGroup(i);
            // Every group must be expanded, so a collapsed one fails here instead of hiding its
            // rows.
            assertTrue(list.isGroupExpanded(i));
            s.append(s.length() > 0 ? " " : "").append(g.type).append(':');
            for (FamilyMember m : g.familyMemberList) {
                s.append(m.getId()).append(m.isMaster() ? "*" : "").append(',');
            }
        }
        return s.toString();
    }

    private View row(ViewGroup parent, String phone) {
        // Idles first so list changes posted by the last action are laid out before the search.
        idle();
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Views without a phone field give null and are passed over.
            TextView text = (TextView) parent.getChildAt(i).findViewById(R.id.phone);
            if (text != null && phone.equals(text.getText().toString())) {
                return parent.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + phone);
    }

    private static void accept() {
        idle();
        // Presses the positive button of the most recent dialog; idling before lets it show,
        // idling after lets its action run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private JsonObject follower(String id) {
        for (JsonElement e : server.data.getAsJsonArray("devices").get(0).getAsJsonObject().getAsJsonArray("followers")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // null means the member is no longer on the card, as after a removal.
        return null;
    }

    @Test
    public void masterSeesRequestsApartNonMasterOneGroupWithoutActions() throws Exception {
        open("13800000001");
        // The master sees members 1 and 2 in one group and member 3 alone in another, and gets no
        // long-press actions on their own row.
        assertEquals("4:1*,2, 3:3,", groups());
        // Clears the latest dialog so the null check below can only see a dialog from this long
        // press.
        ShadowAlertDialog.reset();
        assertFalse(row(list, "13800000001").performLongClick());
        assertNull("no actions on your own row", ShadowAlertDialog.getLatestAlertDialog());

        open("13800000002");
        // A plain member sees a single group, and a long press even on the master's row opens
        // nothing.
        assertEquals("1:1*,2,", groups());
        row(list, "13800000001").performLongClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.GONE, row(list, "13800000002").findViewById(R.id.change_master).getVisibility());
    }

    @Test
    public void dialAsksThenCalls() throws Exception {
        open("13800000001");
        row(list, "13800000002").findViewById(R.id.dial_btn).performClick();
        accept();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent carries the row's number as a tel: URI and is started only after the
        // confirmation.
        assertEquals("tel:13800000002", call.getDataString());
    }

    @Test
    public void allowMovesTheRequestIntoTheOnlyFamilyGroup() throws Exception {
        open("13800000001");
        row(list, "13800000003").findViewById(R.id.accept_view).performClick();
        accept();
        assertTrue(waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
        // Allowing sets the follower's stored status to 0 and moves member 3 from the type-3 group
        // into the type-4 one.
        assertEquals("0", follower("3").get("status").getAsString());
        assertEquals("4:1*,2,3,", groups());
    }

    @Test
    public void rejectDropsTheRequest() throws Exception {
        open("13800000001");
        row(list, "13800000003").findViewById(R.id.refuse_view).performClick();
        accept();
        assertTrue(waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
        // Rejecting sets the stored status to 2, and the type-3 group disappears from the list.
        assertEquals("2", follower("3").get("status").getAsString());
        assertEquals("4:1*,2,", groups());
    }

    @Test
    public void longPressTransfersTheMasterRole() throws Exception {
        open("13800000001");
        row(list, "13800000002").performLongClick();
        // Item 0 of the long-press menu transfers the role; item 1, used below, removes the
        // member.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        accept();
        assertTrue(waitFor(() -> "转让成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(follower("2").get("master").getAsBoolean());
        assertFalse(follower("1").get("master").getAsBoolean());
        assertEquals("1:1,2*,", groups());
        // The application's cached selected card follows the transfer, so the old master is no
        // longer master there either.
        assertFalse(app.getSelectedDevice().isMaster());
    }

    @Test
    public void longPressRemovesTheMember() throws Exception {
        open("13800000001");
        row(list, "13800000002").performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        accept();
        assertTrue(waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(follower("2"));
        // The removed member is gone from the backend, and member 3's request group stays.
        assertEquals("4:1*, 3:3,", groups());
    }

    /** Opens the change-master screen from your own row, as the row's button sends it. */
    private ChangeFamilyMasterActivity openChangeMaster(Intent[] sent) throws Exception {
        open("13800000001");
        row(list, "13800000001").findViewById(R.id.change_master).performClick();
        // The intent is handed out through sent[0], since the method already returns the built
        // screen and callers need the intent to send the result back.
        sent[0] = shadowOf(activity).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ChangeFamilyMasterActivity.class, sent[0]).setup().get();
    }

    @Test
    public void changeMasterScreenTransfersAndTheListShowsTheNewMaster() throws Exception {
        Intent[] sent = new Intent[1];
        ChangeFamilyMasterActivity screen = openChangeMaster(sent);
        ArrayList<?> offered = (ArrayList<?>) sent[0].getSerializableExtra("data");
        // The two offered are member 2 and the still-pending member 3.
        assertEquals("everyone but you", 2, offered.size());
        ViewGroup choices = (ViewGroup) screen.findViewById(R.id.list_view);
        idle();
        screen.findViewById(R.id.txt_trail).performClick();
        assertNull("nothing chosen, no dialog", ShadowAlertDialog.getLatestAlertDialog());
        // Choice 0 is member 2, whose transfer the backend accepts.
        choices.getChildAt(0).performClick();
        idle();
        screen.findViewById(R.id.txt_trail).performClick();
        accept();
        assertTrue(waitFor(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("2", ((FamilyMember) result.getSerializableExtra("data")).getId());
        assertTrue(follower("2").get("master").getAsBoolean());

        // Delivers the screen's result to the list screen, which then shows the success toast and
        // the new master.
        shadowOf(activity).receiveResult(sent[0], Activity.RESULT_OK, result);
        assertEquals("转让成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1:1,2*,", groups());
    }

    @Test
    public void changeMasterScreenRefusedOrLeftChangesNothing() throws Exception {
        Intent[] sent = new Intent[1];
        ChangeFamilyMasterActivity screen = openChangeMaster(sent);
        ViewGroup choices = (ViewGroup) screen.findViewById(R.id.list_view);
        idle();
        // Choice 1 is member 3, whose request was never allowed; the backend refuses and the
        // screen stays open.
        choices.getChildAt(1).performClick();
        screen.findViewById(R.id.txt_trail).performClick();
        accept();
        assertTrue("a follow request can't become master",
                waitFor(() -> "转让失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());

        // Leaving by the left button gives RESULT_CANCELED, and member 1 stays master in the
        // backend.
        screen.findViewById(R.id.txt_left).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(follower("1").get("master").getAsBoolean());
    }

    @Test
    public void membersAreEqualByIdAlone() {
        Gson gson = new Gson();
        FamilyMember a = gson.fromJson("{\"id\":\"2\",\"nickname\":\"a\"}", FamilyMember.class);
        FamilyMember b = gson.fromJson("{\"id\":\"2\",\"nickname\":\"b\",\"master\":true}", FamilyMember.class);
        FamilyMember c = gson.fromJson("{\"id\":\"3\",\"nickname\":\"a\"}", FamilyMember.class);
        // a and b differ in nickname and master yet are equal with equal hashes, while a and c
        // share a nickname and differ.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, c);
    }
}
