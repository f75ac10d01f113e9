/*
 * Inflates the subclass's layout, binds its annotated views with ButterKnife, then calls initView
 * and init in that order, and unbinds when the view is destroyed. It also reads the platform
 * status bar height.
 */
package com.telnovan.carrier.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every fragment: inflates getLayoutId, binds the views, then runs initView and init.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initView and init, so both can already use the bound view fields.
        mUnbinder = ButterKnife.bind(this, root);
        initView(root);
        init(savedInstanceState);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null when onCreateView never got as far as binding, so there is nothing
        // to release.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    protected abstract int getLayoutId();

    protected void initView(View root) {
    }

    protected void init(Bundle savedInstanceState) {
    }

    public int getStatusBarHeight() {
        // Looks up the platform's own status_bar_height dimension by name; an id of 0 means it was
        // not found, and the height is then 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
