package com.oblelio.fusionsdk.listener;

/**
 * 海外版监听器
 */
public interface FsOverseaListener {
}
