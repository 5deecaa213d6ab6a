/*
 * Holds one fence area as received from the server and fills a fence_item_area row with it. The
 * adapter inflates the layout named by getLayoutId and then calls bind. Only name, address and
 * radius are shown; the coordinates and status are reachable only through the getters.
 */
package cn.obterel.scard.widget;

import android.view.View;
import android.widget.TextView;

import com.zhongdoukeji.Scard.R;

/**
 * A fence area row: its name, address and radius. Longitude and latitude are the texts the
 * server keeps.
 */
public class ElectronicFenceItem extends FenceAreaItem {
    /**
     * Reported through getAreaId, which lets fence rows be told apart from other rows, since those
     * report 0.
     */
    private final int areaId;
    private final String name;
    private final String address;
    private final String longitude;
    private final String latitude;
    private final int radius;
    private final int status;

    public ElectronicFenceItem(int type, int areaId, String name, String address, String longitude,
                               String latitude, int radius, int status) {
        super(type);
        this.areaId = areaId;
        this.name = name;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.radius = radius;
        this.status = status;
    }

    @Override
    public int getAreaId() {
        return areaId;
    }

    public String getName() {
        return name;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getRadius() {
        return radius;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fence_item_area;
    }

    /**
     * Looks the row's views up by id on every bind. The radius text comes from the
     * fence_radius_format string, with radius as its argument.
     */
    @Override
    public void bind(View row) {
        ((TextView) row.findViewById(R.id.fence_item_name)).setText(name);
        ((TextView) row.findViewById(R.id.fence_item_address)).setText(address);
        ((TextView) row.findViewById(R.id.fence_item_radius)).setText(
                row.getContext().getString(R.string.fence_radius_format, radius));
    }
}
