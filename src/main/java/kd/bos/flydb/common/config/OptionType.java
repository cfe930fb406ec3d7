/*
 * Value types an option can declare: text, integer or boolean.
 */
package kd.bos.flydb.common.config;

public enum OptionType {
    STRING,
    INT,
    BOOLEAN
}
