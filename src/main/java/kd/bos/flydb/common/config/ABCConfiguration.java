package kd.bos.flydb.common.config;

import kd.bos.flydb.common.exception.ErrorCode;
import kd.bos.flydb.common.exception.Exceptions;

/**
 * A read-only view over layers given from narrowest to widest scope: a value comes from the first
 * layer that holds one.
 */
public class ABCConfiguration implements Configuration {

    private final Configuration[] layers;

    public ABCConfiguration(Configuration... layers) {
        this.layers = layers;
    }

    @Override
    public String getString(Option option) {
        for (Configuration layer : layers) {
            String value = layer.getString(option);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    @Override
    public void setString(Option option, String value) {
        throw Exceptions.of(ErrorCode.ServerError_SetABCConfiguration);
    }
}
