package net.duohuo.magapp.sqljl.activity.Chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.magapp.sqljl.AppTest;
import net.duohuo.magapp.sqljl.http.config.ApiConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SubscriptionListActivityTest extends AppTest {

    private SubscriptionListActivity open() throws Exception {
        final SubscriptionListActivity activity = Robolectric.buildActivity(SubscriptionListActivity.class).setup().get();
        // waitFor keeps running the main looper until idle is true, and fails after 5 s.
        waitFor(() -> activity.idle);
        return activity;
    }

    private static ViewGroup rows(SubscriptionListActivity activity) {
        return (ViewGroup) activity.recyclerView.getChildAt(0);
    }

    private static String rowText(SubscriptionListActivity activity, int i) {
        return ((TextView) ((ViewGroup) rows(activity).getChildAt(i)).getChildAt(0)).getText().toString();
    }

    private static String footer(SubscriptionListActivity activity) {
        return rowText(activity, rows(activity).getChildCount() - 1);
    }

    @Test
    public void opensWithTheFirstPageOfGroups() throws Exception {
        SubscriptionListActivity activity = open();
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        // Eleven children: the footer is the last, at index 10, and the group rows sit before it.
        assertEquals(11, rows(activity).getChildCount());
        assertEquals("二手交易群", rowText(activity, 0));
        assertEquals("上拉加载更多", footer(activity));
    }

    @Test
    public void emptyFirstPageShowsTheEmptyMessage() throws Exception {
        // Clearing the groups before opening makes the first page come back empty.
        server.store.getJSONArray("groups").clear();
        SubscriptionListActivity activity = open();
        // On an empty first page, the loading view stays up and carries the empty-list message.
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        assertTrue(activity.loadingView.messageView.getText().toString().startsWith("你尚未加入任何群聊"));
    }

    @Test
    public void failureShowsTheFailedViewAndATapLoadsAgain() throws Exception {
        String serverUrl = ApiConfig.BASE_URL;
        // Nothing listens on port 1, so the request fails before any HTTP status and the message
        // shows -1.
        ApiConfig.BASE_URL = "http://localhost:1/";
        SubscriptionListActivity activity = open();
        assertEquals("加载失败(-1)，点击重试", activity.loadingView.messageView.getText().toString());

        // A path the server does not serve, so the retry fails with a 404 in the message.
        ApiConfig.BASE_URL = serverUrl + "nowhere/";
        activity.loadingView.performClick();
        waitFor(() -> activity.loadingView.messageView.getText().toString().equals("加载失败(404)，点击重试"));

        ApiConfig.BASE_URL = serverUrl;
        activity.loadingView.performClick();
        waitFor(() -> activity.idle);
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals(11, rows(activity).getChildCount());
    }

    @Test
    public void stoppingOnTheLastRowLoadsTheNextPageUntilAnEmptyOne() throws Exception {
        final SubscriptionListActivity activity = open();
        // The finger moves up from 400 to 60, which scrolls the list. After the first drag page is
        // still 1, and the second drag brings page 2, adding two rows before the footer, for 13
        // children.
        drag(activity, 100, 400, 60);
        assertEquals(1, activity.page);
        drag(activity, 100, 400, 60);
        waitFor(() -> rows(activity).getChildCount() == 13);
        assertEquals("同城拼车群", rowText(activity, 11));

        // The third drag loads page 3. It is empty, so the row count stays 13 and the footer
        // switches to its no-more text.
        drag(activity, 100, 400, 60);
        waitFor(() -> footer(activity).equals("没有更多了"));
        assertEquals(3, activity.page);
        assertEquals(13, rows(activity).getChildCount());
    }

    @Test
    public void failedFooterTapReloadsThePage() throws Exception {
        final SubscriptionListActivity activity = open();
        // The footer state is forced to 1106, then the footer at index 10 is tapped. The footer
        // goes back to its load-more text while page stays 1.
        activity.adapter.setFooterState(1106);
        rows(activity).getChildAt(10).performClick();
        waitFor(() -> footer(activity).equals("上拉加载更多"));
        assertEquals(1, activity.page);
    }

    @Test
    public void pullingDownLoadsTheFirstPageAgainInPlaceOfTheRows() throws Exception {
        final SubscriptionListActivity activity = open();
        ((JSONObject) server.store.getJSONArray("groups").get(0)).put("name", "新群名");
        // The finger moves down from 100 to 400, which starts the refresh spinner at once.
        drag(activity, 100, 100, 400);
        assertTrue(activity.swipeRefreshLayout.isRefreshing());
        waitFor(() -> !activity.swipeRefreshLayout.isRefreshing());
        assertEquals("新群名", rowText(activity, 0));
        // Still 11 children, so the refreshed first page replaces the old rows instead of being
        // appended to them.
        assertEquals(11, rows(activity).getChildCount());
    }
}
