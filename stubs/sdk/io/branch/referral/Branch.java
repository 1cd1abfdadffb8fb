// Stand-in for the Branch referral SDK: reports the seed's referral credits.
package io.branch.referral;

import android.content.Context;

import com.torbebex.stubs.StandInData;

public class Branch {

    /** The answer of {@link #loadRewards}. */
    public interface BranchReferralStateChangedListener {
        void onStateChanged(boolean changed, BranchError error);
    }

    private static Branch instance;

    private Branch() {
    }

    public static synchronized Branch getInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    /** Answers later on the main looper with onStateChanged(true, null). */
    public void loadRewards(final BranchReferralStateChangedListener listener) {
        StandInData.post(new Runnable() {
            @Override
            public void run() {
                // Always reports changed here; Branch passes true only when the loaded credit
                // balance has changed.
                listener.onStateChanged(true, null);
            }
        });
    }

    /** branch_credits of the seed, 0 when absent. */
    public int getCredits() {
        return StandInData.branchCredits();
    }
}
