/*
 * A checked IOException that carries only a caller-supplied message and adds no state of its own.
 */
package com.selbelor.beerepair_user.utils.jiami;

import java.io.IOException;

public class CEFormatException extends IOException {
    /**
     * @param message 描述信息
     */
    public CEFormatException(String message) {
        super(message);
    }
}
