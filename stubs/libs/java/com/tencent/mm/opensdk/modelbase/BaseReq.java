// Stand-in for com.tencent.mm.opensdk.modelbase.BaseReq (WeChat open SDK): a request sent to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
