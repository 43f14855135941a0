package app.model;

public class DeviceInfo {

    public String appId;
    public String appVersion;
    public Boolean enabled;

    /**
     * id, name, row and version are accepted but not stored.
     */
    public DeviceInfo(int id, String name, String appId, String appVersion, Boolean enabled, int row, int version) {
        this.appId = appId;
        this.appVersion = appVersion;
        this.enabled = enabled;
    }

}
