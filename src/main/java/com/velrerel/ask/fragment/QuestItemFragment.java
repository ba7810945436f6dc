/*
 * Shows the question list cached in GlobalVariable in a RecyclerView, with three filter cards
 * (all, unsolved, solved) and their counts, a greeting with points, a search title and a new-post
 * button. ButterKnife fills the view fields in onCreateView and clears them in onDestroyView, so
 * updateQuestInfo() and updateUserInfo() check for a bound view before touching it.
 * Pull-to-refresh and closing the search do not load anything here: they post RefreshQuestEvent or
 * SearchEvent on the default EventBus, and updateQuestInfo() stops the spinner again. The host
 * activity must implement OnListFragmentInteractionListener, which onAttach enforces, and that
 * listener is handed to every adapter built here.
 */
package com.velrerel.ask.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velrerel.ask.PostActivity;
import com.velrerel.ask.R;
import com.velrerel.ask.SearchActivity;
import com.velrerel.ask.adapter.QuestItemRecyclerViewAdapter;
import com.velrerel.ask.eventbus.RefreshQuestEvent;
import com.velrerel.ask.eventbus.SearchEvent;
import com.velrerel.ask.models.GlobalVariable;
import com.velrerel.ask.models.QuestionListResultItem;
import com.velrerel.ask.models.UserInfoResultItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class QuestItemFragment extends Fragment {

    /**
     * Bundle key that newInstance writes and onCreate reads.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * A value of 1 or less gives a vertical list; a larger value gives a grid with that many
     * columns. It stays 1 when the fragment has no arguments.
     */
    private int mColumnCount = 1;
    /**
     * Host activity. It is set in onAttach and cleared in onDetach, and passed to each
     * QuestItemRecyclerViewAdapter, so an adapter created after detach receives null.
     */
    private OnListFragmentInteractionListener mListener;

    public QuestItemFragment() {
    }

    /**
     * The column count goes into the arguments Bundle rather than a field, so it is restored when
     * the framework recreates the fragment through the empty constructor.
     */
    @SuppressWarnings("unused")
    public static QuestItemFragment newInstance(int columnCount) {
        QuestItemFragment fragment = new QuestItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // getInt returns 0 for a missing key, and 0 takes the linear-list branch in
            // onCreateView.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_questitem_list, container, false);
        // Must run before any bound field is used below. The Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        Context context = view.getContext();
        // Example: newInstance(3) gives a GridLayoutManager with 3 spans, while 0 or 1 gives a
        // LinearLayoutManager.
        if (mColumnCount <= 1) {
            questRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            questRecyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }

        //Pull & Refresh
        questSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullAndRefresh();
            }
        });

        // Renders whatever list is already cached, so a recreated view is filled without waiting
        // for new data.
        updateQuestInfo();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field, which is what the null checks in the public update methods rely
        // on.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time rather than later at the first item tap.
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
        void onListFragmentInteraction(QuestionListResultItem.DataBean item);
    }

    /**
     * Returned by ButterKnife.bind. unbind may be called only once, because the binding class
     * throws on a second call.
     */
    Unbinder unbinder;
    /**
     * The bound fields are written directly by QuestItemFragment_ViewBinding, so they cannot be
     * private. They are null before onCreateView and after onDestroyView.
     */
    @BindView(R.id.quest_RecyclerView)
    RecyclerView questRecyclerView;
    @BindView(R.id.quest_btn_search)
    ImageButton questBtnSearch;
    @BindView(R.id.quest_btn_newpost)
    FloatingActionButton questBtnNewpost;
    @BindView(R.id.quest_textview_list_all)
    TextView questTextviewListAll;
    @BindView(R.id.quest_textview_list_unsolve)
    TextView questTextviewListUnsolve;
    @BindView(R.id.quest_textview_list_solve)
    TextView questTextviewListSolve;
    @BindView(R.id.quest_layout_all)
    LinearLayout questLayoutAll;
    @BindView(R.id.quest_layout_unsolve)
    LinearLayout questLayoutUnsolve;
    @BindView(R.id.quest_layout_solve)
    LinearLayout questLayoutSolve;
    @BindView(R.id.quest_textview_title)
    TextView questTextviewTitle;
    @BindView(R.id.quest_textview_name)
    TextView questTextviewName;
    @BindView(R.id.quest_textview_point)
    TextView questTextviewPoint;
    @BindView(R.id.quest_cardview_all)
    CardView questCardviewAll;
    @BindView(R.id.quest_cardview_unsolve)
    CardView questCardviewUnsolve;
    @BindView(R.id.quest_cardview_solve)
    CardView questCardviewSolve;
    @BindView(R.id.quest_swipe_refresh_layout)
    SwipeRefreshLayout questSwipeRefreshLayout;
    @BindView(R.id.quest_btn_searchclose)
    ImageButton questBtnSearchclose;
    /**
     * Shown in place of the list whenever the rendered data is null or empty.
     */
    @BindView(R.id.quest_layout_nodata)
    RelativeLayout questLayoutNodata;

    /**
     * One handler for six views, dispatched by view id.
     */
    @OnClick({R.id.quest_btn_newpost, R.id.quest_btn_search, R.id.quest_btn_searchclose, R.id.quest_layout_all, R.id.quest_layout_unsolve, R.id.quest_layout_solve})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.quest_btn_newpost:
                startActivity(new Intent(getActivity(), PostActivity.class));
                break;
            case R.id.quest_btn_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.quest_btn_searchclose:
                // Posts a SearchEvent with an empty message. The close button and the title change
                // only when updateSearchInfo is called.
                SearchEvent searchEvent = new SearchEvent();
                searchEvent.setMessage("");
                EventBus.getDefault().post(searchEvent);
                break;
            case R.id.quest_layout_all:
                // The "all" card re-renders the full cached list and resets the card colours
                // without reloading anything.
                updateQuestInfo();
                break;
            case R.id.quest_layout_unsolve:
                // Status 0 filters to unsolved questions and status 1 to solved ones, matching the
                // card colours set in changeCardViewStatus.
                searchQuestionByStatus(0);
                break;
            case R.id.quest_layout_solve:
                searchQuestionByStatus(1);
                break;
        }
    }

    private void pullAndRefresh() {

        // The spinner stays on until updateQuestInfo() runs, which swipeProgress(false) turns off.
        swipeProgress(true);
        RefreshQuestEvent refreshQuestEvent = new RefreshQuestEvent();
        refreshQuestEvent.setMessage("refreshQuest");
        EventBus.getDefault().post(refreshQuestEvent);
    }

    /**
     * Highlights the chosen card before checking the data, so the cards change even when nothing
     * is cached.
     */
    private void searchQuestionByStatus(int status) {
        changeCardViewStatus(status);
        QuestionListResultItem questionListResultitem = GlobalVariable.getInstance().questionListResultitem;
        // Before the first list arrives, or when the server refused it, there is nothing to filter.
        if (questionListResultitem == null || questionListResultitem.getData() == null)
            return;
        List<QuestionListResultItem.DataBean> data = GlobalVariable.getInstance().filterQuestionByStatus(status);

        try {
            // Renders a clone with its data replaced, so the cached result in GlobalVariable keeps
            // its own data reference. The count labels are not touched, because the private
            // overload does not set them.
            QuestionListResultItem searchedQuestionListResultitem = (QuestionListResultItem) questionListResultitem.clone();
            searchedQuestionListResultitem.setData(data);
            updateQuestInfo(searchedQuestionListResultitem);
        } catch (CloneNotSupportedException e) {
            // On failure the list keeps its previous adapter while the cards already show the new
            // filter.
            e.printStackTrace();
        }
    }

    /**
     * Sets only the empty-state panel and the adapter. It does not change the counts, the cards,
     * the spinner or the new-post button. The argument must be non-null.
     */
    private void updateQuestInfo(QuestionListResultItem questionListResultitem) {
        if (questionListResultitem.getData() != null && questionListResultitem.getData().size() > 0) {
            questLayoutNodata.setVisibility(View.GONE);
        } else {
            questLayoutNodata.setVisibility(View.VISIBLE);
        }
        questRecyclerView.setAdapter(new QuestItemRecyclerViewAdapter(questionListResultitem, mListener));
    }

    /**
     * Resets the screen to the unfiltered state: stops the spinner, highlights "all", and renders
     * the cached list, its three counts and the new-post button.
     */
    public void updateQuestInfo() {
        // Nothing is bound before onCreateView or after onDestroyView; onCreateView calls this again.
        if (questRecyclerView == null)
            return;
        swipeProgress(false);
        clearCardViewStatus();
        // Reads the shared cache each time, so the result reflects the latest value stored in
        // GlobalVariable.
        QuestionListResultItem questionListResultitem = GlobalVariable.getInstance().questionListResultitem;
        // The list update is skipped when no result has been loaded.
        if (questionListResultitem != null) {
            if (questionListResultitem.getData() != null && questionListResultitem.getData().size() > 0) {
                questLayoutNodata.setVisibility(View.GONE);
            } else {
                questLayoutNodata.setVisibility(View.VISIBLE);
            }
            questRecyclerView.setAdapter(new QuestItemRecyclerViewAdapter(questionListResultitem, mListener));
            // Concatenating with "" makes the argument a String, so setText shows the number as
            // text instead of treating an int as a string resource id.
            questTextviewListAll.setText("" + questionListResultitem.getAsk_total());
            questTextviewListUnsolve.setText("" + questionListResultitem.getAsk_unsolved());
            questTextviewListSolve.setText("" + questionListResultitem.getAsk_solved());

            // Member type 1 hides the new-post button, and any other value shows it.
            if(questionListResultitem.getMember_type() == 1){
                questBtnNewpost.hide();
            }else {
                questBtnNewpost.show();
            }
        }
    }

    /**
     * Builds "Hi! " plus the first name and a title string chosen by member type, then sets the
     * points label. Nothing happens when there is no user info or no bound view.
     */
    public void updateUserInfo() {
        UserInfoResultItem userInfoResultItem = GlobalVariable.getInstance().userInfoResultItem;
        if (userInfoResultItem != null && questTextviewName != null) {
            // Member type 1 also hides the points label, using INVISIBLE so it keeps its space in
            // the layout; other types show it.
            if (userInfoResultItem.getMember_type() == 1) {
                questTextviewName.setText("Hi! " + userInfoResultItem.getUser_first_name() + " " + getString(R.string.nametitle_pro));
                questTextviewPoint.setVisibility(View.INVISIBLE);
            } else {
                questTextviewName.setText("Hi! " + userInfoResultItem.getUser_first_name() + " " + getString(R.string.nametitle_dr));
                questTextviewPoint.setVisibility(View.VISIBLE);
            }
            try {
                // Example: a point value of 12345 becomes "12,345 P", with the grouping separator
                // taken from the default locale.
                String formattedPoint = String.format("%,d", Integer.valueOf(userInfoResultItem.getPoint()));
                questTextviewPoint.setText(formattedPoint + " P");
            } catch (NumberFormatException e) {
                // A value that does not parse as an int, such as "12.5", is shown as it is with
                // the same suffix.
                questTextviewPoint.setText(userInfoResultItem.getPoint() + " P");
            }
        }
    }

    /**
     * The view must be bound when this is called, because it uses the bound fields without a null
     * check. INVISIBLE hides the close button but keeps its space, so the title does not shift.
     */
    public void updateSearchInfo(final String title, final boolean show) {
        if (show) {
            questBtnSearchclose.setVisibility(View.VISIBLE);
        } else {
            questBtnSearchclose.setVisibility(View.INVISIBLE);
        }

        questTextviewTitle.setText(title);
    }

    /**
     * Highlights the "all" card in blue and greys the other two. This requires an attached
     * fragment so that getContext() is non-null.
     */
    private void clearCardViewStatus() {
        questCardviewAll.setCardBackgroundColor(getContext().getColor(com.velrerel.ask.R.color.velrerel_light_blue));
        questCardviewUnsolve.setCardBackgroundColor(getContext().getColor(com.velrerel.ask.R.color.grey_60));
        questCardviewSolve.setCardBackgroundColor(getContext().getColor(com.velrerel.ask.R.color.grey_60));
    }

    /**
     * Greys "all", then turns unsolved red for 0 or solved green for 1. Any other status leaves
     * the unsolved and solved cards unchanged.
     */
    private void changeCardViewStatus(int status) {

        questCardviewAll.setCardBackgroundColor(getContext().getColor(com.velrerel.ask.R.color.grey_60));
        if (status == 0) {
            questCardviewUnsolve.setCardBackgroundColor(getContext().getColor(com.velrerel.ask.R.color.velrerel_red));
            questCardviewSolve.setCardBackgroundColor(getContext().getColor(com.velrerel.ask.R.color.grey_60));
        } else if (status == 1) {
            questCardviewUnsolve.setCardBackgroundColor(getContext().getColor(com.velrerel.ask.R.color.grey_60));
            questCardviewSolve.setCardBackgroundColor(getContext().getColor(com.velrerel.ask.R.color.velrerel_green));
        }
    }

    /**
     * Hiding takes effect at once, but showing is posted to the layout's queue so it runs after
     * pending layout work.
     */
    private void swipeProgress(final boolean show) {
        if (!show) {
            questSwipeRefreshLayout.setRefreshing(show);
            return;
        }
        // Because the show is deferred, a hide issued before this Runnable runs is overridden when
        // it runs.
        questSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                questSwipeRefreshLayout.setRefreshing(show);
            }
        });
    }
}
