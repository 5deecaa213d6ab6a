/*
 * Base screen for choosing one chat contact. onCreate loads the contact names from the chat SDK,
 * sorts them and wraps each in a User for ContactAdapter. Every change to the search field is
 * passed to the adapter's filter, and a tapped row's position goes to the subclass's
 * confirmForward.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import cn.obterel.scard.adapter.ContactAdapter;
import cn.obterel.scard.meta.User;

import com.easemob.chat.EMContactManager;
import com.zhongdoukeji.Scard.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks one of the chat contacts: the list in sections by first letter, narrowed by the search
 * field. A tapped row goes to confirmForward.
 */
public abstract class BaseSelectActivity extends Activity implements AdapterView.OnItemClickListener, TextWatcher {
    /**
     * Set in onCreate; afterTextChanged and subclasses use it, so neither may run before onCreate.
     */
    protected ContactAdapter contacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groupchat_select_contact);
        List<String> names = EMContactManager.getInstance().getContactUserNames();
        // Plain string order, so uppercase comes before lowercase: "Zed" sorts ahead of "amy".
        Collections.sort(names);
        List<User> users = new ArrayList<User>();
        for (String name : names) {
            users.add(new User(name));
        }
        contacts = new ContactAdapter(this, R.layout.groupchat_contact_row, users);
        ListView listView = (ListView) findViewById(R.id.groupchat_contacts_list);
        listView.setAdapter(contacts);
        // Fast scroll gives a draggable thumb for long contact lists.
        listView.setFastScrollEnabled(true);
        listView.setOnItemClickListener(this);
        ((EditText) findViewById(R.id.groupchat_contacts_filter)).addTextChangedListener(this);
    }

    /**
     * Receives the position in the adapter as currently filtered, so subclasses must read the user
     * from the adapter, not from the sorted name list.
     */
    protected abstract void confirmForward(int position);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        confirmForward(position);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The Android Filter runs asynchronously, so the list updates shortly after each keystroke
        // rather than at once.
        contacts.getFilter().filter(s);
    }

    /**
     * Only afterTextChanged is used; TextWatcher requires this and onTextChanged to exist.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
