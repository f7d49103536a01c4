package com.minerix.tire.dispark.annotations;

/**
 * 宿主app与终端的连接状态
 */
public @interface LinkState
{
}
