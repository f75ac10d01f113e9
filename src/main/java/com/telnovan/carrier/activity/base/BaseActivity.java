package com.telnovan.carrier.activity.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnovan.carrier.activity.login.LoginActivity;
import com.telnovan.carrier.bean.event.LogoutEvent;
import com.telnovan.carrier.bean.event.ShowFragmentEvent;
import com.telnovan.carrier.controller.AppController;
import com.telnovan.carrier.utils.DialogUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen: lays out getRootLayout, binds the views, shows the title in the action bar
 * (none when getInitTitle is null), hosts fragments by tag and returns to the login screen on
 * LogoutEvent. initView runs before init; the title is read after it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String KEY_CURRENT_FRAGMENT_TAG = "current_fragment_tag";
    private Unbinder mUnbinder;
    private final Map<String, Fragment> mFragments = new HashMap<>();
    private String mCurrentFragmentTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRootLayout());
        // Binding must follow setContentView, because the bindings look views up in the decor
        // view. The unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);

        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // initFragment runs before the saved tag is restored. Saved values are restored before
        // initView and init read them.
        initFragment();
        if (savedInstanceState != null) {
            // Restoring the tag lets showFragment hide the fragment that the system recreated
            // under it.
            mCurrentFragmentTag = savedInstanceState.getString(KEY_CURRENT_FRAGMENT_TAG);
            getValueFromSavedInstance(savedInstanceState);
        }
        initView();
        init(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A null title hides the action bar. Otherwise the up arrow is shown and handled
            // through clickBack.
            if (getInitTitle() == null) {
                actionBar.hide();
            } else {
                actionBar.setTitle(getInitTitle());
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The tag may be null if no fragment was ever shown.
        outState.putString(KEY_CURRENT_FRAGMENT_TAG, mCurrentFragmentTag);
        putValueToSaveInstance(outState);
    }

    @Override
    protected void onDestroy() {
        // Mirrors the registration in onCreate, so that a closed screen gets no more events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Null only if onCreate stopped before binding.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through clickBack, so subclasses can send it somewhere other than
        // finish.
        if (item.getItemId() == android.R.id.home) {
            clickBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected abstract int getRootLayout();

    protected void initView() {
    }

    protected void init(Bundle savedInstanceState) {
    }

    protected String getInitTitle() {
        return null;
    }

    protected void clickBack() {
        finish();
    }

    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
    }

    protected void putValueToSaveInstance(Bundle outState) {
    }

    /**
     * Closes this screen when the user is logged out; the first screen to get a LogoutEvent, of
     * however many, opens the login screen on a cleared task and marks it running at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // The login screen ignores the logout, so it is not closed or opened again.
        if (this instanceof LoginActivity) {
            return;
        }
        // A static flag makes only the first of several open screens start the login screen. Each
        // of them still finishes.
        if (!AppController.IS_LOGIN_ACTIVITY_RUNNING) {
            AppController.IS_LOGIN_ACTIVITY_RUNNING = true;
            // NEW_TASK together with CLEAR_TASK drops every other activity in the task.
            startActivity(new Intent(this, LoginActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        finish();
    }

    // ------------------------------------------------------------------------------------ Fragment

    public int getFragmentLayoutId() {
        return 0;
    }

    public void initFragment() {
    }

    public void putFragment(String tag, Fragment fragment) {
        mFragments.put(tag, fragment);
    }

    /**
     * The fragment already attached under the tag, else the one put or created for it.
     */
    public Fragment getFragment(String tag) {
        // An attached fragment wins over the cached one, for example when the system recreated it
        // on restore.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = mFragments.get(tag);
        }
        if (fragment == null) {
            // Subclasses that call showFragment must return a fragment for every tag. A null
            // result is stored in the map as well.
            fragment = createFragmentByTag(tag);
            mFragments.put(tag, fragment);
        }
        return fragment;
    }

    protected Fragment createFragmentByTag(String tag) {
        return null;
    }

    public String getCurrentFragmentTag() {
        return mCurrentFragmentTag;
    }

    /**
     * Hides the fragment shown now, shows the one under the tag and posts ShowFragmentEvent.
     */
    public void showFragment(String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment current = mCurrentFragmentTag == null ? null : manager.findFragmentByTag(mCurrentFragmentTag);
        // Showing the current tag again does not hide it first.
        if (current != null && !tag.equals(mCurrentFragmentTag)) {
            transaction.hide(current);
        }
        Fragment fragment = getFragment(tag);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // The first show adds the fragment into getFragmentLayoutId. The default is 0, so
            // subclasses that host fragments must override it.
            transaction.add(getFragmentLayoutId(), fragment, tag);
        }
        // commitNow applies the change at once, so the tag and the event below match what is on
        // screen.
        transaction.commitNow();
        mCurrentFragmentTag = tag;
        EventBus.getDefault().post(new ShowFragmentEvent(tag));
    }

    // ------------------------------------------------------------------------------------ Dialog

    public Dialog getLoadingDialog(String title, String message) {
        return DialogUtil.getLoadingDialog(this, title, message);
    }

    public Dialog getConfirmDialog(String title, String message,
                                   DialogInterface.OnClickListener ok,
                                   DialogInterface.OnClickListener cancel) {
        return new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, ok)
                .setNegativeButton(android.R.string.cancel, cancel)
                .create();
    }

    /**
     * Copies the Parcelable array extra under key into array, as far as both reach.
     */
    protected static <T extends Parcelable> T[] parseArrayFromDataIntent(T[] array, String key, Intent data) {
        // A null intent or a missing extra leaves array unchanged. Copying stops at the shorter
        // length: an array of 3 and an extra of 5 copy 3.
        Parcelable[] parcelables = data == null ? null : data.getParcelableArrayExtra(key);
        if (parcelables != null) {
            for (int i = 0; i < array.length && i < parcelables.length; i++) {
                array[i] = (T) parcelables[i];
            }
        }
        return array;
    }
}
