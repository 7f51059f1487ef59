// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout.constant): how a
// header moves while the content is pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale
}
