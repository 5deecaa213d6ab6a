/*
 * Voice chat with the selected device. The list comes from the server in pages of PAGE_SIZE
 * through loadVoices, and setVoices or addVoiceItems merge it with the local Voice table, which
 * remembers which voices were heard. Recording and playback run through AudioInterface, which
 * reports back through the six Handlers set in onCreate. EventBus pushes call onEventMainThread,
 * and ChatActivity$$ViewBinder fills the bound views before anything else in onCreate touches
 * them.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.adapter.ChatVoiceAdapter;
import cn.obterel.scard.dao.Voice;
import cn.obterel.scard.dao.VoiceDao;
import cn.obterel.scard.event.ChatEvent;
import cn.obterel.scard.meta.VoiceVO;
import cn.obterel.scard.util.ApiClient;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.loopj.android.http.RequestParams;
import com.mycompany.audio.AudioInterface;
import com.zhongdoukeji.Scard.R;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Voice chat with the selected card: its voices oldest first, pull down for older ones, hold the
 * record view to talk (released, the recording is sent), tap a voice to play it. A push of a new
 * voice (ChatEvent) reloads the list. Opened with "forward_msg_id", it first forwards that chat message
 * to "userId".
 */
public class ChatActivity extends Activity {
    static final String TAG = "ChatActivity";
    /**
     * Upper bound of voices asked for per request, for both the newest page and an older page.
     */
    static final int PAGE_SIZE = 20;

    @Bind(R.id.chat_swipe)
    SwipeRefreshLayout mSwipeLayout;
    @Bind(R.id.chat_list)
    ListView mListView;
    @Bind(R.id.chat_remain)
    TextView remainTextView;
    @Bind({R.id.chat_level_left_1, R.id.chat_level_left_2, R.id.chat_level_left_3, R.id.chat_level_left_4})
    View[] leftPlayImgs;
    @Bind({R.id.chat_level_right_1, R.id.chat_level_right_2, R.id.chat_level_right_3, R.id.chat_level_right_4})
    View[] rightPlayImgs;

    ChatVoiceAdapter adapter;
    /**
     * Rows keyed by message id keep whether each voice is still new across reloads.
     */
    VoiceDao voiceDao;
    /** The format the sounds are played in: AudioInterface records 8 kHz mono. */
    int playSampleRate = 8000;
    int playChannels = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        ButterKnife.bind(this);
        // Needs the bound views only for display; the DAO session is the application's, shared
        // with other screens.
        voiceDao = SCardApplication.getInstance().getDaoSession().getVoiceDao();
        adapter = new ChatVoiceAdapter();
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new ChatItemClickListener(this));
        mSwipeLayout.setOnRefreshListener(new ChatRefreshListener(this));
        // Each Handler is created on the main thread, so AudioInterface reports for record start,
        // countdown, record finish, play start, play progress and play end run on the UI thread.
        AudioInterface.setHandlers(new Handler(new ChatRecordStartCallback(this)),
                new Handler(new ChatCountdownCallback(this)), new Handler(new ChatRecordFinishCallback(this)),
                new Handler(new ChatPlayStartCallback(this)), new Handler(new ChatPlayProgressCallback(this)),
                new Handler(new ChatPlayEndCallback(this)));
        // Registered before the first load, so a push that arrives during loading also triggers a
        // reload.
        EventBus.getDefault().register(this);
        // Opened by ForwardMessageActivity: a copy of the chosen chat message goes to the chosen contact.
        EMMessage original = EMChatManager.getInstance().getMessage(getIntent().getStringExtra("forward_msg_id"));
        // Without a forward_msg_id, or with an id the chat SDK has no message for, nothing is
        // sent.
        if (original != null) {
            forward(original, getIntent().getStringExtra("userId"));
        }
        // The first load starts once the spinner shows, so that its answer is what stops it.
        mSwipeLayout.post(new ChatRefreshRunnable(this));
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                loadVoices(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no push reaches a destroyed screen; recording and playback are
        // then stopped so no report comes back to it.
        EventBus.getDefault().unregister(this);
        AudioInterface.cancelRecord();
        AudioInterface.stopPlay();
        super.onDestroy();
    }

    /** A push says the card sent a voice. */
    public void onEventMainThread(ChatEvent event) {
        // A reload replaces the whole list with the newest page; it does not append.
        loadVoices(true);
    }

    /** Sends a copy of the message, its type and body, to the user. */
    void forward(EMMessage original, String userId) {
        // Only the type and body are copied; the copy is a new outgoing message with its own id.
        EMMessage message = EMMessage.createSendMessage(original.getType());
        message.addBody(original.getBody());
        message.setReceipt(userId);
        // Sent asynchronously; the outcome goes only to ChatForwardCallback, and the screen is not
        // updated.
        EMChatManager.getInstance().sendMessage(message, new ChatForwardCallback());
    }

    /** The newest page in place of the list, or else the page older than the first shown. */
    void loadVoices(boolean reload) {
        RequestParams params = new RequestParams();
        params.put("size", PAGE_SIZE);
        // With a selected device id of 42 the path is "api/device/42/voice".
        String path = "api/device/" + SCardApplication.getInstance().getSelectedDevice().getId() + "/voice";
        // An empty list always gets the newest page, even from a pull for older voices, because
        // there is no oldest item to page back from.
        if (reload || adapter.getCount() == 0) {
            ApiClient.get(path, params, new ChatVoiceListHandler(this));
        } else {
            // Item 0 is the oldest shown, so its time asks the server for the page before it.
            params.put("timestamp", ((VoiceVO) adapter.getItem(0)).getTime());
            ApiClient.get(path, params, new ChatVoiceHistoryHandler(this, true));
        }
    }

    void setVoices(List<VoiceVO> voices) {
        adapter.clearItems();
        adapter.appendAll(voices);
        addVoiceItems(voices);
        // The newest voice is last, so with 20 voices the list scrolls to position 19.
        scrollToPosition(adapter.getCount() - 1);
    }

    /** Stores a row for each voice not stored yet; a stored one keeps whether it was heard. */
    void addVoiceItems(List<VoiceVO> voices) {
        for (VoiceVO vo : voices) {
            // One query per voice, matching the stored row by message id.
            Voice voice = voiceDao.queryBuilder().where(VoiceDao.Properties.MsgId.eq(vo.getId())).unique();
            if (voice == null) {
                // A null key lets greenDAO assign the row id; the voice's new state from the
                // server is stored as it came.
                voiceDao.insert(new Voice(null, vo.getId(), vo.isNewMsg()));
            } else {
                // The stored state overrides the server's, so a voice already heard stays heard; a
                // null stored value counts as heard.
                vo.setNewMsg(Boolean.TRUE.equals(voice.getNewMsg()));
            }
        }
        // Called once after the loop so the list redraws with the merged states.
        adapter.notifyDataSetChanged();
    }

    /** The voice played from this path or URL. */
    VoiceVO findVoice(String key) {
        for (VoiceVO vo : adapter.getItems()) {
            // A voice is matched by its local file path or its content URL; a null key never
            // matches.
            if (key != null && (key.equals(vo.getLocalPath()) || key.equals(vo.getContent()))) {
                return vo;
            }
        }
        return null;
    }

    /** Stops what plays; its end report clears its playing state. */
    void stopAllPlayback() {
        AudioInterface.stopPlay();
    }

    void scrollToPosition(int position) {
        mListView.setSelection(position);
    }

    /** Held: records; released: sends; moved off the view or interrupted: cancels. */
    @OnTouch(R.id.chat_record)
    boolean touchRecorder(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setPressed(true);
                AudioInterface.startRecord();
                break;
            case MotionEvent.ACTION_UP:
                view.setPressed(false);
                // With a view 120 px high, lifting the finger at y -30 cancels the recording,
                // while lifting it at y 60 stops it and sends it.
                if (event.getY() < 0 || event.getY() > view.getHeight()) {
                    AudioInterface.cancelRecord();
                } else {
                    AudioInterface.stopRecord();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                AudioInterface.cancelRecord();
                break;
            default:
                break;
        }
        // Returning true consumes the down event, which is what keeps later move, up and cancel
        // events coming to this listener.
        return true;
    }

    void resetRecordUi() {
        // Hides the remaining-time text shown during recording.
        remainTextView.setVisibility(View.GONE);
    }

    @OnClick(R.id.img_back)
    void clickBack(View view) {
        finish();
    }
}
