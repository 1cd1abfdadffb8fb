/*
 * Shows seven collapsible FAQ entries, each made of a clickable question row, an arrow on that
 * row, and an answer layout holding an answer image. onCreateView inflates the layout and looks up
 * all 28 views, then init() attaches one expand listener and one collapse listener per entry;
 * init() therefore depends on every lookup having run first. A back-key press replaces the hosting
 * activity with a new NavigationActivity. The host must implement OnFragmentInteractionListener,
 * which onButtonPressed calls while the fragment is attached.
 */
package com.torbebex.earn.online.money.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.activity.NavigationActivity;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link FAQFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link FAQFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FAQFragment extends Fragment {
    /**
     * Answer containers for entries 1 to 7; each one switches between VISIBLE when its question is
     * tapped and GONE when its answer image is tapped.
     */
    LinearLayout faqs_1a_layout,faqs_2a_layout,faqs_3a_layout,faqs_4a_layout,faqs_5a_layout,faqs_6a_layout,faqs_7a_layout;
    /**
     * Clickable question rows; a tap on row N opens answer N.
     */
    LinearLayout faqs_1q,faqs_2q,faqs_3q,faqs_4q,faqs_5q,faqs_6q,faqs_7q;
    /**
     * The faqs_Na images collapse their own answer when tapped; the matching faqs_Nq_arrow is
     * hidden while that answer is open.
     */
    ImageView faqs_1a, faqs_2a, faqs_3a, faqs_4a, faqs_5a, faqs_6a, faqs_7a,
            faqs_1q_arrow,faqs_2q_arrow,faqs_3q_arrow,faqs_4q_arrow,faqs_5q_arrow,faqs_6q_arrow,faqs_7q_arrow;
    /**
     * Keys for the arguments Bundle, written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private OnFragmentInteractionListener mListener;

    public FAQFragment() {

        // Required empty public constructor
    }

    /**
     * create an instance of this fragment.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FAQFragment.
     */
    public static FAQFragment newInstance(String param1, String param2) {
        // The values go into the arguments Bundle rather than plain fields so they are kept when
        // the framework recreates the fragment through the empty constructor.
        FAQFragment fragment = new FAQFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the constructor instead of
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_faq, container, false);

        // Each lookup must succeed before init() runs, because init() calls setOnClickListener on
        // every question row and answer image; an id missing from fragment_faq gives null and a
        // NullPointerException there.
        faqs_1q = (LinearLayout) view.findViewById(R.id.faqs_1q);
        faqs_1q_arrow = (ImageView) view.findViewById(R.id.faqs_1q_arrow);
        faqs_1a = (ImageView) view.findViewById(R.id.faqs_1a);
        faqs_1a_layout = (LinearLayout) view.findViewById(R.id.faqs_1a_layout);

        faqs_2q = (LinearLayout) view.findViewById(R.id.faqs_2q);
        faqs_2q_arrow = (ImageView) view.findViewById(R.id.faqs_2q_arrow);
        faqs_2a = (ImageView) view.findViewById(R.id.faqs_2a);
        faqs_2a_layout = (LinearLayout) view.findViewById(R.id.faqs_2a_layout);

        faqs_3q = (LinearLayout) view.findViewById(R.id.faqs_3q);
        faqs_3q_arrow = (ImageView) view.findViewById(R.id.faqs_3q_arrow);
        faqs_3a = (ImageView) view.findViewById(R.id.faqs_3a);
        faqs_3a_layout = (LinearLayout) view.findViewById(R.id.faqs_3a_layout);

        faqs_4q = (LinearLayout) view.findViewById(R.id.faqs_4q);
        faqs_4q_arrow = (ImageView) view.findViewById(R.id.faqs_4q_arrow);
        faqs_4a = (ImageView) view.findViewById(R.id.faqs_4a);
        faqs_4a_layout = (LinearLayout) view.findViewById(R.id.faqs_4a_layout);

        faqs_5q = (LinearLayout) view.findViewById(R.id.faqs_5q);
        faqs_5q_arrow = (ImageView) view.findViewById(R.id.faqs_5q_arrow);
        faqs_5a = (ImageView) view.findViewById(R.id.faqs_5a);
        faqs_5a_layout = (LinearLayout) view.findViewById(R.id.faqs_5a_layout);

        faqs_6q = (LinearLayout) view.findViewById(R.id.faqs_6q);
        faqs_6q_arrow = (ImageView) view.findViewById(R.id.faqs_6q_arrow);
        faqs_6a = (ImageView) view.findViewById(R.id.faqs_6a);
        faqs_6a_layout = (LinearLayout) view.findViewById(R.id.faqs_6a_layout);

        faqs_7q = (LinearLayout) view.findViewById(R.id.faqs_7q);
        faqs_7q_arrow = (ImageView) view.findViewById(R.id.faqs_7q_arrow);
        faqs_7a = (ImageView) view.findViewById(R.id.faqs_7a);
        faqs_7a_layout = (LinearLayout) view.findViewById(R.id.faqs_7a_layout);

        init();


        // The root view only gets key events while it holds focus, so without these two calls the
        // OnKeyListener below would never see BACK.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN means one back press starts NavigationActivity once, not
                // once for the press and again for the release.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Back starts a fresh NavigationActivity and finishes the host activity,
                        // rather than popping a fragment back stack; returning true consumes the
                        // key.
                        startActivity(new Intent(getActivity(), NavigationActivity.class));
                        getActivity().finish();
                        return true;
                    }
                }
                // Every other key, and the release of BACK, is left to the default handling.
                return false;
            }
        });

        return view;
    }

    /**
     * Wires each of the seven entries the same way. For entry 1, tapping faqs_1q shows
     * faqs_1a_layout and hides faqs_1q_arrow; tapping faqs_1a sets the layout to GONE and shows
     * the arrow again. A second tap in the same state sets the same values again and changes
     * nothing.
     */
    public void init() {
        faqs_1q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faqs_1a_layout.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the arrow's space, so the question row keeps its layout while
                // the answer is open.
                faqs_1q_arrow.setVisibility(View.INVISIBLE);
            }
        });
        faqs_1a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE removes the answer's space entirely, so the entries below move back up.
                faqs_1a_layout.setVisibility(View.GONE);
                faqs_1q_arrow.setVisibility(View.VISIBLE);
            }
        });

        faqs_2q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faqs_2a_layout.setVisibility(View.VISIBLE);
                faqs_2q_arrow.setVisibility(View.INVISIBLE);
            }
        });
        faqs_2a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faqs_2a_layout.setVisibility(View.GONE);
                faqs_2q_arrow.setVisibility(View.VISIBLE);
            }
        });

        faqs_3q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faqs_3a_layout.setVisibility(View.VISIBLE);
                faqs_3q_arrow.setVisibility(View.INVISIBLE);
            }
        });
        faqs_3a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faqs_3a_layout.setVisibility(View.GONE);
                faqs_3q_arrow.setVisibility(View.VISIBLE);
            }
        });

        faqs_4q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faqs_4a_layout.setVisibility(View.VISIBLE);
                faqs_4q_arrow.setVisibility(View.INVISIBLE);
            }
        });
        faqs_4a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faqs_4a_layout.setVisibility(View.GONE);
                faqs_4q_arrow.setVisibility(View.VISIBLE);
            }
        });

        faqs_5q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faqs_5a_layout.setVisibility(View.VISIBLE);
                faqs_5q_arrow.setVisibility(View.INVISIBLE);
            }
        });
        faqs_5a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faqs_5a_layout.setVisibility(View.GONE);
                faqs_5q_arrow.setVisibility(View.VISIBLE);
            }
        });

        faqs_6q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faqs_6a_layout.setVisibility(View.VISIBLE);
                faqs_6q_arrow.setVisibility(View.INVISIBLE);
            }
        });
        faqs_6a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faqs_6a_layout.setVisibility(View.GONE);
                faqs_6q_arrow.setVisibility(View.VISIBLE);
            }
        });

        faqs_7q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faqs_7a_layout.setVisibility(View.VISIBLE);
                faqs_7q_arrow.setVisibility(View.INVISIBLE);
            }
        });
        faqs_7a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faqs_7a_layout.setVisibility(View.GONE);
                faqs_7q_arrow.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Forwards the Uri to the host activity; while the fragment is detached the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the interface fails at once with a
        // RuntimeException, instead of later in onButtonPressed.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the activity reference so the detached fragment no longer holds it.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
