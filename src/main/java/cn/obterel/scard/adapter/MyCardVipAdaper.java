/*
 * Lists the user's cards and runs their actions through a ViewHolder kept as each row's tag. Every
 * bind stores the row's position and DeviceVO in the holder, so taps, dialogs and the request
 * handlers they create act on the card the row shows. Requests show the adapter's loading dialog
 * before they are sent. The handler classes receive the holder and carry on from there.
 */
package cn.obterel.scard.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.meta.DeviceVO;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.DialogUtil;

import com.loopj.android.http.RequestParams;
import com.zhongdoukeji.Scard.R;

import java.util.List;

/**
 * The user's cards. A row tap makes the card the current one, "管理" opens the card's options,
 * "重置" resets it. The loading dialog shows while a request of a row runs.
 */
public class MyCardVipAdaper extends BaseAdapter {
    final Context context;
    final List<DeviceVO> devices;
    /**
     * One loading dialog, created in the constructor and shared by every row, so overlapping
     * requests show the same dialog.
     */
    final Dialog dialog;

    public MyCardVipAdaper(List<DeviceVO> devices, Context context) {
        this.devices = devices;
        this.context = context;
        this.dialog = DialogUtil.createLoadingDialog(context);
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Removes the item from the list given to the constructor, so the caller's list changes too,
     * then redraws.
     */
    public void removeItem(int position) {
        devices.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.device_card_item, parent, false);
            viewHolder = new ViewHolder(this, view);
            view.setTag(viewHolder);
        }
        // Position and device are bound again on every call because a recycled row may have shown
        // a different card.
        viewHolder.position = position;
        viewHolder.device = devices.get(position);
        viewHolder.nameView.setText(viewHolder.device.getDeviceName());
        // INVISIBLE keeps the marker's space so the card names line up.
        viewHolder.currentView.setVisibility(viewHolder.device.isSelected() ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    public static class ViewHolder {
        final MyCardVipAdaper adapter;
        DeviceVO device;
        int position;

        @Bind(R.id.device_card_name)
        TextView nameView;
        @Bind(R.id.device_card_current)
        View currentView;

        ViewHolder(MyCardVipAdaper adapter, View view) {
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }

        /** Makes this card the current one. */
        @OnClick(R.id.device_card_layout)
        void onClickLayout(View view) {
            // Tapping the current card sends no request and shows no dialog.
            if (device.isSelected()) {
                return;
            }
            adapter.dialog.show();
            RequestParams params = new RequestParams();
            // The switch is saved on the user as selectedDeviceId.
            params.put("selectedDeviceId", device.getId());
            ApiClient.post("api/user", params, new SwitchDeviceHandler(this));
        }

        @OnClick(R.id.device_card_options)
        void showOptions(View view) {
            // The third option reads 升级VIP only when purchase is enabled and the card is fake;
            // otherwise it reads 重置学生卡. DeviceOptionsClickListener receives the tapped view along
            // with the holder.
            String third = DialogUtil.isPurchaseEnabled() && device.isFake() ? "升级VIP" : "重置学生卡";
            DialogUtil.showItemsDialog(view.getContext(), new String[]{"设备信息", "解除绑定", third},
                    new DeviceOptionsClickListener(this, view));
        }

        /** Resets the card: a restart after one confirmation, a factory reset after two. */
        @OnClick(R.id.device_card_update)
        void updateDevice() {
            DialogUtil.showItemsDialog(adapter.context, new String[]{"重置学生卡", "恢复出厂设置"},
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            String alert = adapter.context.getString(R.string.alert);
                            String yes = adapter.context.getString(R.string.yes);
                            String cancel = adapter.context.getString(R.string.cancel);
                            // Index 0 is 重置学生卡 and is confirmed through DismissVipDialogCallback.
                            // Any other index is 恢复出厂设置 and is confirmed through
                            // ResetCardVipDialogListener.
                            if (which == 0) {
                                DialogUtil.showConfirmDialog(adapter.context, alert, "确定重置" + device.getDeviceName() + "？",
                                        yes, cancel, new DismissVipDialogCallback(ViewHolder.this));
                            } else {
                                DialogUtil.showConfirmDialog(adapter.context, alert, "确定将" + device.getDeviceName()
                                        + "恢复出厂设置？", yes, cancel, new ResetCardVipDialogListener(ViewHolder.this));
                            }
                        }
                    });
        }

        void unbindDevice() {
            // Asks for confirmation first; DeviceActionCallback receives the holder so it can
            // continue when the user says yes.
            DialogUtil.showConfirmDialog(adapter.context, adapter.context.getString(R.string.alert),
                    "确定解绑" + device.getDeviceName() + "？", adapter.context.getString(R.string.yes),
                    adapter.context.getString(R.string.cancel), new DeviceActionCallback(this));
        }

        void deleteDevice() {
            adapter.dialog.show();
            // Unbinding is a DELETE of the device path with no parameters.
            ApiClient.delete("api/device/" + device.getId(), null, new UnbindDeviceHandler(this));
        }

        void resetCard(boolean factory) {
            adapter.dialog.show();
            RequestParams params = new RequestParams();
            // The flag is sent as 1 for a factory reset and 0 for a plain reset; both go to the
            // same path.
            params.put("factory", factory ? 1 : 0);
            ApiClient.post("api/device/" + device.getId() + "/reset", params, new ResetCardResponseHandler(this));
        }

        /** Reads the user again after a switch. */
        void refreshDevices() {
            // A GET with no parameters; UserInfoHandler receives the holder so it can apply the
            // result.
            ApiClient.get("api/user", null, new UserInfoHandler(this));
        }
    }
}
