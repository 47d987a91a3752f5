// Stand-in for the GSPlatform reporting SDK: a login report.
package com.guangsu.platform.model;

public class LoginResult {
    public String imei, userId, userType, gameName, gamePackage;

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGamePackage(String gamePackage) {
        this.gamePackage = gamePackage;
    }
}
