/*
 * Stand-in for the BaiQiShi device-fingerprint SDK's BqsParams (a device service, not rebuilt):
 * holds the settings the app passes.
 */
package com.bqs.risk.df.android;

public class BqsParams {
    private String partnerId;
    private boolean gatherCallRecord;
    private boolean gatherContact;
    private boolean gatherGps;
    private boolean gatherBaseStation;
    private boolean testingEnv;
    private boolean gatherSensorInfo;
    private boolean gatherInstalledApp;

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setGatherCallRecord(boolean gatherCallRecord) {
        this.gatherCallRecord = gatherCallRecord;
    }

    public void setGatherContact(boolean gatherContact) {
        this.gatherContact = gatherContact;
    }

    public void setGatherGps(boolean gatherGps) {
        this.gatherGps = gatherGps;
    }

    public void setGatherBaseStation(boolean gatherBaseStation) {
        this.gatherBaseStation = gatherBaseStation;
    }

    public void setTestingEnv(boolean testingEnv) {
        this.testingEnv = testingEnv;
    }

    public void setGatherSensorInfo(boolean gatherSensorInfo) {
        this.gatherSensorInfo = gatherSensorInfo;
    }

    public void setGatherInstalledApp(boolean gatherInstalledApp) {
        this.gatherInstalledApp = gatherInstalledApp;
    }
}
