/*
 * Fragment counterpart of the three-state scaffold. onCreateView inflates the container layout and
 * the layoutId() content, binds the content, and injects the states that initStates configures
 * into STATES, which the show methods forward to. The container is returned as the fragment's
 * view. The states are destroyed and cleared in onDestroyView and rebuilt on the next
 * onCreateView.
 */
package com.lorranor.foundation.scaffold.threestate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorranor.foundation.R;
import com.lorranor.foundation.base.BaseFragment;
import com.lorranor.foundation.util.L;

public abstract class BaseThreeStateFragment<Binding extends ViewDataBinding> extends BaseFragment<Binding> implements IBaseThreeState {
    @Nullable
    public BaseThreeState STATES;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        L.i(this.getClass().getSimpleName() + " onCreateView");
        View rootView = inflater.inflate(R.layout.layout_three_state, container, false);
        View contentView = inflater.inflate(layoutId(), null);

        try {
            // Any exception from binding is only printed, so binding keeps its earlier value and
            // the states are still built.
            binding = DataBindingUtil.bind(contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fragments never ask for the base toolbar, and the cast needs the container layout's root
        // to be a ViewGroup.
        STATES = initStates(new BaseThreeState.Builder((ViewGroup) rootView, contentView).needBaseToolBar(false)).inject();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (STATES != null) {
            STATES.destroy();
            STATES = null;
        }
    }

    @NonNull
    public abstract BaseThreeState.Builder initStates(BaseThreeState.Builder builder);

    @Override
    public void showNormalState() {
        if (STATES != null) {
            STATES.showNormalState();
        }
    }

    @Override
    public void showErrorState() {
        if (STATES != null) {
            STATES.showErrorState();
        }
    }

    @Override
    public void showEmptyState() {
        if (STATES != null) {
            STATES.showEmptyState();
        }
    }
}
