/*
 * Holds the list row shown when a deal list has nothing to display. The constructor binds the
 * row's views through ButterKnife and keeps the activity with its application context.
 * bindReminder then shows the base layout, stretches the row over the whole list and writes the
 * given reminder text into the row.
 */
package com.dalnevex.shoppingguide.page.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.util.log.LogUtil;

/**
 * RecyclerView - 空页面-VH
 */
public class EmptyDdqVH extends RecyclerView.ViewHolder {

    @Bind(R.id.img_empty_reminder)
    ImageView img_empty_reminder;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relative_empty_base;
    @Bind(R.id.tv_empty_reminder)
    TextView tv_empty_reminder;
    private Activity activity;
    private Context appContext;

    /**
     * The activity must be non-null, since its application context is read at once.
     */
    public EmptyDdqVH(View itemView, Activity activity) {
        super(itemView);
        // This must come before bindReminder, which uses the three bound fields directly.
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.appContext = this.activity.getApplicationContext();
    }

    /**
     * The same text is also written to the debug log; a null remindStr is passed straight to
     * setText.
     */
    public void bindReminder(String remindStr) {
        // 基础布局
        relative_empty_base.setVisibility(View.VISIBLE);
        // New params are set on every bind, replacing whatever the item view had, so the empty
        // page fills the list.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        // Without full-size params the row would keep the size from its inflated layout, so the
        // empty page might not fill the list.
        itemView.setLayoutParams(params);
        // 「提示」文字
        tv_empty_reminder.setText(remindStr);
        LogUtil.debug("EmptyDdqVH---bindItem---remindStr->" + remindStr);
    }

}
