/*
 * Inherits the privacy page's Back and host checks and overrides only getLayoutId.
 */
package com.torbebex.earn.online.money.fragment;

import com.torbebex.earn.online.money.R;

/**
 * Terms of use text page shown in NavigationActivity. Back reopens the navigation screen.
 */
public class TermsOfUseFragment extends PrivacyPolicyFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_terms_of_use;
    }

    /**
     * A host implementing this also passes the parent's instanceof check in onAttach.
     */
    public interface OnFragmentInteractionListener extends PrivacyPolicyFragment.OnFragmentInteractionListener {
    }
}
