package kd.bos.flydb.common;

import kd.bos.util.ConfigurationUtil;

public final class FlyDBConstants {

    private FlyDBConstants() {
    }

    /**
     * "flydb" while flydb.region is unset or empty, else "flydb_" followed by the region.
     */
    public static String getKeyWithRegion() {
        String region = ConfigurationUtil.getString(GlobalConfigKeys.regionKey);
        return region == null || region.isEmpty() ? "flydb" : "flydb_" + region;
    }
}
