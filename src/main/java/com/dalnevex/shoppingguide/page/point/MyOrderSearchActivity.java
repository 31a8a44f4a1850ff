/*
 * Shows the order search screen, which holds a title bar with a back view, an order-number input
 * with a search view, a loading block and a network-error block. initViews sets the title, hides
 * the divider under it, wires the back view and the network-settings link, then starts the
 * presenter. The presenter is given this activity and can reach the input, search view and loading
 * views through the OrderSearchView getters. onClick handles only the back view.
 */
package com.dalnevex.shoppingguide.page.point;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.page.point.presenter.MyOrderSearchPresenter;
import com.dalnevex.shoppingguide.page.point.presenter.OrderSearchPresenter;
import com.dalnevex.shoppingguide.ui.activity.base.BaseActivity;
import com.dalnevex.shoppingguide.ui.widget.CleanableEditText;
import com.dalnevex.shoppingguide.util.intent.NetworkSettingsIntent;

public class MyOrderSearchActivity extends BaseActivity implements OrderSearchView {

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.view_title_cut_line)
    View view_title_cut_line;

    @Bind(R.id.edt_order_search_order_no)
    CleanableEditText edt_order_search_order_no;
    @Bind(R.id.linear_order_search_do_search)
    LinearLayout linear_order_search_do_search;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView custom_dialog_progress_message;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * The default text is replaced in initViews before it is ever set on tv_top_title.
     */
    private String title = "Title";
    private OrderSearchPresenter presenter;

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * 1-初始化界面
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        title = "订单查询";
        tv_top_title.setText(title);
        view_title_cut_line.setVisibility(View.GONE);
        // Passing this works because the activity is itself a View.OnClickListener; its onClick
        // below routes the click by view id.
        linear_left_back.setOnClickListener(this);
        initNetSettingButton();
        // presenter is assigned only in createPresenter, so that must have run before initViews or
        // this call throws.
        presenter.init();
    }

    @Override
    public CleanableEditText getEdtOrderSearchOrderNo() {
        return edt_order_search_order_no;
    }

    @Override
    public LinearLayout getLinearOrderSearchDoSearch() {
        return linear_order_search_do_search;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getCustomDialogProgressMessage() {
        return custom_dialog_progress_message;
    }

    public void initNetSettingButton() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity itself serves as the context, so this needs no getActivity() lookup
                // as the fragments do.
                NetworkSettingsIntent.openNetworkSettings(MyOrderSearchActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id that MyOrderSearchActivity$$ViewBinder requires, or
        // binding the activity throws.
        return R.layout.activity_my_order_search;
    }

    @Override
    public void createPresenter() {
        presenter = new MyOrderSearchPresenter(this);
    }

    /**
     * Closes the screen; onClick routes the back view's click here.
     */
    public void finishPage() {
        finish();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadInitialData() {

    }

    @Override
    public void onClick(View view) {
        // Only the back view's id is handled; a click from any other view falls through the switch
        // and does nothing.
        switch (view.getId()) {
            case R.id.linear_left_back:
                finishPage();
                //头部标题左边-返回键
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
