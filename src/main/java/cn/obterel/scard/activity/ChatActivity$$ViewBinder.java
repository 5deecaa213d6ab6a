/*
 * Binds ChatActivity to its layout: it looks up each view, assigns the annotated fields and
 * attaches the back-tap and record-touch listeners. unbind clears the fields after the screen is
 * done.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongdoukeji.Scard.R;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the layout; the quoted text names
        // the member in that error.
        view = finder.findRequiredView(source, R.id.img_back, "method 'clickBack'");
        view.setOnClickListener(
                new ChatBackClickListener(this, target));
        view = finder.findRequiredView(source, R.id.chat_record, "method 'touchRecorder'");
        // The record view takes a touch listener, not a click one, because touchRecorder needs the
        // down, up and cancel events.
        view.setOnTouchListener(
                new ChatTouchListener(this, target));
        view = finder.findRequiredView(source, R.id.chat_swipe, "field 'mSwipeLayout'");
        target.mSwipeLayout = finder.castView(view, R.id.chat_swipe, "field 'mSwipeLayout'");
        view = finder.findRequiredView(source, R.id.chat_list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.chat_list, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.chat_remain, "field 'remainTextView'");
        target.remainTextView = finder.castView(view, R.id.chat_remain, "field 'remainTextView'");
        // The array keeps id order, so index 0 is level 1 and index 3 is level 4, on each side.
        target.leftPlayImgs = ButterKnife.Finder.arrayOf(
                finder.<View>findRequiredView(source, R.id.chat_level_left_1, "field 'leftPlayImgs'"),
                finder.<View>findRequiredView(source, R.id.chat_level_left_2, "field 'leftPlayImgs'"),
                finder.<View>findRequiredView(source, R.id.chat_level_left_3, "field 'leftPlayImgs'"),
                finder.<View>findRequiredView(source, R.id.chat_level_left_4, "field 'leftPlayImgs'"));
        target.rightPlayImgs = ButterKnife.Finder.arrayOf(
                finder.<View>findRequiredView(source, R.id.chat_level_right_1, "field 'rightPlayImgs'"),
                finder.<View>findRequiredView(source, R.id.chat_level_right_2, "field 'rightPlayImgs'"),
                finder.<View>findRequiredView(source, R.id.chat_level_right_3, "field 'rightPlayImgs'"),
                finder.<View>findRequiredView(source, R.id.chat_level_right_4, "field 'rightPlayImgs'"));
    }

    /**
     * Only the fields are cleared; the listeners stay on the views and still hold the target.
     */
    @Override public void unbind(T target) {
        target.mSwipeLayout = null;
        target.mListView = null;
        target.remainTextView = null;
        target.leftPlayImgs = null;
        target.rightPlayImgs = null;
    }
}
