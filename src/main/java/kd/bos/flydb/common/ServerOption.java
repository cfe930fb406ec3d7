/*
 * Enumerates the server options, each pairing a configuration key, mostly taken from
 * GlobalConfigKeys, with a value type, a default held as a string and a description. Every
 * constant registers itself with Options under its key while it is constructed, so all of them are
 * registered once the enum class initializes. ServerConfig parses these string defaults with
 * Integer.parseInt or Boolean.parseBoolean when seeding its observers, so an INT default must be
 * numeric text.
 */
package kd.bos.flydb.common;

import kd.bos.flydb.common.config.Option;
import kd.bos.flydb.common.config.OptionType;
import kd.bos.flydb.common.config.Options;

public enum ServerOption implements Option {

    /**
     * A null default means no fallback; ServerConfig reads this key and the next two through
     * ConfigurationUtil.getString without one.
     */
    ServiceKey(
            GlobalConfigKeys.serviceKey, OptionType.STRING, null,
            "Service of FlyDB, can not be null, e.g. flydb-server, flydb-worker, flydb-web"
    ),
    DiskCachePath(
            GlobalConfigKeys.diskCachePath, OptionType.STRING, null,
            "diskcache path, can not be null, global config"
    ),
    OutputPath(
            GlobalConfigKeys.outputPath, OptionType.STRING, null,
            "output path, priority higher than DiskCachePath, global config"
    ),
    /**
     * The default 65536 is 64 × 1024, the 64k given in the description.
     */
    OutputBufferSize(
            GlobalConfigKeys.outputBufferSize, OptionType.INT, "65536",
            "output buffer size, default: 64k"
    ),
    OutputBatchCount(
            GlobalConfigKeys.outputBatchCount, OptionType.INT, "5000",
            "output file index batch count, default: 5000"
    ),

    /**
     * The default is computed once, when the enum initializes.
     */
    AlgoXRegion(GlobalConfigKeys.regionKey, OptionType.STRING, FlyDBConstants.getKeyWithRegion(), "flydbregion"),

    /**
     * The only constant keyed by a literal instead of a GlobalConfigKeys entry; ServerConfig
     * neither sets nor observes it, so only its default is in play there.
     */
    SESSION_KEEPER_INTERVAL("flydb.session_keeper_interval", OptionType.INT, "60", "if client block, scanning invalid sessions in interval second, and fire close without timeout."),
    AuthPlugin(GlobalConfigKeys.clientAuthPlugin, OptionType.STRING, "native_password", "jdbc authorize plugin"),
    FetchSize(GlobalConfigKeys.fetchSize, OptionType.INT, "5000", "jdbc default fetch size"),
    /**
     * The default 1800 seconds is 30 minutes.
     */
    QueryTimeout(GlobalConfigKeys.queryTimeout, OptionType.INT, "1800", "query timeout,default 1800 seconds"),
    EnableReadonlyFirst(GlobalConfigKeys.readonlyFirst, OptionType.BOOLEAN, "true", "readonly first when query"),
    /**
     * The default 28800 seconds is 8 hours.
     */
    SessionTimeout(GlobalConfigKeys.sessionTimeout, OptionType.INT, "28800", "if there is no read/write, the session will be closed after the timeout(second)."),
    AlgoXOutputMaxLifeTime(GlobalConfigKeys.algoxOutputMaxLifeTime, OptionType.INT, "24", "algox output result max life time,default 48 hours"),
    SqlOptimizeInVariable(GlobalConfigKeys.sqlOptimizeInVariable, OptionType.BOOLEAN, "true", "sql optimize at node of sub query or variable parameter"),
    SqlOptimizeInVariable2OrThreshold(GlobalConfigKeys.sqlOptimizeInVariable2OrThreshold, OptionType.INT, "100", "sql optimize to or when variable parameter less then 2OrThreshold"),
    SqlOptimizeInVariable2JoinThreshold(GlobalConfigKeys.sqlOptimizeInVariable2JoinThreshold, OptionType.INT, "1000", "sql optimize to join when variable parameter more then 2JoinThreshold"),
    SqlOptimizeInVariableMaxSize(GlobalConfigKeys.sqlOptimizeInVariableMaxSize, OptionType.INT, "500000", "sql optimize max size at variable parameter"),
    EnableRBO(GlobalConfigKeys.enableRBO, OptionType.BOOLEAN, "false", "enable rule-base-optimize for query planner"),
    EnableShardingTableInput(GlobalConfigKeys.enableShardingTableInput, OptionType.BOOLEAN, "true", "enable sharding entity db input for combine"),
    ForceSlaveDB(GlobalConfigKeys.forceSlaveDB, OptionType.BOOLEAN, "true", "force data query from slave db, otherwise throw an interrupt exception"),
    LogParamMaxLength(GlobalConfigKeys.logParamMaxLength, OptionType.INT, "1024", "the max length for log parameter");

    private final String key;
    private final OptionType type;
    private final String defaultValue;
    private final String desc;

    /**
     * Registration runs inside the constructor, so it happens once per constant, in declaration
     * order, during enum class initialization.
     */
    ServerOption(String key, OptionType type, String defaultValue, String desc) {
        this.key = key;
        this.type = type;
        this.defaultValue = defaultValue;
        this.desc = desc;
        Options.register(key, this);
    }

    @Override
    public String key() {
        return key;
    }

    @Override
    public OptionType type() {
        return type;
    }

    /**
     * Returns null for ServiceKey, DiskCachePath and OutputPath; ServerConfig parses defaults only
     * for options that have one.
     */
    @Override
    public String defaultValue() {
        return defaultValue;
    }

    @Override
    public String desc() {
        return desc;
    }

}
