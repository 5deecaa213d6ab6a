/*
 * Binds a DeviceInfomationActivity's view fields to views in its layout and hooks up its back and
 * submit buttons. bind must run before the activity reads any of these fields. For each id, bind
 * calls findRequiredView and then castView to assign the matching field. The quoted description is
 * the text ButterKnife reports when a required view is missing. unbind nulls the same thirteen
 * fields again.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongdoukeji.Scard.R;

public class DeviceInfomationActivity$$ViewBinder<T extends cn.obterel.scard.activity.DeviceInfomationActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is a pair of calls: findRequiredView fetches the view by id, then castView
     * converts it to the field's declared type. A layout that lacks any of these ids stops binding
     * at that id.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.txt_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.qr_code_view, "field 'qrCodeView'");
        target.qrCodeView = finder.castView(view, R.id.qr_code_view, "field 'qrCodeView'");
        view = finder.findRequiredView(source, R.id.imei_view, "field 'imeiView'");
        target.imeiView = finder.castView(view, R.id.imei_view, "field 'imeiView'");
        view = finder.findRequiredView(source, R.id.sw_version, "field 'swVersionView'");
        target.swVersionView = finder.castView(view, R.id.sw_version, "field 'swVersionView'");
        view = finder.findRequiredView(source, R.id.device_rom_version, "field 'romVersionView'");
        target.romVersionView = finder.castView(view, R.id.device_rom_version, "field 'romVersionView'");
        view = finder.findRequiredView(source, R.id.device_name, "field 'deviceNameView'");
        target.deviceNameView = finder.castView(view, R.id.device_name, "field 'deviceNameView'");
        view = finder.findRequiredView(source, R.id.device_phone, "field 'devicePhoneView'");
        target.devicePhoneView = finder.castView(view, R.id.device_phone, "field 'devicePhoneView'");
        view = finder.findRequiredView(source, R.id.bind_pw, "field 'bindPwView'");
        target.bindPwView = finder.castView(view, R.id.bind_pw, "field 'bindPwView'");
        view = finder.findRequiredView(source, R.id.dad_phone, "field 'dadPhoneView'");
        target.dadPhoneView = finder.castView(view, R.id.dad_phone, "field 'dadPhoneView'");
        view = finder.findRequiredView(source, R.id.mom_phone, "field 'momPhoneView'");
        target.momPhoneView = finder.castView(view, R.id.mom_phone, "field 'momPhoneView'");
        view = finder.findRequiredView(source, R.id.gp_phone, "field 'gpPhoneView'");
        target.gpPhoneView = finder.castView(view, R.id.gp_phone, "field 'gpPhoneView'");
        view = finder.findRequiredView(source, R.id.gm_phone, "field 'gmPhoneView'");
        target.gmPhoneView = finder.castView(view, R.id.gm_phone, "field 'gmPhoneView'");
        view = finder.findRequiredView(source, R.id.sos_phone, "field 'sosPhoneView'");
        target.sosPhoneView = finder.castView(view, R.id.sos_phone, "field 'sosPhoneView'");
        // The img_back and submit_button views get no field, only a click listener built from this
        // binder and the target, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.img_back, "method 'clickBack'");
        view.setOnClickListener(
                new DeviceBackClickListener(this, target));
        view = finder.findRequiredView(source, R.id.submit_button, "method 'clickSubmit'");
        view.setOnClickListener(
                new DeviceSubmitClickListener(this, target));
    }

    /**
     * Nulls every field that bind assigned, so the activity no longer holds its views. The click
     * listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.titleView = null;
        target.qrCodeView = null;
        target.imeiView = null;
        target.swVersionView = null;
        target.romVersionView = null;
        target.deviceNameView = null;
        target.devicePhoneView = null;
        target.bindPwView = null;
        target.dadPhoneView = null;
        target.momPhoneView = null;
        target.gpPhoneView = null;
        target.gmPhoneView = null;
        target.sosPhoneView = null;
    }
}
