package com.velrerel.ask.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velrerel.ask.R;
import com.velrerel.ask.models.GlobalVariable;
import com.velrerel.ask.models.UserInfoResultItem;

/**
 * The signed-in user's name, title and points.
 */
public class MemberCenterFragment extends Fragment {
    private TextView memberTextviewName;
    private TextView memberTextviewPoint;

    public MemberCenterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_center, container, false);
        memberTextviewName = view.findViewById(R.id.member_textview_name);
        memberTextviewPoint = view.findViewById(R.id.member_textview_point);
        updateUserInfo();
        return view;
    }

    /**
     * Does nothing before the view exists or the user info has loaded; onCreateView runs it again.
     */
    public void updateUserInfo() {
        UserInfoResultItem userInfoResultItem = GlobalVariable.getInstance().userInfoResultItem;
        if (userInfoResultItem != null && memberTextviewName != null) {
            String title = getString(userInfoResultItem.getMember_type() == 1 ? R.string.nametitle_pro : R.string.nametitle_dr);
            memberTextviewName.setText(userInfoResultItem.getUser_first_name() + " " + title);
            memberTextviewPoint.setText(getString(R.string.member_points) + " " + userInfoResultItem.getPoint() + " P");
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
