/*
 * Listener interface with two callbacks: one given a NetUtils.NetType on connect, one with no
 * arguments on disconnect.
 */
package com.selbelor.beerepair_user.utils.network;

/**
 * 网络改变观察者
 */

public interface NetChangeObserver {

  public void onNetConnected(NetUtils.NetType type);

  public void onNetDisConnect();


}
