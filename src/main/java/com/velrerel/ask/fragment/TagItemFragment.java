/*
 * Shows a list of AskcategoryTagsItem.DataBean entries in a RecyclerView. The list is passed in
 * from outside through UpdateInfo(List) and kept in dataBeans, so it can arrive before the view
 * exists and be rendered when onCreateView runs. Every render builds a new
 * TagItemRecyclerViewAdapter from the stored list and the host listener. The host activity must
 * implement OnListFragmentInteractionListener, which onAttach enforces.
 */
package com.velrerel.ask.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrerel.ask.R;
import com.velrerel.ask.adapter.TagItemRecyclerViewAdapter;
import com.velrerel.ask.models.AskcategoryTagsItem;

import java.util.List;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class TagItemFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * A value of 1 or less gives a vertical list, and more gives a grid; it stays 1 without
     * arguments.
     */
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;

    /**
     * Set only by UpdateInfo(List). It is null until then and is passed to the adapter as it is.
     */
    private List<AskcategoryTagsItem.DataBean> dataBeans;

    public TagItemFragment() {
    }

    /**
     * The column count goes into the arguments Bundle so it is restored when the framework
     * recreates the fragment.
     */
    @SuppressWarnings("unused")
    public static TagItemFragment newInstance(int columnCount) {
        TagItemFragment fragment = new TagItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // A missing key reads as 0, which takes the linear-list branch.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tagitem_list, container, false);
        // Must run before tagitemRecyclerview is used.
        unbinder = ButterKnife.bind(this, view);
        Context context = view.getContext();
        if (mColumnCount <= 1) {
            tagitemRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        } else {
            tagitemRecyclerview.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }

        // Renders any list that was stored before the view existed.
        UpdateInfo();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host does not implement the callback.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(boolean checked, int i);
    }

    Unbinder unbinder;
    @BindView(R.id.tagitem_recyclerview)
    RecyclerView tagitemRecyclerview;

    /**
     * Re-renders the stored list. It does nothing while there is no bound view.
     */
    public void UpdateInfo() {
        if (tagitemRecyclerview != null) {
            tagitemRecyclerview.setAdapter(new TagItemRecyclerViewAdapter(dataBeans, mListener));
        }
    }

    public void UpdateInfo(List<AskcategoryTagsItem.DataBean> d) {
        // The list is stored before the view check, so it is kept even when no view exists yet and
        // is shown by onCreateView.
        dataBeans = d;
        if (tagitemRecyclerview != null) {
            tagitemRecyclerview.setAdapter(new TagItemRecyclerViewAdapter(dataBeans, mListener));
        }
    }
}
