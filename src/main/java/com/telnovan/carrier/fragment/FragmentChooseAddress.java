/*
 * Shows a list of addresses taken from the arguments or saved state, and filters it by a keyword
 * that arrives over EventBus. An AddressMessageEvent whose trigger equals mTrigger sets mKeyWord.
 * The adapter then re-reads its rows through getAddressInfoByKeyword, and the list view is
 * notified. Tapping a row clears the keyword, restores the full list and posts an
 * AddressMessageClickEvent with the trigger, the row's code tag and its name text. init calls
 * mAdapter.refreshList, so it relies on initView having created the adapter first.
 */
package com.telnovan.carrier.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.telnovan.carrier.R;
import com.telnovan.carrier.bean.SimpleAddressInfo;
import com.telnovan.carrier.bean.event.AddressMessageClickEvent;
import com.telnovan.carrier.bean.event.AddressMessageEvent;
import com.telnovan.carrier.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentChooseAddress extends BaseFragment {
    /**
     * Bundle keys read in init; the trigger value decides which AddressMessageEvents this instance
     * reacts to.
     */
    public static final String KEY_ADDRESS_LIST = "addressList";
    public static final String KEY_TRIGGER = "trigger";

    @BindView(R.id.list_view)
    public ListView mListView;

    private AddressAdapter mAdapter;
    private ArrayList<SimpleAddressInfo> mAddressInfoList = new ArrayList<>();
    /**
     * An empty keyword means no filtering: getAddressInfoByKeyword then returns mAddressInfoList
     * itself.
     */
    private String mKeyWord = "";
    /**
     * Compared with equals against each event's trigger; init replaces it with the bundle value,
     * which is null when the key is absent.
     */
    private String mTrigger = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_one_list;
    }

    @Override
    protected void initView(View view) {
        mAdapter = new AddressAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the keyword before refreshList makes the list show every address again
                // once one has been chosen.
                mKeyWord = "";
                mAdapter.refreshList();
                mAdapter.notifyDataSetChanged();
                // The row is a TextView whose tag was set to the item's code in getView, so the
                // event carries code and name of the tapped address.
                EventBus.getDefault().post(new AddressMessageClickEvent(mTrigger, view.getTag().toString(), ((TextView) view).getText().toString()));
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Arguments win over saved state when both exist; with neither, the empty list from the
        // field initializer stays in place.
        if (savedInstanceState != null || getArguments() != null) {
            Bundle bundle = getArguments() == null ? savedInstanceState : getArguments();
            // This replaces the list object, and the adapter still points at the old one until
            // refreshList runs on the next line.
            mAddressInfoList = bundle.getParcelableArrayList(KEY_ADDRESS_LIST);
            mTrigger = bundle.getString(KEY_TRIGGER);
            mAdapter.refreshList();
            mAdapter.notifyDataSetChanged();
        }
        // EventBus throws if the same subscriber registers twice, so a repeated init would fail
        // without this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in init so the bus stops delivering events to a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressMessageEvent(AddressMessageEvent event) {
        // Several instances can listen on the default bus; only the one whose trigger matches
        // applies the keyword.
        if (event.getTrigger().equals(mTrigger)) {
            mKeyWord = event.getKeyword();
            mAdapter.refreshList();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Case-sensitive substring match on the name: keyword "An" keeps "Anhui" but not "anhui". A
     * filtered call returns a new list.
     */
    private List<SimpleAddressInfo> getAddressInfoByKeyword() {
        if (TextUtils.isEmpty(mKeyWord)) {
            return mAddressInfoList;
        }
        List<SimpleAddressInfo> infoList = new ArrayList<>();
        for (SimpleAddressInfo addressInfo : mAddressInfoList) {
            if (addressInfo.getName().contains(mKeyWord)) {
                infoList.add(addressInfo);
            }
        }
        return infoList;
    }

    public class AddressAdapter extends BaseAdapter {
        /**
         * Replaced in the constructor by the fragment's list.
         */
        private List<SimpleAddressInfo> infoList = new ArrayList<>();

        public AddressAdapter() {
            // Shares the fragment's current list object rather than a copy, so rows reflect it
            // until mAddressInfoList is reassigned.
            infoList = mAddressInfoList;
        }

        public void refreshList() {
            infoList = getAddressInfoByKeyword();
        }

        @Override
        public int getCount() {
            return infoList.size();
        }

        @Override
        public SimpleAddressInfo getItem(int position) {
            return infoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when given one; otherwise inflates item_choose_address without
            // a parent.
            convertView = convertView == null ? getLayoutInflater().inflate(R.layout.item_choose_address, null) : convertView;
            ((TextView) convertView).setText(getItem(position).getName());
            // Parity picks one of two backgrounds, so rows 0, 2, 4 share one colour and rows 1, 3,
            // 5 the other.
            convertView.setBackgroundColor(Color.parseColor(position % 2 == 0 ? "#f4f5f8" : "#ffffff"));
            // The click listener reads this code back from the row's tag.
            convertView.setTag(getItem(position).getCode());
            return convertView;
        }
    }
}
