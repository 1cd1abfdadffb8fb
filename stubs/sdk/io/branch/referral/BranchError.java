// Stand-in for the Branch referral SDK error.
package io.branch.referral;

/**
 * Carries no message or error code, unlike Branch's BranchError.
 */
public class BranchError {
}
