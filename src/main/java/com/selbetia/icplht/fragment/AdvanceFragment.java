/*
 * Only inflates the fragment_advance layout. attachToRoot is false because the fragment manager
 * adds the view to the container itself.
 */
package com.selbetia.icplht.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.selbetia.icplht.R;

/**
 * A blank page of MainPagerAdapter.
 */
public class AdvanceFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_advance, container, false);
    }
}
