/*
 * Single callback that PrivacyPolicyDialog invokes after it dismisses itself when agree is tapped.
 */
package app.privacy;

public interface AgreeListener {
    void onAgree();
}
