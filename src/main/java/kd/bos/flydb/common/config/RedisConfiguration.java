package kd.bos.flydb.common.config;

import kd.bos.flydb.common.GlobalConfigKeys;
import kd.bos.util.ConfigurationUtil;
import redis.clients.jedis.JedisPooled;

/**
 * Holds the values in the Redis hash named by id, one field per option key, so every server that
 * builds a configuration for the same id sees them.
 */
public class RedisConfiguration implements Configuration {

    private static final JedisPooled redis = new JedisPooled(ConfigurationUtil.getString(GlobalConfigKeys.redisUrl));

    private final String id;

    public RedisConfiguration(String id) {
        this.id = id;
    }

    @Override
    public String getString(Option option) {
        return redis.hget(id, option.key());
    }

    @Override
    public void setString(Option option, String value) {
        redis.hset(id, option.key(), value);
    }
}
