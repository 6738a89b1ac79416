package com.wtgame.crackdef;

/**
 * 词语数据加载的监听 (GameActivity 交给 CiYuLoadTask, 无方法).
 */
public interface AppDataLoadListener {
}
