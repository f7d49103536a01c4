package com.minerix.tire.dispark.annotations;

/**
 * 数据类型
 */
public @interface DataType
{
}
