/*
 * Shows a paged list of the user's groups in a RecyclerView, loading each page through DataLoader.
 * init builds the views and requests page 1. Pull-to-refresh resets page to 1, and scrolling to
 * the end increments it. A handler message with what 1103 re-requests the current page. The page,
 * idle and hasMore fields are shared by these triggers and the request callbacks, and the
 * callbacks ignore any response whose page is no longer current.
 */
package net.duohuo.magapp.sqljl.activity.Chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.squareup.okhttp.Request;

import app.base.core.lib.api.DataLoader;
import app.base.core.lib.http.JsonCallback;
import app.base.core.lib.ui.chat.adapter.GroupAdapter;

import net.duohuo.magapp.sqljl.MyApplication;
import net.duohuo.magapp.sqljl.R;
import net.duohuo.magapp.sqljl.base.BaseActivity;
import net.duohuo.magapp.sqljl.entity.chat.MyGroupEntity;

public class SubscriptionListActivity extends BaseActivity {

    public static final String TAG = "GroupsActivity";

    /**
     * False while a request is in flight (set in onBefore, reset in onAfter of the current page's
     * request), so scrolling cannot start a second page load on top of it.
     */
    public boolean idle = true;
    /**
     * Set only after a successful response: true if that page returned at least one item. The
     * scroll listener needs it to request another page, and errors leave it unchanged.
     */
    public boolean hasMore = false;
    /**
     * One-based page number sent with each request. The refresh listener resets it, the scroll
     * listener increments it, and the callbacks compare against it.
     */
    public int page = 1;

    public Toolbar toolbar;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public GroupAdapter adapter;
    public LinearLayoutManager layoutManager;
    public DataLoader<MyGroupEntity> dataLoader;

    /**
     * Every message first stops the refresh spinner. For 1103, getData runs without changing page,
     * so the same page is requested again.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            swipeRefreshLayout.setRefreshing(false);
            switch (msg.what) {

                //加载更多
                case 1103:
                    SubscriptionListActivity.this.getData();
                    break;
            }
        }
    };

    @Override
    public void onReady() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_subscription_list);
        setSlidrCanBack();
        // Paired with the unregister in onDestroy; removing either half leaves the bus
        // registration unbalanced.
        MyApplication.getBus().register(this);
        initViews();
        initRecyclerView();
        // loadingView comes from the base class and is null-checked throughout. When it is absent,
        // failures are shown through the adapter footer instead.
        if (loadingView != null) {
            loadingView.showLoading();
        }
        getData();
    }

    public void getData() {
        // Created once on first use and reused for every page request.
        if (dataLoader == null) {
            dataLoader = new DataLoader<>();
        }
        // Captures the page this request is for. For example, if a refresh sets page from 3 to 1
        // while page 3 is loading, page 3's onError, onSuccess and onAfter all see 3 != 1 and do
        // nothing.
        final int requestPage = page;
        dataLoader.getMyGroupList(page, new JsonCallback<MyGroupEntity>() {

            @Override
            public void onError(Request request, Exception e, int errCode) {
                super.onError(request, e, errCode);
                if (requestPage != page) {
                    return;
                }
                // Stops the spinner only if a pull-to-refresh had started it.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (loadingView != null) {
                    loadingView.showFailed(errCode);
                    //重新加载
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                } else {
                    adapter.setFooterState(1106);
                }
            }

            @Override
            public void onSuccess(MyGroupEntity response) {
                super.onSuccess(response);
                // A page asked for before a pull-to-refresh restarted from page 1 is dropped.
                if (requestPage != page) {
                    return;
                }
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Only a ret of 0 counts as success. Any other ret is shown through the same
                // failure UI as a network error, with ret as the code.
                if (response.getRet() == 0) {
                    if (loadingView != null) {
                        loadingView.dismissLoadingView();
                    }

                    // Page 1 replaces the adapter's list, or shows the empty screen if nothing
                    // came back. Later pages are appended.
                    if (page == 1) {
                        if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                            adapter.setData(response.getData().getList());
                        } else {
                            if (loadingView != null) {
                                loadingView.showEmpty("你尚未加入任何群聊\n可以自己创建群聊\n或者去聊天室列表找点感兴趣的");
                            }
                        }
                    } else {
                        adapter.addData(response.getData().getList());
                    }
                    // More pages are assumed whenever this page had at least one item. An empty
                    // page sets footer 1105 and hasMore false, which stops further scroll loads.
                    if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                        adapter.setFooterState(1104);
                        hasMore = true;
                    } else {
                        adapter.setFooterState(1105);
                        hasMore = false;
                    }
                } else {
                    if (loadingView != null) {
                        loadingView.showFailed(response.getRet());
                        //重新加载
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    } else {
                        adapter.setFooterState(1106);
                    }
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Only the current page's request clears idle. Without this check, a late stale
                // response could allow a new load while the newer request is still running.
                if (requestPage == page) {
                    idle = true;
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Every request, stale or not, marks loading as busy when it starts.
                idle = false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Must run before initRecyclerView, which uses all three views.
     */
    public final void initViews() {
        toolbar = findViewById(R.id.tool_bar);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
    }

    public final void initRecyclerView() {
        initToolbar(toolbar, "服务号列表");

        // The adapter is given the handler above, whose 1103 case reloads the current page.
        adapter = new GroupAdapter(SubscriptionListActivity.this, handler);
        layoutManager = new LinearLayoutManager(SubscriptionListActivity.this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // page is reset before getData captures it. The new request then counts as page 1,
                // and any older request's callbacks become stale.
                idle = false;
                page = 1;
                SubscriptionListActivity.this.getData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Both fields are updated on every scroll and read when scrolling stops.
            public int lastVisiblePosition;
            public int lastDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only if scrolling has stopped and the last visible position
                // is the adapter's final item (position 19 of 20). No request may be in flight,
                // the previous page must have had items, and the last scroll must have moved down
                // (dy > 0).
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 == adapter.getItemCount()
                        && idle && hasMore && lastDy > 0) {
                    // idle is cleared first so that a second idle event cannot start a duplicate
                    // load. page is advanced before getData captures it.
                    idle = false;
                    adapter.setFooterState(1103);
                    page++;
                    SubscriptionListActivity.this.getData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                lastDy = dy;
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }
}
