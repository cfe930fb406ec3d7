/*
 * Holds the process-wide configuration in one static LocalConfiguration and builds layered views
 * over it for sessions and statements. Static initialization first copies the startup-only keys
 * from ConfigurationUtil once, then registers observers whose callbacks write each watched key
 * into that same LocalConfiguration, with the matching ServerOption default as the fallback.
 * Session and statement lookups create a RedisConfiguration keyed by the session id, or by session
 * id plus statement id, and ABCConfiguration combines these with the system configuration in
 * statement, session, system order. Three fixed Option arrays tell callers which options to show,
 * which belong to session updates and which sessions ignore.
 */
package kd.bos.flydb.common;

import kd.bos.flydb.common.config.ABCConfiguration;
import kd.bos.flydb.common.config.Configuration;
import kd.bos.flydb.common.config.LocalConfiguration;
import kd.bos.flydb.common.config.Option;
import kd.bos.flydb.common.config.RedisConfiguration;
import kd.bos.util.ConfigurationUtil;

public class ServerConfig {

    /**
     * Shared by every caller of getSysConfiguration; the observer callbacks registered below write
     * into it, so its values can change after initialization.
     */
    private final static LocalConfiguration configuration = new LocalConfiguration();
    private final static Option[] showOpts;
    private final static Option[] updateOnSessionOpts;
    private final static Option[] sessionIgnoreOpts;

    static {
        // Covers the startup-only keys, the region, the keeper interval and the tunable options;
        // AuthPlugin and LogParamMaxLength are kept in the system configuration but are not listed
        // here.
        showOpts = new Option[]{
                ServerOption.ServiceKey, ServerOption.DiskCachePath, ServerOption.OutputPath,
                ServerOption.OutputBufferSize, ServerOption.OutputBatchCount, ServerOption.AlgoXRegion,
                ServerOption.SESSION_KEEPER_INTERVAL,
                ServerOption.FetchSize, ServerOption.QueryTimeout, ServerOption.EnableReadonlyFirst,
                ServerOption.SessionTimeout, ServerOption.AlgoXOutputMaxLifeTime,
                ServerOption.SqlOptimizeInVariable, ServerOption.SqlOptimizeInVariable2OrThreshold,
                ServerOption.SqlOptimizeInVariable2JoinThreshold, ServerOption.SqlOptimizeInVariableMaxSize,
                ServerOption.EnableRBO, ServerOption.EnableShardingTableInput, ServerOption.ForceSlaveDB,
                SessionContextOption.LanguageEnv
        };
        // Equals showOpts without the five startup-only keys, AlgoXRegion, SESSION_KEEPER_INTERVAL
        // and AlgoXOutputMaxLifeTime.
        updateOnSessionOpts = new Option[]{
                ServerOption.FetchSize, ServerOption.QueryTimeout, ServerOption.EnableReadonlyFirst,
                ServerOption.SessionTimeout,
                ServerOption.SqlOptimizeInVariable, ServerOption.SqlOptimizeInVariable2OrThreshold,
                ServerOption.SqlOptimizeInVariable2JoinThreshold, ServerOption.SqlOptimizeInVariableMaxSize,
                ServerOption.EnableRBO, ServerOption.EnableShardingTableInput, ServerOption.ForceSlaveDB,
                SessionContextOption.LanguageEnv
        };
        // Lists exactly the five keys read once in the next static block, none of which gets an
        // observer.
        sessionIgnoreOpts = new Option[]{
                ServerOption.ServiceKey, ServerOption.DiskCachePath, ServerOption.OutputPath,
                ServerOption.OutputBufferSize, ServerOption.OutputBatchCount
        };
    }

    static {
        // These values are read a single time; unlike the keys further down, no observer is
        // registered for them.
        configuration.setString(ServerOption.ServiceKey, ConfigurationUtil.getString(GlobalConfigKeys.serviceKey));
        // The region comes from FlyDBConstants rather than from the regionKey entry in
        // ConfigurationUtil.
        configuration.setString(ServerOption.AlgoXRegion, FlyDBConstants.getKeyWithRegion());
        configuration.setString(ServerOption.DiskCachePath, ConfigurationUtil.getString(GlobalConfigKeys.diskCachePath));
        configuration.setString(ServerOption.OutputPath, ConfigurationUtil.getString(GlobalConfigKeys.outputPath));
        // The fallback comes from Integer.parseInt on the enum's string default, here "65536"; a
        // non-numeric default would throw during class initialization.
        configuration.setInt(ServerOption.OutputBufferSize, ConfigurationUtil.getInteger(GlobalConfigKeys.outputBufferSize, Integer.parseInt(ServerOption.OutputBufferSize.defaultValue())));
        configuration.setInt(ServerOption.OutputBatchCount, ConfigurationUtil.getInteger(GlobalConfigKeys.outputBatchCount, Integer.parseInt(ServerOption.OutputBatchCount.defaultValue())));

        // Each observe call takes the key, a default parsed from the matching ServerOption string,
        // and a callback that stores the delivered value under that option in the shared
        // configuration.
        ConfigurationUtil.observeString(GlobalConfigKeys.clientAuthPlugin,
                ServerOption.AuthPlugin.defaultValue(), value -> configuration.setString(ServerOption.AuthPlugin, value)
        );

        ConfigurationUtil.observeInteger(GlobalConfigKeys.sessionTimeout,
                Integer.parseInt(ServerOption.SessionTimeout.defaultValue()), value -> configuration.setInt(ServerOption.SessionTimeout, value)
        );
        ConfigurationUtil.observeInteger(GlobalConfigKeys.fetchSize,
                Integer.parseInt(ServerOption.FetchSize.defaultValue()), value -> configuration.setInt(ServerOption.FetchSize, value)
        );
        // Boolean.parseBoolean yields true only for "true" in any letter case and false for
        // anything else, so boolean defaults never throw.
        ConfigurationUtil.observeBoolean(GlobalConfigKeys.readonlyFirst,
                Boolean.parseBoolean(ServerOption.EnableReadonlyFirst.defaultValue()), value -> configuration.setBool(ServerOption.EnableReadonlyFirst, value)
        );
        ConfigurationUtil.observeInteger(GlobalConfigKeys.queryTimeout,
                Integer.parseInt(ServerOption.QueryTimeout.defaultValue()), value -> configuration.setInt(ServerOption.QueryTimeout, value)
        );
        ConfigurationUtil.observeInteger(GlobalConfigKeys.algoxOutputMaxLifeTime,
                Integer.parseInt(ServerOption.AlgoXOutputMaxLifeTime.defaultValue()), value -> configuration.setInt(ServerOption.AlgoXOutputMaxLifeTime, value)
        );

        ConfigurationUtil.observeBoolean(GlobalConfigKeys.sqlOptimizeInVariable,
                Boolean.parseBoolean(ServerOption.SqlOptimizeInVariable.defaultValue()), value -> configuration.setBool(ServerOption.SqlOptimizeInVariable, value)
        );
        ConfigurationUtil.observeInteger(GlobalConfigKeys.sqlOptimizeInVariable2OrThreshold,
                Integer.parseInt(ServerOption.SqlOptimizeInVariable2OrThreshold.defaultValue()), value -> configuration.setInt(ServerOption.SqlOptimizeInVariable2OrThreshold, value)
        );
        ConfigurationUtil.observeInteger(GlobalConfigKeys.sqlOptimizeInVariable2JoinThreshold,
                Integer.parseInt(ServerOption.SqlOptimizeInVariable2JoinThreshold.defaultValue()), value -> configuration.setInt(ServerOption.SqlOptimizeInVariable2JoinThreshold, value)
        );
        ConfigurationUtil.observeInteger(GlobalConfigKeys.sqlOptimizeInVariableMaxSize,
                Integer.parseInt(ServerOption.SqlOptimizeInVariableMaxSize.defaultValue()), value -> configuration.setInt(ServerOption.SqlOptimizeInVariableMaxSize, value)
        );

        ConfigurationUtil.observeBoolean(GlobalConfigKeys.enableRBO,
                Boolean.parseBoolean(ServerOption.EnableRBO.defaultValue()), value -> configuration.setBool(ServerOption.EnableRBO, value)
        );
        ConfigurationUtil.observeBoolean(GlobalConfigKeys.enableShardingTableInput,
                Boolean.parseBoolean(ServerOption.EnableShardingTableInput.defaultValue()), value -> configuration.setBool(ServerOption.EnableShardingTableInput, value)
        );
        ConfigurationUtil.observeBoolean(GlobalConfigKeys.forceSlaveDB,
                Boolean.parseBoolean(ServerOption.ForceSlaveDB.defaultValue()), value -> configuration.setBool(ServerOption.ForceSlaveDB, value)
        );
        // LogParamMaxLength, like AuthPlugin, is observed into the system configuration without
        // appearing in any of the option arrays.
        ConfigurationUtil.observeInteger(GlobalConfigKeys.logParamMaxLength,
                Integer.parseInt(ServerOption.LogParamMaxLength.defaultValue()), value -> configuration.setInt(ServerOption.LogParamMaxLength, value)
        );
    }

    /**
     * Returns the shared instance itself rather than a copy.
     */
    public static Configuration getSysConfiguration() {
        return configuration;
    }

    /**
     * Builds a new RedisConfiguration on every call, keyed by the session id alone.
     */
    public static RedisConfiguration getSessionConfiguration(String sessionId) {
        return new RedisConfiguration(sessionId);
    }

    /**
     * The key joins both ids with an underscore, e.g. session "s1" and statement "7" give "s1_7".
     */
    public static RedisConfiguration getStatementConfiguration(String sessionId, String stmtId) {
        return new RedisConfiguration(sessionId + '_' + stmtId);
    }

    /**
     * Two layers in session, system order; the session layer is created fresh on each call.
     */
    public static ABCConfiguration getSessionABCConfiguration(String sessionId) {
        return new ABCConfiguration(
                getSessionConfiguration(sessionId),
                getSysConfiguration()
        );
    }

    /**
     * Three layers in statement, session, system order, each Redis layer created fresh on every
     * call.
     */
    public static ABCConfiguration getStatementABCConfiguration(String sessionId, String stmtId) {
        return new ABCConfiguration(
                getStatementConfiguration(sessionId, stmtId),
                getSessionConfiguration(sessionId),
                getSysConfiguration()
        );
    }

    /**
     * Returns the array itself, so any write into it is seen by every later caller; the same holds
     * for the two getters below.
     */
    public static Option[] getShowOptions() {
        return showOpts;
    }

    public static Option[] getUpdateOnSessionOptions() {
        return updateOnSessionOpts;
    }

    public static Option[] getSessionIgnoreOptions() {
        return sessionIgnoreOpts;
    }
}
