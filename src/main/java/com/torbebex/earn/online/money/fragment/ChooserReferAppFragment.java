/*
 * Reads the message from its "message" argument in onCreate, shows it, and on the button sends it
 * as plain text through the system share chooser. Back on its root view returns to HomeFragment,
 * and onResume sets BACKPRESS to 0 so the activity's Back does the same.
 */
package com.torbebex.earn.online.money.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.activity.HomeActivity;

/**
 * Shows the refer message picked in ReferAndEarnAdapter and shares it through the system chooser.
 */
public class ChooserReferAppFragment extends Fragment {

    TextView tv_chooser_refer_message;
    Button btn_chooser_refer_share;
    private String mMessage;

    public ChooserReferAppFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without a "message" argument mMessage stays null, and both the label and the shared
            // text get that null.
            mMessage = getArguments().getString("message");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chooser_refer_app, container, false);
        tv_chooser_refer_message = (TextView) view.findViewById(R.id.tv_chooser_refer_message);
        btn_chooser_refer_share = (Button) view.findViewById(R.id.btn_chooser_refer_share);
        tv_chooser_refer_message.setText(mMessage);

        btn_chooser_refer_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, mMessage);
                // createChooser makes the picker appear every time, even when the user has set a
                // default app for sharing text.
                startActivity(Intent.createChooser(sendIntent, getString(R.string.chooser_refer_via)));
            }
        });

        // This is called after inflation so the focused root is the view returned to the fragment
        // manager.
        HomeActivity.setBackToHome(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        HomeActivity.BACKPRESS = 0;
    }
}
