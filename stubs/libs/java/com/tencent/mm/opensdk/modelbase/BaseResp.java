// Stand-in for com.tencent.mm.opensdk.modelbase.BaseResp (WeChat open SDK): WeChat's answer (errCode 0 = success,
// -2 = cancelled by the user).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public abstract int getType();
}
