// Stand-in for the GSPlatform reporting SDK (not served by any registry here): it keeps the
// reports that it is given.
package com.guangsu.platform;

import com.guangsu.platform.model.LoginResult;
import com.guangsu.platform.model.PayResult;

import java.util.ArrayList;
import java.util.List;

public class GSPlatform {
    private static final GSPlatform INSTANCE = new GSPlatform();

    public final List<LoginResult> logins = new ArrayList<>();
    public final List<PayResult> pays = new ArrayList<>();

    public static GSPlatform getInstance() {
        return INSTANCE;
    }

    public void loginResult(LoginResult result) {
        logins.add(result);
    }

    public void payResult(PayResult result) {
        pays.add(result);
    }
}
