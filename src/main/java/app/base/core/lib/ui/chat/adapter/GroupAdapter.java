/*
 * Builds a RecyclerView list in code: group rows, then one footer row at index groups.size(). The
 * owning screen feeds pages in through setData and addData and drives the footer with
 * setFooterState, and each of these calls redraws the whole list. A retry leaves the adapter only
 * as a message to the Handler it was built with.
 */
package app.base.core.lib.ui.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.magapp.sqljl.entity.chat.MyGroupEntity;

/**
 * One row per group, then a footer: 1103 loading, 1104 more to load, 1105 no more, 1106 failed (a tap sends
 * message 1103 to the handler, which loads the page again).
 */
public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.Holder> {
    /**
     * View type of the footer row; group rows use 0, so the two values must differ.
     */
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final Handler handler;
    private final List<MyGroupEntity.GroupEntity> groups = new ArrayList<>();
    /**
     * Starts at 1104, so an adapter that has not yet been told a state shows the load-more text
     * from the default branch.
     */
    private int footerState = 1104;

    public GroupAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Replaces the rows, as for page 1; the elements are copied into the adapter's own list, so
     * later changes to the passed list don't show.
     */
    public void setData(List<MyGroupEntity.GroupEntity> list) {
        groups.clear();
        groups.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends another page after the current rows; duplicates are not filtered out.
     */
    public void addData(List<MyGroupEntity.GroupEntity> list) {
        groups.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Any int is accepted; every value other than 1103, 1105 and 1106 shows the load-more text.
     */
    public void setFooterState(int state) {
        footerState = state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, so an empty list still has one row: the footer at position
        // 0.
        return groups.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 groups, positions 0 to 2 are group rows and position 3 is the footer.
        return position == groups.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sizes are given in dp and turned into pixels: at density 2, the 64 dp minimum height
        // becomes 128 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setMinimumHeight((int) (64 * density));
        row.setPadding((int) (16 * density), (int) (8 * density), (int) (16 * density), (int) (8 * density));
        Holder holder = new Holder(row);
        holder.name = new TextView(context);
        holder.name.setTextSize(17);
        row.addView(holder.name);
        // Footer holders get no info view, so info stays null there; onBindViewHolder touches info
        // only for group rows.
        if (viewType == TYPE_FOOTER) {
            row.setGravity(Gravity.CENTER);
        } else {
            holder.info = new TextView(context);
            holder.info.setTextColor(Color.GRAY);
            row.addView(holder.info);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // A group row shows the name, then description and member count: desc "chat" with 12
        // members gives "chat · 12人".
        if (position < groups.size()) {
            MyGroupEntity.GroupEntity group = groups.get(position);
            holder.name.setText(group.name);
            holder.info.setText(group.desc + " · " + group.member_num + "人");
            return;
        }
        // Holders are recycled, so any listener from an earlier failed state is cleared first;
        // otherwise a footer could keep sending retries after its state changed.
        holder.itemView.setOnClickListener(null);
        switch (footerState) {
            case 1103:
                holder.name.setText("正在加载...");
                break;
            case 1105:
                holder.name.setText("没有更多了");
                break;
            case 1106:
                holder.name.setText("加载失败，点击重试");
                // Only the failed state makes the footer clickable; the handler, not the adapter,
                // starts the reload.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
            // Covers 1104 and any unknown state.
            default:
                holder.name.setText("上拉加载更多");
                break;
        }
    }

    /**
     * Holds the row's text views; info is null in footer holders.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView info;

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
