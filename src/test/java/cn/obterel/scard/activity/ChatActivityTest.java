/*
 * Drives ChatActivity under Robolectric against the stub server from ServerTestBase, checking the
 * voice list, paging, recording, playback and push reloads. Each test logs in and may first add
 * voices to the first device's voices array in server.data. It then opens the screen through open,
 * which builds the activity, runs it to resumed and waits until the swipe spinner stops, the sign
 * that the list answer was handled. Helpers read the adapter and the VoiceDao table the activity
 * fills, and feed touches and clock advances through the paused main looper; the controller field
 * lets closeScreen tear down whichever screen a test opened.
 */
package cn.obterel.scard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;

import cn.obterel.scard.ServerTestBase;
import cn.obterel.scard.dao.VoiceDao;
import cn.obterel.scard.event.ChatEvent;
import cn.obterel.scard.meta.VoiceVO;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zhongdoukeji.Scard.R;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;

public class ChatActivityTest extends ServerTestBase {
    /**
     * Set by open or by a test that builds the activity itself; it stays null in a test that never
     * opens a screen, which closeScreen checks before tearing down.
     */
    private ActivityController<ChatActivity> controller;

    @After
    public void closeScreen() {
        if (controller != null) {
            // Runs the rest of the lifecycle so the screen does not stay resumed into the next
            // test.
            controller.pause().stop().destroy();
        }
    }

    /** Opens the chat as the Parent tab's 发送语音 does (or a push, with rang) and waits for the list. */
    private ChatActivity open(Intent intent) throws Exception {
        // setup runs create, start, resume and visible, so the list request is already under way
        // when it returns.
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity a = controller.get();
        // Asserting on waitFor's result makes the test fail if the spinner never stops.
        assertTrue(waitFor(() -> !a.mSwipeLayout.isRefreshing()));
        return a;
    }

    /** Reloads as a push does, and waits for the answer. */
    private static void reload(ChatActivity a) throws Exception {
        // The spinner is turned on first so the wait below cannot pass before the reload the event
        // starts has finished.
        a.mSwipeLayout.setRefreshing(true);
        // A ChatEvent on the default bus is what a push sends; the open activity reloads on it.
        EventBus.getDefault().post(new ChatEvent());
        assertTrue(waitFor(() -> !a.mSwipeLayout.isRefreshing()));
    }

    private Intent fromParentTab() {
        // No extras; a push adds rang=true, as the last test does.
        return new Intent(app, ChatActivity.class);
    }

    private JsonArray serverVoices() {
        // These are the seeded voices of the first device; appending to this array makes the next
        // list request return more.
        return server.data.getAsJsonArray("devices").get(0).getAsJsonObject().getAsJsonArray("voices");
    }

    /**
     * Each added voice is from the card, lasts one second and points at the same stub wav file.
     */
    private void cardSends(String id, long time) {
        JsonObject v = new JsonObject();
        v.addProperty("id", id);
        v.addProperty("duration", 1);
        v.addProperty("time", time);
        v.addProperty("file", "stubs/server/voice.wav");
        serverVoices().add(v);
    }

    private static String ids(ChatActivity a) {
        StringBuilder sb = new StringBuilder();
        for (VoiceVO vo : a.adapter.getItems()) {
            // Joins the ids in display order with commas, for example 1,2,3 for the seed, so an
            // order check compares one string.
            sb.append(sb.length() == 0 ? "" : ",").append(vo.getId());
        }
        return sb.toString();
    }

    private static VoiceVO item(ChatActivity a, int position) {
        return (VoiceVO) a.adapter.getItem(position);
    }

    private static View row(ChatActivity a, int position) {
        return a.adapter.getView(position, null, a.mListView);
    }

    private static Boolean storedNew(ChatActivity a, String id) {
        return a.voiceDao.queryBuilder().where(VoiceDao.Properties.MsgId.eq(id)).unique().getNewMsg();
    }

    private static void touch(View v, int action, float y) {
        // The touch is at x 10 with zero times; only the action and y vary, and a negative y puts
        // the finger above the view's top edge.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
        // Idling runs what the touch posted before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void hold(long millis) {
        // Advances the paused looper's clock and fires the delayed tasks that fall due, so the
        // countdown and the end of playback come without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void listShowsTheCardsVoicesOldestFirstWithTheUnheardMarked() throws Exception {
        loginAs("13800000001");
        ChatActivity a;
        // The server answers only once the screen is up, so the spinner is seen while loading.
        synchronized (server) {
            controller = Robolectric.buildActivity(ChatActivity.class, fromParentTab()).setup();
            a = controller.get();
            assertTrue(a.mSwipeLayout.isRefreshing());
        }
        // Outside the lock the answer can go through, and the spinner stopping marks it done.
        assertTrue(waitFor(() -> !a.mSwipeLayout.isRefreshing()));
        // The seeded voices come back oldest first, with the earliest at position 0.
        assertEquals("1,2,3", ids(a));
        View fromCard = row(a, 0);
        // Row 0 is from the card: its from bubble shows, and so does the new marker because it is
        // unheard.
        assertEquals(View.VISIBLE, fromCard.findViewById(R.id.chat_item_from).getVisibility());
        assertEquals(View.VISIBLE, fromCard.findViewById(R.id.chat_item_new).getVisibility());
        View mine = row(a, 1);
        // Row 1 is the user's own voice: only the to bubble shows, and the new marker is INVISIBLE
        // rather than GONE, so it keeps its space.
        assertEquals(View.GONE, mine.findViewById(R.id.chat_item_from).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.chat_item_to).getVisibility());
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.chat_item_new).getVisibility());
        // Every listed voice is also stored in the VoiceDao table.
        assertEquals(3, a.voiceDao.count());
        assertEquals(Boolean.TRUE, storedNew(a, "3"));

        // Reloading the same list adds no duplicate rows; the count stays three.
        reload(a);
        assertEquals(3, a.voiceDao.count());
    }

    @Test
    public void aRefusedListShowsTheServersMessage() throws Exception {
        loginAs("13800000001");
        // A cookie the stub server does not know makes it refuse the list, and its message becomes
        // the toast.
        app.setCookie("SCARDSID=expired");
        ChatActivity a = open(fromParentTab());
        assertEquals(0, a.adapter.getCount());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullingDownPrependsTheNextOlderPage() throws Exception {
        // Twenty card voices one second apart, ids 100 to 119, all older than the three seeded
        // ones, since the full list ends with 119 and then 1,2,3.
        for (int i = 0; i < 20; i++) {
            cardSends(String.valueOf(100 + i), 1764000000000L + i * 1000);
        }
        loginAs("13800000001");
        ChatActivity a = open(fromParentTab());
        // With 23 voices in all and 103 at the top, 100 to 102 are cut, so PAGE_SIZE is 23 − 3 =
        // 20.
        assertEquals(ChatActivity.PAGE_SIZE, a.adapter.getCount());
        assertEquals("103", item(a, 0).getId());

        // The pull-down is simulated by calling the listener stored in the layout's private
        // mListener field, with no swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.mSwipeLayout)).onRefresh();
        // The older page is prepended: the 20 already shown plus the three left out, 100 to 102,
        // make 23.
        assertTrue(waitFor(() -> a.adapter.getCount() == 23));
        assertTrue(ids(a).startsWith("100,101,102,103,"));
        assertTrue(ids(a).endsWith(",119,1,2,3"));
        // Voice 100 comes in marked new, as an unheard card voice.
        assertTrue(item(a, 0).isNewMsg());
        // Both pages are stored, one row per voice.
        assertEquals(23, a.voiceDao.count());
    }

    @Test
    public void holdingTheRecordViewRecordsAndReleasingSendsIt() throws Exception {
        loginAs("13800000001");
        ChatActivity a = open(fromParentTab());
        View record = a.findViewById(R.id.chat_record);
        touch(record, MotionEvent.ACTION_DOWN, 10);
        // On press the remaining-time text appears with the full ten seconds.
        assertEquals(View.VISIBLE, a.remainTextView.getVisibility());
        assertEquals("还可以录音10秒", a.remainTextView.getText().toString());
        // Three seconds of looper time take the countdown from 10 to 7.
        hold(3000);
        assertEquals("还可以录音7秒", a.remainTextView.getText().toString());
        // Releasing inside the view, at the same y, sends the recording.
        touch(record, MotionEvent.ACTION_UP, 10);

        // The sent voice is appended after the three seeded ones, at position 3.
        assertTrue(waitFor(() -> a.adapter.getCount() == 4));
        assertEquals(View.GONE, a.remainTextView.getVisibility());
        VoiceVO sent = item(a, 3);
        assertEquals(1, sent.getIsOwner());
        // The duration is the whole seconds of looper time held: 3000 ms gives 3.
        assertEquals(3, sent.getDuration());
        JsonObject stored = serverVoices().get(3).getAsJsonObject();
        assertEquals("13800000001", stored.get("phone").getAsString());
        assertEquals(sent.getId(), stored.get("id").getAsString());
        // The content is a URL at which the stub server serves the uploaded file.
        try (InputStream in = new URL(sent.getContent()).openStream()) {
            byte[] wav = in.readAllBytes();
            assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
            // The test counts 8000 × 2 bytes per second of audio after a 44-byte header, so 48000
            // data bytes give 3 seconds.
            assertEquals(3, (wav.length - 44) / (8000 * 2));
        }
        // The user's own sent voice is stored as not new.
        assertEquals(Boolean.FALSE, storedNew(a, sent.getId()));
    }

    @Test
    public void aTooShortOrCancelledRecordingSendsNothing() throws Exception {
        loginAs("13800000001");
        ChatActivity a = open(fromParentTab());
        View record = a.findViewById(R.id.chat_record);
        touch(record, MotionEvent.ACTION_DOWN, 10);
        // A half-second hold is too short, so the release sends nothing and the remaining-time
        // text hides.
        hold(500);
        touch(record, MotionEvent.ACTION_UP, 10);
        assertEquals(View.GONE, a.remainTextView.getVisibility());
        touch(record, MotionEvent.ACTION_DOWN, 10);
        hold(2000);
        // Releasing 80 pixels above the view's top cancels, even after two seconds held.
        touch(record, MotionEvent.ACTION_UP, -80);
        touch(record, MotionEvent.ACTION_DOWN, 10);
        hold(2000);
        // ACTION_CANCEL drops the recording as well.
        touch(record, MotionEvent.ACTION_CANCEL, 10);

        // None of the three attempts may leave a .wav file in the cache directory.
        assertEquals(0, a.getCacheDir().listFiles((dir, name) -> name.endsWith(".wav")).length);
        reload(a);
        // The server still has only the three seeded voices, and the reloaded list matches.
        assertEquals(3, serverVoices().size());
        assertEquals(3, a.adapter.getCount());
    }

    @Test
    public void tappingAVoicePlaysItAndMarksItHeard() throws Exception {
        loginAs("13800000001");
        ChatActivity a = open(fromParentTab());
        // Position 2 is seeded voice 3, from the card and still unheard.
        VoiceVO fromCard = item(a, 2);
        // performItemClick returns true only when an item click listener handled the click.
        assertTrue(shadowOf(a.mListView).performItemClick(2));
        // Playback starts asynchronously, so the wait polls the VO's playing flag.
        assertTrue(waitFor(fromCard::isPlaying));
        assertTrue(((android.widget.TextView) row(a, 2).findViewById(R.id.chat_item_from)).getText()
                .toString().startsWith("播放中"));
        // Playing clears the new marker both in the row and in the stored row.
        assertEquals(View.INVISIBLE, row(a, 2).findViewById(R.id.chat_item_new).getVisibility());
        assertEquals(Boolean.FALSE, storedNew(a, "3"));
        // the seeded sound is a loud tone: every level image lights
        for (View level : a.leftPlayImgs) {
            assertEquals(View.VISIBLE, level.getVisibility());
        }

        // another tap stops it and plays the other; the sound ends after its second
        VoiceVO mine = item(a, 1);
        // Tapping another row stops the first voice before playing this one.
        assertTrue(shadowOf(a.mListView).performItemClick(1));
        assertTrue(waitFor(mine::isPlaying));
        assertFalse(fromCard.isPlaying());
        // 1200 ms leaves a margin past the one-second end.
        hold(1200);
        assertFalse(mine.isPlaying());

        reload(a);
        // After the reload the heard state still holds: voice 3 stays heard while voice 1, never
        // played, stays new.
        assertFalse(item(a, 2).isNewMsg());
        assertTrue(item(a, 0).isNewMsg());
    }

    @Test
    public void aPushedVoiceReloadsTheOpenChatAndBackCloses() throws Exception {
        loginAs("13800000001");
        // rang=true opens the screen as a push does.
        ChatActivity a = open(fromParentTab().putExtra("rang", true));
        // A voice newer than the seed reaches the server after the screen is open.
        cardSends("4", 1766000000000L);
        // The event alone, with no spinner set, is what a push does, so the wait is on the row
        // count and not on the spinner.
        EventBus.getDefault().post(new ChatEvent());
        assertTrue(waitFor(() -> a.adapter.getCount() == 4));
        assertEquals("4", item(a, 3).getId());
        assertTrue(item(a, 3).isNewMsg());

        a.findViewById(R.id.img_back).performClick();
        // Idling lets the back click's work finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
