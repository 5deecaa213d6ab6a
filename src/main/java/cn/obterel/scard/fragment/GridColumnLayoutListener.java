package cn.obterel.scard.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.GridView;

import cn.obterel.scard.util.image.common.NetworkStatus;

class GridColumnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final BaseGridFragment fragment;
    final GridView gridView;

    GridColumnLayoutListener(BaseGridFragment fragment, GridView gridView) {
        this.fragment = fragment;
        this.gridView = gridView;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onGlobalLayout() {
        // Example: width 700, thumb size 100 and spacing 10 give 700 / 110, which is 6 columns.
        final int numColumns = (int) Math.floor(
                gridView.getWidth() / (fragment.imageThumbSize + fragment.imageThumbSpacing));
        // Width is zero before the first layout, so the listener stays registered until some width
        // fits at least one column.
        if (numColumns > 0) {
            // Continuing the example, 700 / 6 is 116, minus 10 spacing gives an item height of
            // 106.
            final int columnWidth = (gridView.getWidth() / numColumns) - fragment.imageThumbSpacing;
            fragment.adapter.setItemHeight(columnWidth);

            // The new removal method exists only from Jelly Bean, so older platforms need the
            // deprecated name.
            if (NetworkStatus.hasJellyBean()) {
                gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }
}
