/*
 * Lists the active line subscriptions, with an add button that opens AddLineSubscriptionActivity
 * and a per-row button that disables a line. Data and adapter come from createRequest and
 * createAdapter, as in the canceled list. A disable request runs behind a loading dialog, and its
 * callback empties the list and reloads it. A RefreshLineSubscriptionEvent whose isWorking is true
 * causes the same reload, and the fragment listens for it from init until onDestroyView.
 */
package com.telnovan.carrier.fragment.line_subscription;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.line_subscription.AddLineSubscriptionActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.LineSubscriptionInfo;
import com.telnovan.carrier.bean.event.RefreshLineSubscriptionEvent;
import com.telnovan.carrier.controller.LineSubscriptionController;
import com.telnovan.carrier.fragment.base.BaseListDataFragment;
import com.telnovan.carrier.net.SimpleRequest;
import com.telnovan.carrier.utils.DialogUtil;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentWorkingSubscription extends BaseListDataFragment<LineSubscriptionInfo> {
    @Override
    protected Observable<ControllerMessage<List<LineSubscriptionInfo>>> createRequest(boolean isRefresh) {
        // isRefresh is ignored, so every load asks for the whole working list.
        return LineSubscriptionController.getInstance().getWorkingList();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new Adapter();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain add_line, because the view binding looks it up as a required
        // view and throws without it.
        return R.layout.fragment_working_subscription;
    }

    @OnClick(R.id.add_line)
    public void addLine() {
        // getActivity is null once the fragment is detached, so no screen is started then.
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), AddLineSubscriptionActivity.class));
        }
    }

    public class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return getDataListSize();
        }

        @Override
        public LineSubscriptionInfo getItem(int position) {
            return getDataListItem(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A fresh row gets a holder stored in its tag, and a recycled row reuses that holder.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_list_line_subscription, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            LineSubscriptionInfo data = getItem(position);
            // The row layout is shared with the canceled list, so the disable text and red
            // background are applied on every bind.
            holder.enable.setText(R.string.disable);
            holder.enable.setBackgroundResource(R.drawable.radius_red_button);
            holder.startCity.setText(data.orignValue);
            holder.endCity.setText(data.getDeliverValue());
            // The group code is stored on the button for the shared listener to read, and it is
            // reset on each bind because recycled rows keep the old tag.
            holder.enable.setTag(data.groupCode);
            holder.enable.setOnClickListener(mDisable);
            return convertView;
        }

        /**
         * A single listener handles every row and takes the line's code from the tapped view's
         * tag.
         */
        private View.OnClickListener mDisable = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    Dialog dialog = DialogUtil.getLoadingDialog(getActivity(), "禁用线路", "正在禁用线路");
                    dialog.show();
                    new SimpleRequest<Object>().request(getActivity(),
                            LineSubscriptionController.getInstance().disable((String) v.getTag()),
                            "禁用失败!请检查网络状态",
                            dialog,
                            new SimpleRequest.Executor() {
                        @Override
                        public void execute(Object o) {
                            // The list is cleared and redrawn before loadData(true), so the line
                            // just disabled disappears at once.
                            clearList();
                            mAdapter.notifyDataSetChanged();
                            loadData(true);
                        }
                    });
                }
            }
        };

        public class ViewHolder {
            @BindView(R.id.start_city)
            TextView startCity;
            @BindView(R.id.end_city)
            TextView endCity;
            @BindView(R.id.enable)
            TextView enable;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The guard prevents EventBus from throwing on a second registration of this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // The fragment unregisters before super.onDestroyView, so refresh events stop arriving
        // once the view is being torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLineSubscription(RefreshLineSubscriptionEvent event) {
        // Only events with isWorking true reload this list, and the canceled list takes the
        // others.
        if (event.isWorking) {
            clearList();
            mAdapter.notifyDataSetChanged();
            loadData(true);
        }
    }
}
