/*
 * Fills the personal center from the locally stored user and from two signed server requests.
 * loadUserData and loadExtraData read the user through LoginUtil on each call, so they reflect the
 * login state at the time they run; loadPageData sends the user id only when someone is logged in.
 * initView sets the fixed taps once, while the server answers later set the grid adapters and the
 * entry taps through showGrid and jumpOnClick. Every jump goes through GlobalJumpHelper with FROM
 * as its source, and a failed request is only logged, so the views keep what they showed.
 */
package com.dalnevex.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.model.JumpBean;
import com.dalnevex.shoppingguide.model.db.User_Info;
import com.dalnevex.shoppingguide.model.response.BaseResponse;
import com.dalnevex.shoppingguide.net.ApiClient;
import com.dalnevex.shoppingguide.page.index.personal.IndexPersonalCenterView;
import com.dalnevex.shoppingguide.page.index.personal.bean.PersonalExtraBean;
import com.dalnevex.shoppingguide.page.index.personal.bean.PersonalPageBean;
import com.dalnevex.shoppingguide.page.index.personal.bean.PersonalToolBean;
import com.dalnevex.shoppingguide.page.personal.login.UserLoginActivity;
import com.dalnevex.shoppingguide.page.point.SignInActivity;
import com.dalnevex.shoppingguide.ui.widget.MyGridView;
import com.dalnevex.shoppingguide.util.common.LoginUtil;
import com.dalnevex.shoppingguide.util.intent.global.GlobalJumpHelper;
import com.dalnevex.shoppingguide.util.log.LogUtil;
import com.dalnevex.shoppingguide.util.picload.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import static com.dalnevex.shoppingguide.net.RequestParams.encode;
import static com.dalnevex.shoppingguide.net.RequestParams.sign;

/**
 * 个人中心: fills the page from the logged-in user (User_Info) and the server's personal/page and
 * personal/extra answers; tapped cells and entries follow the server's jumps through GlobalJumpHelper.
 */
public class IndexPersonalCenterPresenterImpl implements IndexPersonalCenterPresenter {
    /**
     * Passed with every jump from this page as its source.
     */
    private static final String FROM = "index_personal";
    private final IndexPersonalCenterView view;

    public IndexPersonalCenterPresenterImpl(IndexPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void initView() {
        view.getLoginRegisterText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once logged in, the text shows the nickname and a tap on it does nothing.
                if (!LoginUtil.isLoggedIn(view.getHostActivity())) {
                    start(UserLoginActivity.class);
                }
            }
        });
        view.getSignInLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users go to the login screen first; the check is made at tap time,
                // not when the listener is set.
                start(LoginUtil.isLoggedIn(view.getHostActivity()) ? SignInActivity.class : UserLoginActivity.class);
            }
        });
        // One listener serves all three grids, because each grid's adapter hands back the
        // PersonalToolBean of the tapped cell.
        AdapterView.OnItemClickListener cellClick = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View cell, int position, long id) {
                // The grids' adapters are ToolAdapter, whose getItem returns a PersonalToolBean,
                // which is what makes this cast hold.
                GlobalJumpHelper.jump(((PersonalToolBean) parent.getItemAtPosition(position)).getJump(), FROM,
                        view.getHostActivity());
            }
        };
        view.getTkToolsGrid().setOnItemClickListener(cellClick);
        view.getActivityGrid().setOnItemClickListener(cellClick);
        view.getToolsGrid().setOnItemClickListener(cellClick);
    }

    @Override
    public void loadUserData() {
        User_Info user = LoginUtil.getUser(view.getHostActivity());
        // When logged in, the sign block is left to loadExtraData, which gets the sign state from
        // the server.
        if (user != null) {
            view.getLoginRegisterText().setText(user.getU_nickname());
            ImageLoader.load(view.getHostActivity(), user.getU_pic(), view.getUserLogo());
        } else {
            view.getLoginRegisterText().setText(R.string.personal_login_register);
            // When logged out, the not-signed layout shows, and a tap on it leads to the login
            // screen.
            showSigned(false);
        }
    }

    @Override
    public void loadPageData() {
        ApiClient.create("http://mapi.guide.example/")
                .fetchPersonalPage(params("personal/page", LoginUtil.getUser(view.getHostActivity())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<PersonalPageBean>>() {
                    @Override
                    public void call(BaseResponse<PersonalPageBean> response) {
                        PersonalPageBean page = response.getData();
                        // An empty list hides the grid's whole base layout (see showGrid).
                        showGrid(view.getTkToolsBaseLayout(), view.getTkToolsGrid(), page.getTk_tools());
                        showGrid(view.getActivityBaseLayout(), view.getActivityGrid(), page.getActivity());
                        showGrid(view.getToolsBaseLayout(), view.getToolsGrid(), page.getTools());
                        // These entry taps are set only after this answer arrives; until then the
                        // entries do nothing when tapped.
                        jumpOnClick(view.getMyOrderLayout(), page.getMy_order());
                        jumpOnClick(view.getCollectLayout(), page.getCollect());
                        jumpOnClick(view.getFootprintLayout(), page.getFootprint());
                    }
                }, logError("loadPageData"));
    }

    @Override
    public void loadExtraData() {
        User_Info user = LoginUtil.getUser(view.getHostActivity());
        // When logged out, the points block is hidden and no request is sent, so the point entries
        // keep whatever taps they had.
        view.getPointInfoLayout().setVisibility(user == null ? View.GONE : View.VISIBLE);
        if (user == null) {
            return;
        }
        ApiClient.create("http://mapi.guide.example/")
                .fetchPersonalExtra(params("personal/extra", user))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<PersonalExtraBean>>() {
                    @Override
                    public void call(BaseResponse<PersonalExtraBean> response) {
                        PersonalExtraBean extra = response.getData();
                        Activity activity = view.getHostActivity();
                        view.getPointNumText().setText(String.valueOf(extra.getPoint()));
                        // The estimates arrive as strings and are put into the string resources as
                        // they are.
                        view.getEstimateTodayText().setText(
                                activity.getString(R.string.personal_estimate_today, extra.getEstimate_today()));
                        view.getEstimateMonthText().setText(
                                activity.getString(R.string.personal_estimate_month, extra.getEstimate_month()));
                        // Shows the signed text or the not-signed layout, following the server's
                        // answer.
                        showSigned(extra.isSigned());
                        jumpOnClick(view.getPointRulesLayout(), extra.getRules());
                        jumpOnClick(view.getPointWithdrawLayout(), extra.getWithdraw());
                        jumpOnClick(view.getPointStoreLayout(), extra.getStore());
                    }
                }, logError("loadExtraData"));
    }

    /** The request for the route, with the user's id when logged in. */
    private Map<String, String> params(String route, User_Info user) {
        Map<String, Object> map = new HashMap<>();
        map.put("", encode(route));
        // Without a login, the request carries only the route.
        if (user != null) {
            map.put("user_id", encode(user.getU_id()));
        }
        // The same helper builds the signed parameters for both personal requests.
        return sign(map, view.getHostActivity());
    }

    private Action1<Throwable> logError(final String method) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The error is only logged, so the page keeps what it showed before.
                LogUtil.error("IndexPersonalCenterPresenterImpl-" + method + "-->" + throwable);
            }
        };
    }

    private void showSigned(boolean signed) {
        // Exactly one of the signed text and the not-signed layout is visible after each call.
        view.getSignRemindText().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignRemindLayout().setVisibility(signed ? View.GONE : View.VISIBLE);
    }

    /** Fills the grid; a grid with no cells hides its base layout. */
    private void showGrid(LinearLayout base, MyGridView grid, List<PersonalToolBean> tools) {
        // The adapter is still set on a hidden grid, so an empty list leaves a grid with zero
        // cells.
        base.setVisibility(tools.isEmpty() ? View.GONE : View.VISIBLE);
        grid.setAdapter(new ToolAdapter(tools));
    }

    private void jumpOnClick(View entry, final JumpBean jump) {
        // The jump is captured at call time; calling again for the same entry replaces the earlier
        // listener.
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalJumpHelper.jump(jump, FROM, view.getHostActivity());
            }
        });
    }

    private void start(Class<? extends Activity> screen) {
        Activity activity = view.getHostActivity();
        // Starts the screen from the host activity, with no extras.
        activity.startActivity(new Intent(activity, screen));
    }

    /** The cells of a tool grid: icon and name. */
    private static class ToolAdapter extends BaseAdapter {
        private final List<PersonalToolBean> tools;

        ToolAdapter(List<PersonalToolBean> tools) {
            this.tools = tools;
        }

        @Override
        public int getCount() {
            return tools.size();
        }

        @Override
        public Object getItem(int position) {
            return tools.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, since the cells have no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is refilled rather than inflated again; the name and icon are both
            // set each time, so nothing from the cell's old use stays.
            View cell = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_tool, parent, false);
            ((TextView) cell.findViewById(R.id.tv_personal_tool_name)).setText(tools.get(position).getName());
            ImageLoader.load(parent.getContext(), tools.get(position).getIcon(),
                    (ImageView) cell.findViewById(R.id.img_personal_tool_icon));
            return cell;
        }
    }
}
