/*
 * Fragment that displays one line of text: initFragment stores the text under ARG in the arguments
 * bundle, and onCreateView reads it back into show_name.
 */
package com.ixvalia.policepartybuilding.mainpages;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvalia.policepartybuilding.R;

public class FragmentBlockPager extends Fragment {

    private static final String ARG = "arg";
    private View view;
    private TextView showName;
    private String name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fragment_block_pager, container, false);
        showName = (TextView) view.findViewById(R.id.show_name);
        // Relies on the fragment being built through initFragment, which sets the arguments; the
        // framework restores arguments when it re-creates the fragment.
        showName.setText(getArguments().getString(ARG));
        return view;
    }

    public static Fragment initFragment(String name) {
        FragmentBlockPager fragmentBlockPager = new FragmentBlockPager();
        Bundle bundle = new Bundle();
        bundle.putString(ARG, name);
        fragmentBlockPager.setArguments(bundle);
        return fragmentBlockPager;
    }
}
