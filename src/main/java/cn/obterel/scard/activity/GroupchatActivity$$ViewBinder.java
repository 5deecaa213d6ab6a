/*
 * Wires GroupchatActivity's layout to its fields and taps through ButterKnife. bind looks up each
 * id as a required view and casts it where the field has a narrower type. It attaches one
 * debouncing listener per tap, and each listener calls back into the activity; several of them
 * reach the same onClick, which then switches on the view id. unbind clears the same eleven
 * fields, so the activity drops its views.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongdoukeji.Scard.R;

/**
 * Binds the input bar, list, panels and mic fields, and routes the ten taps to their methods.
 */
public class GroupchatActivity$$ViewBinder<T extends cn.obterel.scard.activity.GroupchatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * bind must run after setContentView, since every lookup is required; a missing id throws with
   * the given description, e.g. "field 'mTitleText'".
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.groupchat_back, "method 'onBackclick'");
    view.setOnClickListener(new GroupchatBackListener(this, target));
    view = finder.findRequiredView(source, R.id.groupchat_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.groupchat_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.groupchat_info, "method 'onclick'");
    view.setOnClickListener(new GroupchatOnclickListener(this, target));
    view = finder.findRequiredView(source, R.id.groupchat_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.groupchat_list, "field 'mListView'");
    // This view is both a field and a tap target; it is stored as a plain View, so it needs no
    // cast, and its listener calls setModeVoice.
    view = finder.findRequiredView(source, R.id.groupchat_mode_voice, "field 'mModeVoiceButton' and method 'setModeVoice'");
    target.mModeVoiceButton = view;
    view.setOnClickListener(new GroupchatVoiceModeListener(this, target));
    view = finder.findRequiredView(source, R.id.groupchat_mode_keyboard, "field 'mModeKeyboardButton' and method 'setModeKeyboard'");
    target.mModeKeyboardButton = view;
    view.setOnClickListener(new GroupchatKeyboardModeListener(this, target));
    view = finder.findRequiredView(source, R.id.groupchat_speak, "field 'mSpeakButton'");
    target.mSpeakButton = finder.castView(view, R.id.groupchat_speak, "field 'mSpeakButton'");
    // The input field also gets a tap listener: tapping it calls onClick, which hides the more
    // panel.
    view = finder.findRequiredView(source, R.id.groupchat_input, "field 'mEditText' and method 'onClick'");
    target.mEditText = finder.castView(view, R.id.groupchat_input, "field 'mEditText'");
    view.setOnClickListener(new GroupchatInputClickListener(this, target));
    view = finder.findRequiredView(source, R.id.groupchat_more_toggle, "method 'toggleMore'");
    view.setOnClickListener(new GroupchatMoreToggleListener(this, target));
    view = finder.findRequiredView(source, R.id.groupchat_send, "field 'mSendButton' and method 'onClick'");
    target.mSendButton = view;
    view.setOnClickListener(new GroupchatSendClickListener(this, target));
    view = finder.findRequiredView(source, R.id.groupchat_more, "field 'mMoreView'");
    target.mMoreView = view;
    // The picture, video and file buttons have no fields; their listeners all reach onClick, which
    // picks the MIME type from the view id.
    view = finder.findRequiredView(source, R.id.groupchat_picture, "method 'onClick'");
    view.setOnClickListener(new GroupchatPictureClickListener(this, target));
    view = finder.findRequiredView(source, R.id.groupchat_video, "method 'onClick'");
    view.setOnClickListener(new GroupchatVideoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.groupchat_file, "method 'onClick'");
    view.setOnClickListener(new GroupchatFileClickListener(this, target));
    // The recording overlay, its hint and the mic image are fields only;
    // GroupchatSpeakTouchListener shows them, relabels them and hides them.
    view = finder.findRequiredView(source, R.id.groupchat_recording, "field 'mRecordingView'");
    target.mRecordingView = view;
    view = finder.findRequiredView(source, R.id.groupchat_recording_hint, "field 'mRecordingHint'");
    target.mRecordingHint = finder.castView(view, R.id.groupchat_recording_hint, "field 'mRecordingHint'");
    view = finder.findRequiredView(source, R.id.groupchat_mic, "field 'micImage'");
    target.micImage = finder.castView(view, R.id.groupchat_mic, "field 'micImage'");
  }

  /**
   * Only the fields are cleared here; the listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mListView = null;
    target.mModeVoiceButton = null;
    target.mModeKeyboardButton = null;
    target.mSpeakButton = null;
    target.mEditText = null;
    target.mSendButton = null;
    target.mMoreView = null;
    target.mRecordingView = null;
    target.mRecordingHint = null;
    target.micImage = null;
  }
}
