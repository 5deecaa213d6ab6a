/*
 * Checks when the paging list asks its listener for another page. It asks on the empty first
 * layout and when the last row comes into view while more may follow. It does not ask after a
 * failed or short page, or while the list is cleared.
 */
package cn.obterel.scard.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.obterel.scard.adapter.NotificationsAdaper;
import cn.obterel.scard.meta.NotificationVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagingListViewTest {
    /**
     * An array, so the listener lambda can raise the count from inside the test.
     */
    private final int[] asked = {0};

    private static List<NotificationVO> page(int size) {
        List<NotificationVO> page = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            page.add(new NotificationVO());
        }
        return page;
    }

    private int askedAfterLayout() {
        // Idling the main looper runs pending layout, so a request that layout triggers is counted
        // before the read.
        shadowOf(Looper.getMainLooper()).idle();
        return asked[0];
    }

    @Test
    public void asksForAPageWhenTheLastRowShowsWhileMoreMayFollow() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PagingListView list = new PagingListView(a);
        NotificationsAdaper adapter = new NotificationsAdaper();
        list.setAdapter(adapter);
        list.setHasMoreItems(true);
        list.setPagingableListener(() -> asked[0]++);
        a.setContentView(list);
        assertEquals("the first page, once while it loads", 1, askedAfterLayout());
        list.onFinishLoading(true, page(20));
        assertEquals("the last row is not shown", 1, askedAfterLayout());
        // Selecting index 19 brings the twentieth row, the last one, into view.
        list.setSelection(19);
        assertEquals(2, askedAfterLayout());

        // A failed page ends the paging; a cleared list waits for its owner's reload.
        list.onFinishLoading(false, null);
        list.setHasMoreItems(true);
        adapter.clear();
        assertEquals(2, askedAfterLayout());
        list.onFinishLoading(false, page(3));
        assertEquals(3, list.getCount());
        assertEquals("a short page ends the paging", 2, askedAfterLayout());
    }
}
