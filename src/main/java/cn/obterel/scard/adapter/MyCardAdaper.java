/*
 * Gives MyCardActivity's card list its own type while keeping every row, option and request of
 * MyCardVipAdaper.
 */
package cn.obterel.scard.adapter;

import android.content.Context;

import cn.obterel.scard.meta.DeviceVO;

import java.util.List;

/**
 * The card list of MyCardActivity: the same rows and actions as MyCardVipAdaper.
 */
public class MyCardAdaper extends MyCardVipAdaper {

    public MyCardAdaper(List<DeviceVO> devices, Context context) {
        super(devices, context);
    }
}
