/*
 * Reports the outcome of the contact update request to DeviceInfomationActivity. Each outcome
 * counts the request, records success or failure in contactUpdated, and then calls
 * onRequestFinished.
 */
package cn.obterel.scard.activity;

import cn.obterel.scard.util.AbstractResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Reports the contact update outcome back to the activity.
 */
class ContactSubmitHandler extends AbstractResponseHandler {

    /**
     * Held until the response arrives; the activity's counter and flag are written directly.
     */
    final DeviceInfomationActivity activity;

    ContactSubmitHandler(DeviceInfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
        // Both paths set pendingRequests and contactUpdated before onRequestFinished runs, so that
        // method sees this request counted.
        activity.pendingRequests++;
        activity.contactUpdated = false;
        activity.onRequestFinished();
        return false;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        // Same order as onFailure, with contactUpdated set to true.
        activity.pendingRequests++;
        activity.contactUpdated = true;
        activity.onRequestFinished();
    }
}
