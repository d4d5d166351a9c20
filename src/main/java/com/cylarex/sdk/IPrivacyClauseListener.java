package com.cylarex.sdk;

/**
 * Answer to the privacy clause: true once it is agreed, false when it is refused.
 */
public interface IPrivacyClauseListener {

    void onAgreed(boolean agreed);
}
