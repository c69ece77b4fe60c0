package com.brinedor.phonecleaner.utils.storage;

/**
 * 缓存基础类
 *
 */
public abstract class BaseCache
{
}
