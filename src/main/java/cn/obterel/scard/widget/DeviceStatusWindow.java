/*
 * Inflates map_device_status once in the constructor and keeps its two text views. Each show call
 * rewrites them from the given DeviceVO, or from a placeholder when the device is null, and then
 * opens the popup centred.
 */
package cn.obterel.scard.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.obterel.scard.meta.DeviceVO;

import com.zhongdoukeji.Scard.R;

/**
 * The card's state (name, battery, online, number) in a popup over the map; a card not loaded
 * yet shows that it is still being fetched.
 */
public class DeviceStatusWindow extends PopupWindow {
    private final TextView nameText;
    private final TextView stateText;

    public DeviceStatusWindow(Context context) {
        // The final true makes the popup focusable, so together with setOutsideTouchable a tap
        // outside it dismisses it.
        super(LayoutInflater.from(context).inflate(R.layout.map_device_status, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        nameText = (TextView) getContentView().findViewById(R.id.map_status_name);
        stateText = (TextView) getContentView().findViewById(R.id.map_status_state);
        setOutsideTouchable(true);
    }

    public void show(View anchor, DeviceVO device) {
        if (device == null) {
            nameText.setText("");
            stateText.setText("正在获取设备状态");
        } else {
            nameText.setText(device.getDeviceName());
            // The first line gives battery percent and online state, and the number goes on a
            // second line.
            stateText.setText("电量 " + device.getBattery() + "%  " + (device.isOnline() ? "在线" : "离线")
                    + "\n号码 " + device.getPhone());
        }
        // Gravity.CENTER with no offset centres the popup in the anchor's window; the anchor only
        // supplies that window.
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
