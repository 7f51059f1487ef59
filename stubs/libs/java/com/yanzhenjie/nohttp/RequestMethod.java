// Stand-in for the NoHttp library (com.yanzhenjie.nohttp): the HTTP methods a request can use.
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET, POST
}
