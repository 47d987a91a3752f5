// Stand-in for the Facebook SDK 3 (a sign-in service, not rebuilt): a session's states.
package com.facebook;

public enum SessionState { CREATED, OPENING, OPENED, CLOSED_LOGIN_FAILED, CLOSED }
