package kd.bos.flydb.common;

/**
 * 这个类中必须且只能定义 ConfigurationUtil 可以使用的 key
 *
 */
public interface GlobalConfigKeys {
    /**
     * flydb.region=CQC
     * algox region 简要标识
     */
    String regionKey = "flydb.region";
    /**
     * flydb.service=flydb-server
     * service 简要标识
     */
    String serviceKey = "flydb.service";

    /**
     * diskcache.path=/path1/a/,/path2/b/
     * diskcache 路径，必须配置
     */
    String diskCachePath = "diskcache.path";
    /**
     * flydb.output.path=/data1/flydb/
     * 默认使用 diskcache.path
     */
    String outputPath = "flydb.output.path";
    /**
     * flydb.output.bufferSize=65536
     */
    String outputBufferSize = "flydb.output.bufferSize";
    /**
     * flydb.output.batchCount=5000
     */
    String outputBatchCount = "flydb.output.batchCount";
    /**
     * flydb.redis.url=redis://127.0.0.1:6379
     * 存放 session 与 statement 配置的 Redis 地址
     */
    String redisUrl = "flydb.redis.url";

    /**
     * ServerConfig watches each of the keys below through a ConfigurationUtil observe call,
     * falling back to the matching ServerOption default.
     */
    String clientAuthPlugin = "flydb.jdbc.authPlugin";
    String sessionTimeout = "flydb.sessionTimeout";

    String fetchSize = "flydb.fetchSize";

    String readonlyFirst = "flydb.readonlyFirst";

    String queryTimeout = "flydb.queryTimeout";
    String algoxOutputMaxLifeTime = "flydb.algoxOutputMaxLifeTime";

    String sqlOptimizeInVariable = "flydb.sqlOptimizeInVariable";
    /**
     * These are read as integers. The defaults are 100 for the OR threshold and 1000 for the JOIN
     * threshold.
     */
    String sqlOptimizeInVariable2OrThreshold = "flydb.sqlOptimizeInVariable2OrThreshold";
    String sqlOptimizeInVariable2JoinThreshold = "flydb.sqlOptimizeInVariable2JoinThreshold";
    String sqlOptimizeInVariableMaxSize = "flydb.sqlOptimizeInVariableMaxSize";

    String enableRBO = "flydb.enableRBO";
    String enableShardingTableInput = "flydb.enableShardingTableInput";
    String forceSlaveDB = "flydb.forceSlaveDB";
    /**
     * Unlike the keys above, this one sits under the flydb.log prefix.
     */
    String logParamMaxLength = "flydb.log.paramMaxLength";
}
