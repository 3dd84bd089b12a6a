/*
 * Fragment base that uses Icepick to restore fields from the saved Bundle in onCreate and to write
 * them back in onSaveInstanceState. It also keeps a FragmentContext wrapping the Context it is
 * attached to.
 */
package com.bytedance.frameworks.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bytedance.frameworks.ui.context.FragmentContext;

import icepick.Icepick;

public abstract class StateFragment extends Fragment {

    private FragmentContext contextWrapper;

    public boolean isActivityFinishing() {
        // Also true when the fragment has no activity, for example before attach or after detach.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new wrapper is made only on first attach or when the fragment is attached to a
        // different Context.
        if (contextWrapper == null || contextWrapper.getBaseContext() != context) {
            contextWrapper = new FragmentContext(context, this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }
}
